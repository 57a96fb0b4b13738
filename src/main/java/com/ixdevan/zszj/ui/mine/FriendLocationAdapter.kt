/*
 * Fills each row of the location list from a LocationBean, writing address_info and create_time
 * into two text views of item_friend_location_layout.
 */
package com.ixdevan.zszj.ui.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixdevan.zszj.R

/**
 * desc 好友adapter
 */
class FriendLocationAdapter(data: MutableList<LocationBean>) :
    BaseQuickAdapter<LocationBean, BaseViewHolder>(R.layout.item_friend_location_layout, data) {


    override fun convert(helper: BaseViewHolder?, item: LocationBean?) {
        helper?.setText(R.id.tv_address,item?.address_info)?.setText(R.id.tv_time,item?.create_time)
    }
}
