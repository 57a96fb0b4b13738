package com.ixdevan.zszj.util.utilcode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.ixdevan.zszj.MyApplication

object ClipboardUtils {

    /** Puts plain text on the system clipboard. */
    fun copyText(text: CharSequence?) {
        val clipboard = MyApplication.getInstance()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
