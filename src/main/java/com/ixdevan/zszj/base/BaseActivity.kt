package com.ixdevan.zszj.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.utils.WechatClientNotExistException

import com.ixdevan.zszj.R
import com.ixdevan.zszj.util.Constants
import com.ixdevan.zszj.util.StatusBarUtil
import com.ixdevan.zszj.util.utilcode.ImageUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.ixdevan.zszj.widget.MyProgressDialog

import java.io.File

import org.jetbrains.anko.inputMethodManager

/**
 * Base screen bound to presenter type P. Subclasses supply the layout, the presenter and three
 * setup hooks that run once from onCreate.
 */
abstract class BaseActivity<P : BasePresent<*>> : AppCompatActivity() {
    protected val TAG = javaClass.simpleName
    lateinit var mContext: Context
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightMode(this)
        //设置屏幕
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(getLayoutRes())
        // Set before the hooks run, so initAll and later hooks may use mContext. Reading it before
        // onCreate throws, since it is lateinit.
        mContext = this
        // Runs after setContentView, so the hooks can look up views from layoutRes.
        initView()
    }

    private fun initView() {
        // The order is fixed: views first, then listeners, then business logic that may rely on
        // both.
        initAll()
        setListener()
        processLogic()
    }

    /**
     * 初始化控件
     */
    protected abstract fun initAll()

    /**
     * 设置控件监听
     */
    protected abstract fun setListener()

    /**
     * 处理业务逻辑
     */
    protected abstract fun processLogic()

    /**
     * 返回mPresenter
     */
    abstract fun getMPresenter(): P

    /** Subclasses read the presenter as mPresenter; each read calls getMPresenter. */
    val mPresenter: P
        @JvmName("presenter") get() = getMPresenter()

    /**
     * 返回资源文件
     */
    abstract fun getLayoutRes(): Int

    override fun onDestroy() {
        super.onDestroy()
        // getMPresenter must still return a presenter here, after super.onDestroy. Detaching drops
        // its view reference and cancels its tagged requests.
        getMPresenter().detachView()
    }

    //隐藏键盘
    protected fun hideSoftKeyboard(view: View) {
        val imm = inputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    //显示键盘
    protected fun showSoftKeyboard(view: View) {
        val imm = inputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    protected var dialog: MyProgressDialog? = null

    /**
     * Call this before showDialog or hideDialog; both do nothing while dialog is null.
     */
    protected fun initDialog() {
        dialog = MyProgressDialog(mContext)
        // The title feature has to be requested before the dialog is shown.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog!!.setCanceledOnTouchOutside(false)
    }

    protected fun showDialog() {
        if(dialog != null && !dialog!!.isShowing){
            dialog!!.show()
        }
    }

    fun hideDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * 微信分享
     */
    fun wxShare(title: String?, content: String?, imageUrl: String?, url: String?) {
        var sharePath = ""
        var shareImg: Bitmap? = null
        // Without an image URL the bundled logo is used. It is written to a file, and the bitmap
        // is passed as raw image data only if that write succeeds.
        if (imageUrl.isNullOrEmpty()) {
            shareImg = ImageUtils.getBitmap(R.drawable.logo)
            val file = File(Constants.IMAGE_PATH + "share_img.jpg")
            val isSuccess = ImageUtils.save(shareImg, file, Bitmap.CompressFormat.PNG)
            if (isSuccess) {
                sharePath = file.path
            }
        }

        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        val sp = Platform.ShareParams()
        sp.shareType = Platform.SHARE_WEBPAGE//非常重要：一定要设置分享属性
        sp.title = title
        sp.text = content
        // An empty sharePath means either a URL was given or the logo file could not be saved. In
        // both cases imageUrl is passed on as is, even if empty.
        if (TextUtils.isEmpty(sharePath)) {
            sp.imageUrl = imageUrl
        } else {
            sp.imageData = shareImg
        }
        sp.url = url

        // Results arrive through this listener, which is set before share is called. Each outcome
        // is reported with a long toast.
        wechat.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
                ToastUtils.showLong("分享成功")
            }

            override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                // A missing WeChat client gets its own message; any other error shows the
                // throwable text.
                if (throwable is WechatClientNotExistException) {
                    ToastUtils.showLong("分享错误，请安装客户端")
                } else {
                    ToastUtils.showLong("分享错误$throwable")
                }
            }

            override fun onCancel(platform: Platform?, i: Int) {
                ToastUtils.showLong("分享取消")
            }
        }
// 执行图文分享
        wechat.share(sp)
    }
}
