/*
 * Binds each FindListBean to an item_newlist row: it loads the thumbnail, fills the nickname,
 * title and time fields, and shows the v1 and v2 views.
 */
package com.ixdevan.zszj.ui.findlist

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixdevan.zszj.R
import com.ixdevan.zszj.util.ImageLoader

class FindListAdapter(data: MutableList<FindListBean>) : BaseQuickAdapter<FindListBean, BaseViewHolder>(R.layout.item_newlist, data) {

    override fun convert(helper: BaseViewHolder?, item: FindListBean?) {
        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv), item?.thumb_img)
        helper?.setText(R.id.tv11, "昵称：${item?.name}")
                ?.setText(R.id.tv2, item?.title)
                ?.setText(R.id.tv22, item?.add_time)
                ?.addOnClickListener(R.id.tv_share)
                ?.addOnClickListener(R.id.tv_del)
                ?.setVisible(R.id.v1,true)
                ?.setVisible(R.id.v2,true)
    }
}
