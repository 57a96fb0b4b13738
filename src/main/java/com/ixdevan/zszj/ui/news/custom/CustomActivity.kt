/*
 * Lets the user write and submit an article made of a nickname, a title, a cover image and a
 * rich-text body edited in re. Images come from a picker whose result returns through
 * onActivityResult: request 999 is the cover and 888 is an inline picture. Each picked file goes
 * to the presenter for upload, which answers through uploadImg999 or uploadImg888 with the hosted
 * URL. The cover URL is kept in thumb_img, while inline URLs go straight into the editor HTML.
 * Submit checks every field, posts the article, then opens NewsDetailActivity and closes this
 * screen.
 */
package com.ixdevan.zszj.ui.news.custom

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.ui.main.UserBean
import com.ixdevan.zszj.ui.news.detail.NewsDetailActivity
import com.ixdevan.zszj.util.Constants
import com.ixdevan.zszj.util.ImageLoader
import com.ixdevan.zszj.util.utilcode.KeyboardUtils
import com.ixdevan.zszj.util.utilcode.StringUtils
import com.ixdevan.zszj.util.utilcode.TimeUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.permissions.RxPermissions
import com.luck.picture.lib.tools.PictureFileUtils
import kotlinx.android.synthetic.main.activity_custom.*
import org.jetbrains.anko.startActivity
import java.io.File

class CustomActivity : BaseActivity<CustomContract.Present>(), CustomContract.View {
    /**
     * Builds a new presenter bound to this activity as its view; each request below goes through
     * it and returns through the View callbacks.
     */
    override fun getMPresenter(): CustomContract.Present = CustomPresent().apply { attachView(this@CustomActivity) }

    override fun processLogic() {
    }

    override fun initAll() {
        tv_title.text = "自定义"
        // Fetches the current user first; the answer arrives in userInfo, which stores it and asks
        // for runtime permissions.
        mPresenter.userInfo()
        re.setEditorHeight(300)
        re.setPadding(10, 10, 10, 10)
        re.setFontSize(3)
        re.setTextColor(mContext.resources.getColor(R.color.color_text))
        re.setPlaceholder("请输入文章内容...")
        re.setInputEnabled(true)
    }

    override fun setListener() {
        // Back closes the screen, and finish also clears the picker caches.
        iv_left.setOnClickListener {
            finish()
            KeyboardUtils.hideSoftInput(this)
        }
        iv.setOnClickListener {
            startChoose()
        }
        iv_align_left.setOnClickListener {
            re.setAlignLeft()
        }
        iv_align_center.setOnClickListener {
            re.setAlignCenter()
        }
        iv_align_right.setOnClickListener {
            re.setAlignRight()
        }
        iv_insert_emoji.setOnClickListener {

        }
        iv_insert_image.setOnClickListener {
            // Clicks the editor, then opens a single-image picker with 16:9 crop and compression;
            // its result returns under 888 as an inline picture.
            re.performClick()
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)//是否开启点击相机
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath(Constants.IMAGE_PATH)//自定义相机保存目录
                    .enableCrop(true)//是否裁剪
                    .compress(true)// 是否压缩
                    .withAspectRatio(16, 9)
                    .cropCompressQuality(80)//裁剪压缩质量
                    .minimumCompressSize(60)// 小于60kb的图片不压缩
                    .compressSavePath(path)//压缩图片保存地址
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .rotateEnabled(true)//裁剪是否可旋转图片
                    .scaleEnabled(true)//裁剪是否可放大缩小图片
                    .isDragFrame(false)//是否可拖动裁剪框(固定)
                    .forResult(888)
        }
        btn_subumit.setOnClickListener {
            // Fields are checked in order: nickname, title, cover, body. The first empty one shows
            // a toast and stops the submit.
            name = et_content_nickname.text.toString();
            title = et_content_title.text.toString();
            if (StringUtils.isEmpty(name)) {
                ToastUtils.showLong("请输入昵称")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(title)) {
                ToastUtils.showLong("请输入标题")
                return@setOnClickListener
            }
            // thumb_img is set only after the cover upload returns, so a picked cover that is not
            // yet uploaded still fails here.
            if (StringUtils.isEmpty(thumb_img)) {
                ToastUtils.showLong("请上传图片")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(re.html)) {
                ToastUtils.showLong("请输入内容")
                return@setOnClickListener
            }
            // The body is sent as editor HTML, including images inserted by uploadImg888.
            content = re.html.toString()
            mPresenter?.addUserArticle(name, title, thumb_img, content)
        }
    }

    override fun addUserArticle(bean: CustomBean) {
        // Passes from = 2, the server's id, thumbnail and share URL, plus the local nickname,
        // title and the current time.
        startActivity<NewsDetailActivity>(
                "from" to 2,
                "id" to bean.id,
                "name" to et_content_nickname.text.toString(),
                "title" to title,
                "time" to TimeUtils.getNowString(),
                "thumb_img" to bean.thumb_img,
                "share_url" to bean.share_url
        )
        finish()
    }

    override fun getContext(): Context = mContext

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored. Both codes read the first item's compressed path, since the
        // picker runs in single mode.
        if (resultCode == Activity.RESULT_OK)
            when (requestCode) {
                // 封面图
                999 -> {
                    selectList = PictureSelector.obtainMultipleResult(data)
                    image = selectList!![0].compressPath
                    Log.e("Image", image)
                    mPresenter?.uploadImg999(image)
                }
                // 正文插图
                888 -> {
                    selectList = PictureSelector.obtainMultipleResult(data)
                    image = selectList!![0].compressPath
                    mPresenter?.uploadImg888(image)
                }
            }
    }

    var selectList: List<LocalMedia>? = null
    /**
     * Calls mkdirs on Constants.IMAGE_PATH and returns that path whether or not a folder was
     * created.
     */
    private val path: String
        get() {
            val rootDir = Constants.IMAGE_PATH
            val folder = File(rootDir)
            if (folder.mkdirs()) {
                return rootDir
            } else {
                return rootDir
            }
        }

    override fun uploadImg888(imageBean: ImageBean) {
        // Runs on the main thread because it changes the editor; focus comes first so the image
        // lands in it.
        runOnUiThread {
            re.requestFocus()
            re.insertImage(imageBean.file.url_path, "images")
        }
    }

    /**
     * Form values set by submit and by the cover upload; thumb_img holds the uploaded URL, not a
     * local path.
     */
    private var name = ""
    private var title = ""
    private var thumb_img = ""
    private var content = ""

    override fun uploadImg999(imageBean: ImageBean) {
        ImageLoader.loadImageLocal(mContext, iv, imageBean.file.url_path)
        thumb_img = imageBean.file.url_path
    }

    var image: String = ""

    /**
     * Caches the user app-wide, then requests network, location, storage and Wi-Fi permissions;
     * the empty subscribe ignores the outcome.
     */
    override fun userInfo(userBean: UserBean) {
        MyApplication.getInstance().setUser(userBean)
        RxPermissions(this@CustomActivity)
                .request(
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_WIFI_STATE
                ).subscribe { }
    }

    override fun getLayoutRes(): Int = R.layout.activity_custom
    /**
     * Both are empty, so a failed request leaves the form unchanged with no message.
     */
    override fun onEmpty() {
    }

    override fun onError() {
    }

    /**
     * Cover picker with the same crop and compression as the inline one, but returning under 999
     * with camera shots in /ZZST.
     */
    private fun startChoose() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)//是否开启点击相机
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/ZZST")//自定义相机保存目录
                .enableCrop(true)//是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(16, 9)
                .cropCompressQuality(80)//裁剪压缩质量
                .minimumCompressSize(60)// 小于60kb的图片不压缩
                .compressSavePath(path)//压缩图片保存地址
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .rotateEnabled(true)//裁剪是否可旋转图片
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .isDragFrame(false)//是否可拖动裁剪框(固定)
                .forResult(999)
    }

    /**
     * Each close deletes the picker's internal and external cache files after super.finish.
     */
    override fun finish() {
        super.finish()
        PictureFileUtils.deleteCacheDirFile(this)
        PictureFileUtils.deleteExternalCacheDirFile(this)

    }
}
