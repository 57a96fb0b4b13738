/*
 * Binds each ApplyBean to a list row: name and create_time go into the two text views, and
 * head_photo is loaded into the rounded avatar through ImageLoader.loadHead with the adapter's
 * context.
 */
package com.ixdevan.zszj.ui.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixdevan.zszj.R
import com.ixdevan.zszj.util.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

/**
 * desc 好友adapter
 */
class FriendAdapter(data: MutableList<ApplyBean>) :
    BaseQuickAdapter<ApplyBean, BaseViewHolder>(R.layout.item_friend_layout, data) {


    override fun convert(helper: BaseViewHolder?, item: ApplyBean?) {
        helper?.setText(R.id.tv_name,item?.name)?.setText(R.id.tv_time,item?.create_time)
        val imageView = helper?.getView<RoundedImageView>(R.id.iv_avatar)
        ImageLoader.loadHead(mContext,imageView,item?.head_photo)
    }
}
