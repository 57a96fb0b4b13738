/*
 * Tests the profile editor and the nickname screen against the test server. Sex and birthday
 * pickers save to the logged-in user, a picked avatar is uploaded and saved, an unreachable
 * storage endpoint shows a failure toast, and an empty nickname is not saved. setUp logs in a
 * fresh account with a fixed name, a fixed birthday and sex 2, so the first assertions have known
 * values.
 */
package com.ixdevan.zszj.ui.mine

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditInfoTest {
    /**
     * Read on every access, so it sees the user as updated by each save.
     */
    private val user get() = MyApplication.getInstance().user

    @Before
    fun setUp() {
        TestSupport.useServer()
        TestSupport.login(TestSupport.account().apply { user_name = "小明"; birthday = "1990-05-06"; sex = 2 })
    }

    private fun edit() = Robolectric.buildActivity(EditInfoctivity::class.java).setup().get()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsUserAndSavesSexAndBirthday() {
        val edit = edit()
        // Sex 2 is shown with the female label.
        assertEquals(listOf("小明", "1990-05-06", "女"), listOf(R.id.tv_nickname, R.id.tv_birth_day, R.id.user_sex).map { edit.text(it) })
        edit.findViewById<View>(R.id.rl_sex).performClick()
        // Item 1 in the sex list saves sex 1, which is shown with the male label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        TestSupport.waitFor { user.sex == 1 }
        assertEquals("男", edit.text(R.id.user_sex))

        edit.findViewById<View>(R.id.rl_birthday).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months are zero-based, so 1 is February and the saved birthday is 2001-02-03.
        picker.updateDate(2001, 1, 3)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        TestSupport.waitFor { user.birthday == "2001-02-03" }
        assertEquals("2001-02-03", edit.text(R.id.tv_birth_day))
    }

    @Test
    fun pickedAvatarIsUploadedAndSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val edit = edit()
        edit.findViewById<View>(R.id.user_avatar).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        // The avatar tap starts a pick with request code 888.
        assertEquals(Intent.ACTION_PICK to 888, pick.intent.action to pick.requestCode)
        // A three-byte file in the cache directory is enough to drive the upload path.
        val image = File(edit.cacheDir, "a.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The saved head photo must point into the bucket's userAvatar folder.
        TestSupport.waitFor { user.head_photo.startsWith("https://avatar-bucket.example/userAvatar/") }

        // Points the storage endpoint at a closed local port, so the second upload fails.
        System.setProperty("zszj.oss.endpoint", "http://127.0.0.1:1")
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        TestSupport.waitForToast("封面上传失败")
        TestSupport.useServer()
    }

    @Test
    fun nickNameMustNotBeEmpty() {
        val nick = Robolectric.buildActivity(ChangeNickActivity::class.java).setup().get()
        val field = nick.findViewById<EditText>(R.id.et_user_nickname)
        field.setText("")
        nick.findViewById<View>(R.id.btn_save).performClick()
        // Waits a while, so a save that was going to close the screen would already have done so.
        TestSupport.idle(500)
        assertFalse(nick.isFinishing)
        field.setText("大明")
        nick.findViewById<View>(R.id.btn_save).performClick()
        TestSupport.waitFor { nick.isFinishing }
        // The saved name must still hold after the application's onCreate runs again.
        MyApplication.getInstance().onCreate()
        assertEquals("大明", user.user_name)
        // A newly opened editor shows the new nickname.
        assertEquals("大明", edit().text(R.id.tv_nickname))
    }
}
