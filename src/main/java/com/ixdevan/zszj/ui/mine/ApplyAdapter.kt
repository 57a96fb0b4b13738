/*
 * Binds each application entry to one row showing name, remark, time and avatar. It also registers
 * the accept and refuse buttons, so the owning screen's child-click listener receives their taps
 * along with the row position.
 */
package com.ixdevan.zszj.ui.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixdevan.zszj.R
import com.ixdevan.zszj.util.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

/**
 *申请列表
 */
class ApplyAdapter(data: MutableList<ApplyBean>) : BaseQuickAdapter<ApplyBean, BaseViewHolder>(R.layout.item_apply_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: ApplyBean?) {
        helper?.setText(R.id.tv_name, item?.name)
                ?.setText(R.id.tv_remark, item?.remarks)
                ?.setText(R.id.tv_time,item?.create_time)
        ImageLoader.loadHead(mContext,helper?.getView<RoundedImageView>(R.id.iv_avatar),item?.head_photo)
        // Without these registrations the item child-click listener would not fire for the two
        // buttons.
        helper?.addOnClickListener(R.id.btn_accept)
                ?.addOnClickListener(R.id.btn_refuse)
    }
}
