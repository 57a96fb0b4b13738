/*
 * Shows the device's phone contacts so the calling screen can pick one. Once READ_CONTACTS is
 * granted through RxPermissions, phone rows from the contacts provider fill a list shared with
 * ContactAdapter. Tapping a row returns that ContactBean under "contact" with result code 4 and
 * finishes. The adapter and rxPermissions are created in initAll; before that, the ?. calls in
 * setListener and processLogic do nothing.
 */
package com.ixdevan.zszj.ui.home

import android.content.Intent
import android.provider.ContactsContract
import android.support.v7.widget.LinearLayoutManager
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity2
import com.ixdevan.zszj.util.StatusBarUtil
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_contacts.*

class ContactsActivity : BaseActivity2() {

    // The same list instance is given to the adapter and indexed on click, so adapter positions
    // map directly to entries here.
    private var list = mutableListOf<ContactBean>()
    private var adapter: ContactAdapter? = null
    private var rxPermissions: RxPermissions? = null

    override fun initAll() {
        StatusBarUtil.setLightMode(this)
        tv_title.text = "通讯录"
        rxPermissions = RxPermissions(this)
        contacts_recycle.layoutManager = LinearLayoutManager(mContext)
        adapter = ContactAdapter(list)
        adapter?.bindToRecyclerView(contacts_recycle)
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            intent.putExtra("contact", list[position])
            // Result code 4 is the value AddLocationActivity checks before reading the "contact"
            // extra.
            setResult(4, intent)
            finish()
        }
    }

    override fun processLogic() {
        // The permission request is asynchronous. readContacts runs only on grant; on denial a
        // toast is shown and the list stays empty.
        rxPermissions?.request("android.permission.READ_CONTACTS")
            ?.subscribe(
                Consumer {
                    if (it) {
                        readContacts()
                    } else {
                        ToastUtils.showShort("权限被拒绝，获取失败")
                    }
                }
            )
    }

    fun readContacts() {
        // Phone.CONTENT_URI gives one row per phone number, so a contact with several numbers
        // appears several times.
        val cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID, null, null
        )
        try {
            while (cursor.moveToNext()) {
                val displayName = cursor.getString(
                    cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                    )
                )
                val number = cursor.getString(
                    cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    )
                )
                val bean = ContactBean()
                bean.userName = displayName
                bean.userPhone = number
                list.add(bean)
            }
            // An exception inside the loop skips this refresh, and the finally block closes the
            // cursor either way.
            adapter?.setNewData(list)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor.close()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_contacts
    }

}
