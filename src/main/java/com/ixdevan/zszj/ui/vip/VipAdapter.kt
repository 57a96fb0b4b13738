/*
 * Binds each VipBean into an item_vip cell, showing the day count, the price and a background
 * chosen by isChecked. The selection flag lives on the beans and is set by VipActivity, so this
 * adapter only reflects it when the list is redrawn.
 */
package com.ixdevan.zszj.ui.vip

import android.support.constraint.ConstraintLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixdevan.zszj.R

class VipAdapter(data:MutableList<VipBean>) : BaseQuickAdapter<VipBean,BaseViewHolder>(R.layout.item_vip,data) {
    override fun convert(helper: BaseViewHolder?, item: VipBean?) {
        val cl = helper?.getView<ConstraintLayout>(R.id.cl)
        helper?.getView<TextView>(R.id.tv_days)?.text = "${item?.days}天会员"
        helper?.getView<TextView>(R.id.tv_money)?.text = item?.money

        if(item != null && item.isChecked){
            cl?.setBackgroundResource(R.drawable.item_vip_s)
        }else{
            cl?.setBackgroundResource(R.drawable.item_vip_u)
        }
    }
}
