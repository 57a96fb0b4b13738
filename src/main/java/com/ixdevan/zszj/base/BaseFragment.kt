package com.ixdevan.zszj.base

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.utils.WechatClientNotExistException

import com.ixdevan.zszj.R
import com.ixdevan.zszj.util.Constants
import com.ixdevan.zszj.util.utilcode.ImageUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.ixdevan.zszj.widget.MyProgressDialog

import java.io.File

import org.jetbrains.anko.inputMethodManager

/**
 * Fragment bound to presenter P. Its root view is inflated once and kept, and the setup hooks run
 * each time the view is created.
 */
abstract class BaseFragment<P : BasePresent<*>> : Fragment() {
    protected val TAG = javaClass.simpleName
    protected var rootView: View? = null
    lateinit var mContext: Context
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the fragment to be attached; the cast fails when activity is null.
        mContext = activity as Context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The cached view is reused when the view is recreated, so the state of its child views
        // carries over.
        if (rootView == null) {
            // Inflated without a parent, so layout params on the root element of layoutRes are not
            // applied.
            rootView = inflater.inflate(getLayoutRes(), null)
        }

        // Refreshed here in case the fragment is now attached to a different activity.
        mContext = activity as Context
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Runs on every onViewCreated, so with a reused rootView the listeners and logic are
        // applied again. Hooks must tolerate repeat calls.
        initView()

        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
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
        // The presenter is detached when the fragment is destroyed, not when its view is, so it
        // outlives view recreation.
        getMPresenter().detachView()
    }

    //隐藏键盘
    protected fun hideSoftKeyboard(view: View) {
        // Does nothing when the fragment is not attached.
        val imm = activity?.inputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    //显示键盘
    protected fun showSoftKeyboard(view: View) {
        val imm = activity?.inputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    protected var dialog: MyProgressDialog? = null

    /**
     * Needs mContext, so call it no earlier than onCreate. showDialog and hideDialog do nothing
     * until then.
     */
    protected fun initDialog() {
        dialog = MyProgressDialog(mContext)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog!!.setCanceledOnTouchOutside(false)
    }

    protected fun showDialog() {
        if(dialog != null && !dialog!!.isShowing){
            dialog!!.show()
        }
    }

    protected fun hideDialog() {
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
        // Falls back to the logo when no image URL is given. The bitmap is used only if writing it
        // to the share file succeeds.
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
        // An empty path also covers a failed write; in that case the null or empty URL is passed
        // on.
        if (TextUtils.isEmpty(sharePath)) {
            sp.imageUrl = imageUrl
        } else {
            sp.imageData = shareImg
        }
        sp.url = url

        // Set before share so that every outcome reaches a toast.
        wechat.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
                ToastUtils.showLong("分享成功")
            }

            override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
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
