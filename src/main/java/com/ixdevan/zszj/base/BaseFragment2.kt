package com.ixdevan.zszj.base

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import org.jetbrains.anko.inputMethodManager

/**
 * Presenter-free variant of BaseFragment with the same cached root view and hook order.
 */
abstract class BaseFragment2 : Fragment() {
    protected val TAG = javaClass.simpleName
    protected var rootView: View? = null
    protected lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment is not attached to an activity.
        mContext = activity as Context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The first inflated view is reused every time the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), null)
        }

        mContext = activity as Context
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Called each time the view is created, including with the cached rootView.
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
     * The root view, for hooks that run once it exists; throws before onCreateView has returned
     * it.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view yet")

    /**
     * 返回资源文件
     */
    abstract fun getLayoutRes(): Int

    //隐藏键盘
    protected fun hideSoftKeyboard(view: View) {
        // Returns quietly when the fragment is detached.
        val imm = activity?.inputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    //显示键盘
    protected fun showSoftKeyboard(view: View) {
        val imm = activity?.inputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }
}
