/*
 * Drives the add-location screen under Robolectric against the test server that setUp prepares. It
 * covers opening the screen from the home tab, sending a see-location request by phone number,
 * filling the phone field from a contact pick, refusing the contacts permission, and the consent
 * dialog in front of the Wechat invite. Each test builds its activities directly. Outcomes are
 * read from Robolectric shadows, from the latest toast, or from a server call through TestSupport,
 * so a request sent on one screen is checked from the other account's side.
 */
package com.ixdevan.zszj.ui.home

import android.Manifest.permission.READ_CONTACTS
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.ui.main.MainActivity
import kotlinx.android.synthetic.main.activity_add_location.*
import kotlinx.android.synthetic.main.activity_contacts.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Content provider registered under the contacts authority in pickPhoneFromContacts. Every query
 * returns a cursor of one row, whatever its URI or selection: a name and a phone number padded
 * with spaces. All writes do nothing and return null or 0.
 */
class PhoneBook : ContentProvider() {
    override fun onCreate() = true
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { addRow(arrayOf("Ann", " 13900000001 ")) }
    override fun getType(u: Uri): String? = null
    override fun insert(u: Uri, v: ContentValues?): Uri? = null
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class AddLocationActivityTest {
    @Before
    fun setUp() {
        TestSupport.useServer()
        TestSupport.login()
    }

    /**
     * Builds the activity through create, start and resume and returns it; the screen relies on
     * the login done in setUp.
     */
    private fun launch() = Robolectric.buildActivity(AddLocationActivity::class.java).setup().get()

    @Test
    fun homeTabOpensAddLocation() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
        main.findViewById<View>(R.id.ll_add_location).performClick()
        assertEquals(AddLocationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun askToSeeByPhone() {
        val other = TestSupport.account()
        val add = launch()
        // The first click has an empty phone field and must stop at a toast before any request is
        // sent.
        add.btn_add_to_see.performClick()
        assertEquals("请输入对方手机号", TestSupport.latestToast())
        // The other account's user_name serves as the phone number to ask for.
        add.et_input_phone.setText(other.user_name)
        add.btn_add_to_see.performClick()
        TestSupport.waitForToast("申请已发送")
        assertTrue(add.isFinishing)
        // The request is checked from the receiver's side, where its pending count becomes 1.
        assertEquals(1, TestSupport.call("/Api/Map/getCount", other.token).getIntValue("data"))
    }

    @Test
    fun pickPhoneFromContacts() {
        // With PhoneBook registered, contacts queries made by ContactsActivity are answered by it,
        // and the granted permission means the screen does not need to ask.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS)
        val add = launch()
        add.btn_check_connect.performClick()
        val pick = shadowOf(add).nextStartedActivityForResult
        assertEquals(ContactsActivity::class.java.name, pick.intent.component!!.className)
        // The result is delivered below with this same intent, so the activity must handle the
        // request code it used here.
        assertEquals(3, pick.requestCode)
        val contacts = Robolectric.buildActivity(ContactsActivity::class.java, pick.intent).setup().get()
        TestSupport.idle()
        contacts.contacts_recycle.getChildAt(0).performClick()
        assertTrue(contacts.isFinishing)
        // Hands the picked contact back to the add screen; the field then holds the number with
        // PhoneBook's surrounding spaces removed.
        shadowOf(add).receiveResult(pick.intent, shadowOf(contacts).resultCode, shadowOf(contacts).resultIntent)
        assertEquals("13900000001", add.et_input_phone.text.toString())
    }

    @Test
    fun contactsRefused() {
        val contacts = Robolectric.buildActivity(ContactsActivity::class.java).setup().get()
        TestSupport.idle()
        // The contacts screen asks for permission as soon as it is set up, and the test answers
        // that same request with a denial.
        val asked = shadowOf(contacts).lastRequestedPermission
        contacts.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        assertEquals("权限被拒绝，获取失败", TestSupport.latestToast())
    }

    @Test
    fun inviteByWechatAsksConsentFirst() {
        val add = launch()
        // Returns the dialog that was latest before this click, then taps the invite entry and,
        // unless button is null, presses that button on the dialog shown. Comparing the returned
        // dialog with the latest one afterwards tells whether the click opened a new dialog.
        fun invite(button: Int?) = ShadowDialog.getLatestDialog().also {
            add.ll_invite_wechat.performClick()
            if (button != null) ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        }
        // Declining consent blocks the share with a toast.
        invite(R.id.btn_not_agree)
        assertEquals("无法进行该操作", TestSupport.latestToast())
        // The second click shows a new consent dialog, so the decline was not remembered; agreeing
        // goes on to the share, which ends in the toast asserted below.
        val refused = invite(R.id.btn_agree)
        assertNotSame(refused, ShadowDialog.getLatestDialog())
        TestSupport.waitForToast("分享错误，请安装客户端")
        // Clears recorded toasts so the next wait cannot match the toast left by the previous
        // attempt.
        ShadowToast.reset()
        // After one agreement, a third click opens no new dialog and goes straight to the share.
        val agreed = invite(null)
        assertSame(agreed, ShadowDialog.getLatestDialog())
        TestSupport.waitForToast("分享错误，请安装客户端")
    }
}
