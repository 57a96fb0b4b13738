package com.ixdevan.zszj.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.ixdevan.zszj.R

/**
 * The layout and hooks are applied in onCreate, which runs on first show rather than at
 * construction.
 */
abstract class BaseDialog : Dialog {

    /**
     * The single-argument form always uses the custom_dialog style.
     */
    constructor(mContext: Context) : this(mContext, R.style.custom_dialog) {

    }

    constructor(mContext: Context?, res: Int) : super(mContext, res) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
        initView()
    }

    private fun initView() {
        // Same fixed order as the activity bases: views, listeners, then logic.
        initLogic()
        setListener()
        processLogic()
    }

    /**
     * 初始化控件
     */
    protected abstract fun initLogic()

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

}
