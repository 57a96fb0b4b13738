/*
 * Binds each ContactBean to an item_contacts_layout row, showing userName and userPhone;
 * ContactsActivity supplies the list and reads taps back from it.
 */
package com.ixdevan.zszj.ui.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixdevan.zszj.R

class ContactAdapter(data: List<ContactBean>) :
    BaseQuickAdapter<ContactBean, BaseViewHolder>(R.layout.item_contacts_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: ContactBean?) {
        helper?.setText(R.id.contacts_name, item?.userName)
            ?.setText(R.id.contacts_phone, item?.userPhone)
    }
}
