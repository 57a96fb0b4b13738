package com.ixdevan.zszj.util.utilcode

import android.content.Intent
import android.net.Uri
import com.ixdevan.zszj.MyApplication

object PhoneUtils {

    /** Opens the dialer with the number filled in; the user places the call. */
    fun dial(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MyApplication.getInstance().startActivity(intent)
    }
}
