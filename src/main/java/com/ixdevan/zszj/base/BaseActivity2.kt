package com.ixdevan.zszj.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

import com.ixdevan.zszj.widget.MyProgressDialog

import org.jetbrains.anko.inputMethodManager

/**
 * Same setup flow as BaseActivity but without a presenter. Nothing is detached in onDestroy and
 * there is no share helper.
 */
abstract class BaseActivity2 : AppCompatActivity() {
    protected val TAG = javaClass.simpleName
    lateinit var mContext: Context
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置屏幕
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(getLayoutRes())
        // Set before the hooks so that initAll can already use it.
        mContext = this
        initView()
    }

    private fun initView() {
        // Views, then listeners, then logic; each later hook may rely on the earlier ones.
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
     * 返回资源文件
     */
    abstract fun getLayoutRes(): Int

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

    /**
     * Unlike in BaseActivity this is protected, so only subclasses can hide the dialog.
     */
    protected fun hideDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }
}
