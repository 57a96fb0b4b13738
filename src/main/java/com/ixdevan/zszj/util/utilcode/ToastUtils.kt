package com.ixdevan.zszj.util.utilcode

import android.os.Handler
import android.os.Looper
import android.support.annotation.StringRes
import android.widget.Toast
import com.ixdevan.zszj.MyApplication

/**
 * Toasts from any thread; calls off the main thread are posted to it. A null text shows nothing.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun showShort(text: CharSequence?) = show(text, Toast.LENGTH_SHORT)

    fun showShort(@StringRes resId: Int) =
        show(MyApplication.getInstance().getText(resId), Toast.LENGTH_SHORT)

    fun showLong(text: CharSequence?) = show(text, Toast.LENGTH_LONG)

    private fun show(text: CharSequence?, duration: Int) {
        if (text == null) return
        val toast = Runnable { Toast.makeText(MyApplication.getInstance(), text, duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run() else mainHandler.post(toast)
    }
}
