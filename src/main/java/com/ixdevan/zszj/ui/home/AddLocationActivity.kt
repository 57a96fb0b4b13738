/*
 * Lets the user ask to see another person's location by phone number, and lets them invite others
 * over WeChat. The number can be typed in or picked in ContactsActivity, which is started with
 * request code 3 and answers with result code 4 and a ContactBean under "contact". The number is
 * then posted to the apply-see address, and success closes the screen. The WeChat invite goes
 * through ShareSDK, but only after the usage rules are accepted; that acceptance is stored in MMKV
 * and also reported to MobSDK.
 */
package com.ixdevan.zszj.ui.home

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.utils.WechatClientNotExistException
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity2
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.util.Constants
import com.ixdevan.zszj.util.StatusBarUtil
import com.ixdevan.zszj.util.utilcode.ImageUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.ixdevan.zszj.widget.DialogUseNotice1
import com.mob.MobSDK
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_add_location.*
import org.jetbrains.anko.startActivityForResult
import java.io.File
import java.util.HashMap

class AddLocationActivity : BaseActivity2() {

    /**
     * Kept in a field so the dialog's click callback can dismiss the same instance that was shown;
     * a new dialog is built on each invite tap until the rules are accepted.
     */
    private var useDialog1: DialogUseNotice1? = null

    override fun initAll() {
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.ll_title))
        tv_title.text = ""

    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_add_location
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            this.finish()
        }
        btn_add_to_see.setOnClickListener {
            // Only emptiness is checked, so whitespace-only or badly formatted text is still
            // posted as typed.
            if (TextUtils.isEmpty(et_input_phone.text.toString())) {
                ToastUtils.showShort("请输入对方手机号")
                return@setOnClickListener
            }
            // The number is sent under the key "mobile". Only onSuccess closes the activity,
            // server messages appear as toasts, and onError shows nothing.
            Net.post(
                mContext,
                UrlUtils().getApplySeeAddress(),
                mapOf("mobile" to et_input_phone.text.toString()),
                object : Net.Callback(mContext, false) {
                    override fun onError(apiException: Throwable) {
                    }

                    override fun onSuccess(t: Any?) {
                        this@AddLocationActivity.finish()
                    }

                    override fun onMessage(status: Int, msg: String) {
                        super.onMessage(status, msg)
                        ToastUtils.showShort(msg)
                    }
                })
        }
        btn_check_connect.setOnClickListener {
            // Request code 3 must match the check in onActivityResult, where ContactsActivity's
            // result code 4 is expected.
            startActivityForResult<ContactsActivity>(3)
        }
        ll_invite_wechat.setOnClickListener {
            // The flag defaults to false, so the first tap on a fresh install shows the notice
            // dialog; once accepted, later taps share directly.
            if (MMKV.defaultMMKV().decodeBool("IS_AGREE_USE_RULE", false)) {
                wxShare("定位找到ta在哪", "防走丢，关注ta，保护出行安全", "", UrlUtils().getShareUrl())
            } else {
                useDialog1 = DialogUseNotice1(mContext) {
                    // The clicked view may be null, and only the two button ids are handled; any
                    // other id does nothing.
                    when (it?.id) {
                        R.id.btn_agree -> {
                            useDialog1?.dismiss()
                            // The acceptance is saved and the policy grant submitted to MobSDK
                            // before wxShare, so ShareSDK is used only after consent is recorded.
                            MMKV.defaultMMKV().encode("IS_AGREE_USE_RULE", true)
                            MobSDK.submitPolicyGrantResult(true, null)
                            wxShare("定位找到ta在哪", "防走丢，关注ta，保护出行安全", "", UrlUtils().getShareUrl())
                        }
                        R.id.btn_not_agree -> {
                            useDialog1?.dismiss()
                            ToastUtils.showShort("无法进行该操作")
                        }
                    }
                }
                useDialog1?.show()
            }
        }
    }

    override fun processLogic() {

    }

    /**
     * Builds webpage share params for WeChat and sends them; the outcome is reported only through
     * the listener's toasts. When imageUrl is empty, the app logo is saved under
     * Constants.IMAGE_PATH so it can be attached as the share image.
     */
    fun wxShare(title: String, content: String, imageUrl: String, url: String) {
        var imgPath = ""
        var inBit: Bitmap? = null
        if (imageUrl.isNullOrEmpty()) {
            inBit = ImageUtils.getBitmap(R.drawable.logo)
            val file = File(Constants.IMAGE_PATH + "share_img.jpg")
            if (ImageUtils.save(inBit, file, Bitmap.CompressFormat.PNG)) {
                // imgPath only signals that the save worked; the bitmap inBit, not the file, is
                // what gets attached below.
                imgPath = file.path
            }
        }
        val wechat: Platform = ShareSDK.getPlatform(Wechat.NAME)
        //微信分享
        val wc = Platform.ShareParams()
        wc.setShareType(Platform.SHARE_WEBPAGE)
        wc.setTitle(title)
        wc.setText(content)
        // Example: with imageUrl "" and a successful save, imgPath is non-empty and the logo
        // bitmap is attached; if the save failed, setImageUrl("") is used instead.
        if (TextUtils.isEmpty(imgPath)) {
            wc.setImageUrl(imageUrl)
        } else {
            wc.setImageData(inBit)
        }
        wc.setUrl(url)
        wechat.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(
                platform: Platform?,
                action: Int,
                hashMap: HashMap<String, Any>?
            ) {
                ToastUtils.showLong("分享成功")
            }

            override fun onCancel(platform: Platform?, i: Int) {
                ToastUtils.showLong("分享取消")
            }

            override fun onError(platform: Platform?, i: Int, error: Throwable?) {
                // This exception means the WeChat client is missing, so it gets its own toast;
                // other errors show the throwable's text.
                if (error is WechatClientNotExistException) {
                    ToastUtils.showLong("分享错误，请安装客户端")
                } else
                    ToastUtils.showLong("分享错误" + error)
            }
        })
        // Sharing runs asynchronously, and the listener set above reports its result later.
        wechat.share(wc)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the contact-picker round trip (request 3, result 4) is handled; backing out of the
        // picker leaves the phone field unchanged.
        if (requestCode == 3 && resultCode == 4) {
            // The ContactBean comes back as a Serializable extra, and its phone number is trimmed
            // before it fills the input.
            val bean = data?.getSerializableExtra("contact") as ContactBean
            et_input_phone.setText(bean.userPhone?.trim())
        }
    }
}
