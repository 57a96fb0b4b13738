/*
 * Binds each result row: the search time text, a new badge shown only when status_new is 1 (a null
 * item counts as 0), and the delete icon registered as a child click so the activity's child-click
 * listener receives it.
 */
package com.ixdevan.zszj.ui.findlist.result

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixdevan.zszj.R

class FindResultAdapter(data: MutableList<FindResultBean.ListBean>) : BaseQuickAdapter<FindResultBean.ListBean, BaseViewHolder>(R.layout.item_find_result, data) {
    override fun convert(helper: BaseViewHolder?, item: FindResultBean.ListBean?) {
        helper?.setText(R.id.tv_content, "寻找时间" + item?.add_time)
        if ((item?.status_new ?: 0) == 1) {
            helper?.setVisible(R.id.iv_new, true)
        } else {
            helper?.setVisible(R.id.iv_new, false)
        }
        helper?.addOnClickListener(R.id.iv_del)
    }
}
