/*
 * Lets the signed-in user change avatar, sex and birthday, and opens a separate screen for the
 * nickname. onResume fills the views from the application's current user. Each picker, or a
 * finished avatar upload, then sends one changed field through the presenter's editUserInfo. The
 * avatar path runs through a storage-permission request, the gallery picker with a square crop, an
 * upload of the cropped file, and only then the editUserInfo call with the file's address.
 * editInfoSuccess redraws the views from the returned bean and copies sex, birthday and head photo
 * back into the application's user.
 */
package com.ixdevan.zszj.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.util.ImageLoader
import com.ixdevan.zszj.util.StatusBarUtil
import com.ixdevan.zszj.util.ossoperator.OSSOperUtils
import com.ixdevan.zszj.util.utilcode.TimeUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_edit_infoctivity.*
import org.jetbrains.anko.startActivity

class EditInfoctivity : BaseActivity<SetContract.Present>(), SetContract.View {
    private var rxPermissions: RxPermissions? = null

    /**
     * Must be set by initAll before the birthday row is tapped, or reading it throws; it seeds the
     * date picker and is replaced by each picked date.
     */
    private lateinit var checkDate: Date //选中的日期
    private var timeView: TimePickerView? = null
    private var sexPickerView: OptionsPickerView<Any>? = null
    private val sexList: List<String> =
        listOf("未知", "男", "女")

    /**
     * Holds the address built from the upload timestamp once the avatar upload succeeds; it stays
     * empty until then.
     */
    var upload_img_url: String = ""

    /**
     * Holds the picker result for request 888; only its first entry's crop path is uploaded.
     */
    var selectList: List<LocalMedia>? = null
    override fun getLayoutRes(): Int {
        return R.layout.activity_edit_infoctivity
    }

    override fun processLogic() {
    }

    override fun initAll() {
        StatusBarUtil.setLightMode(this)
        tv_title.text = "修改资料"
        rxPermissions = RxPermissions(this@EditInfoctivity)
        // An empty stored birthday falls back to today, so the date picker always has a start
        // date.
        if (!TextUtils.isEmpty(MyApplication.getInstance().user.birthday)) {
            checkDate = TimeUtils.string2Date(
                MyApplication.getInstance().user.birthday,
                SimpleDateFormat("yyyy-MM-dd")
            )
        } else {
            checkDate = Date()
        }
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            this@EditInfoctivity.finish()

        }

        user_avatar.setOnClickListener {
            // RxPermissions emits a single Boolean that is true only when both storage permissions
            // are granted.
            rxPermissions?.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                ?.subscribe(object : Observer<Boolean> {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Boolean) {

                        if (t) {
                            // This opens single-image selection with a fixed 1:1 crop and an
                            // optional camera; the request code 888 must match the check in
                            // onActivityResult.
                            PictureSelector.create(this@EditInfoctivity)
                                .openGallery(PictureMimeType.ofImage())
                                .enableCrop(true)
                                .isCamera(true)
                                .withAspectRatio(1, 1)
                                .hideBottomControls(false)
                                .freeStyleCropEnabled(false)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(888)
                        } else {
                            ToastUtils.showShort("权限被拒绝")
                        }
                    }
                })

        }


        rl_change_nickname.setOnClickListener {
            startActivity<ChangeNickActivity>()
        }

        rl_sex.setOnClickListener {
            // Maps the shown label back to its index in sexList so the picker opens on the current
            // value; for example, "女" gives 2 and any other text gives 0.
            val position: Int = when (this@EditInfoctivity.user_sex.text.toString()) {
                "男" -> 1
                "女" -> 2
                else -> 0
            }
            sexPickerView =
                OptionsPickerBuilder(this@EditInfoctivity,
                    OnOptionsSelectListener { options1, options2, options3, v ->
                        this@EditInfoctivity.user_sex.text = sexList[options1]
                        // The chosen index is sent as the sex code, so sexList order must match
                        // the codes 0, 1 and 2 used in onResume. Picking "男" sends 1; the other
                        // arguments are empty strings.
                        getMPresenter().editUserInfo("", "", "", options1)
                    })
                    .setTitleText("性别")
                    .setSelectOptions(position)
                    .setCancelColor(mContext.resources.getColor(R.color.color_99))
                    .setSubmitColor(mContext.resources.getColor(R.color.color_main))
                    .build()
            sexPickerView?.setPicker(sexList)
            sexPickerView?.show()
        }

        // The picker below shows only year, month and day, with unit labels hidden. It starts on
        // checkDate and writes the pick back to checkDate, so reopening shows the last choice.
        rl_birthday.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.time = checkDate

            //时间选择器
            timeView = TimePickerBuilder(this@EditInfoctivity, OnTimeSelectListener { date, v ->
                checkDate = date
                this@EditInfoctivity.tv_birth_day.text =
                    TimeUtils.date2String(
                        checkDate,
                        SimpleDateFormat("yyyy-MM-dd")
                    )
                // Sends the date as text in yyyy-MM-dd form, with sex passed as -1 and the other
                // fields empty.
                getMPresenter().editUserInfo("", tv_birth_day.text.toString(), "", -1)
            })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(true) //设置是否显示标签
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(16)
                .setCancelColor(resources.getColor(R.color.color_99))
                .setSubmitColor(resources.getColor(R.color.color_main))
                .setTextColorCenter(resources.getColor(R.color.color_text))
                .setDate(calendar)
                .setDecorView(null)
                .build()
            timeView?.show()

        }
    }

    override fun onError() {

    }

    /**
     * Refreshing here, not in initAll, means a nickname changed on ChangeNickActivity shows up on
     * return to this screen.
     */
    override fun onResume() {
        super.onResume()
        val thisUser = MyApplication.getInstance().user
        ImageLoader.loadHead(mContext, user_avatar, thisUser.head_photo)
        tv_nickname.text = thisUser.user_name
        tv_birth_day.text = thisUser.birthday
        // A sex value outside 0 to 2 leaves the label as it was.
        when (thisUser.sex) {
            0 -> user_sex.text = "未知"
            1 -> user_sex.text = "男"
            2 -> user_sex.text = "女"
        }
    }

    override fun onEmpty() {

    }

    /**
     * Each call builds a new SetPresent and attaches this activity as its view before returning
     * it.
     */
    override fun getMPresenter(): SetContract.Present {
        return SetPresent().apply {
            attachView(this@EditInfoctivity)
        }
    }

    override fun destroySuccess() {
    }

    override fun submitSuccess() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests or a cancelled picker are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 888) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data)
            // The same timestamp names the uploaded object and the address saved on success, so
            // both point at one file.
            val nowTime = System.currentTimeMillis()
            OSSOperUtils.newInstance(this)
                .putObjectMethod(
                    "userAvatar/$nowTime.png",
                    selectList!![0].cutPath,
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(
                            request: PutObjectRequest,
                            result: PutObjectResult
                        ) {
                            // UI work and the presenter call are posted with runOnUiThread so
                            // nothing touches views from the callback's thread.
                            runOnUiThread {
                                upload_img_url =
                                    "https://avatar-bucket.example/userAvatar/$nowTime.png"
                                getMPresenter().editUserInfo("", "", upload_img_url, -1)
                            }
                        }

                        // only one of the two exceptions is set on a failed upload
                        override fun onFailure(
                            request: PutObjectRequest,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            runOnUiThread {
                                // No editUserInfo call is made on failure, so the shown avatar and
                                // the stored user stay unchanged.
                                hideDialog()
                                ToastUtils.showShort("封面上传失败")
                            }

                        }

                    })

        }
    }

    override fun editInfoSuccess(editInfo: EditInfoBean) {
        ImageLoader.loadHead(mContext, user_avatar, editInfo.head_photo)
        tv_nickname.text = editInfo.name
        tv_birth_day.text = editInfo.birthday
        when (editInfo.sex) {
            0 -> user_sex.text = "未知"
            1 -> user_sex.text = "男"
            2 -> user_sex.text = "女"
        }
        // The user is updated in place and then stored again through setUser; the nickname is not
        // copied back here.
        val thisUser = MyApplication.getInstance().user.apply {
            this?.sex = editInfo.sex
            this?.birthday = editInfo.birthday
            this?.head_photo = editInfo.head_photo
        }
        MyApplication.getInstance().setUser(thisUser)
    }

    override fun getContext(): Context {
        return mContext
    }
}
