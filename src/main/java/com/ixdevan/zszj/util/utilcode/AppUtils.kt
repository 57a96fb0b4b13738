package com.ixdevan.zszj.util.utilcode

import android.os.Build
import com.ixdevan.zszj.MyApplication

/** The installed app's own version, from the package manager. */
object AppUtils {

    fun getAppVersionCode(): Int {
        val app = MyApplication.getInstance()
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            info.versionCode
        }
    }

    fun getAppVersionName(): String {
        val app = MyApplication.getInstance()
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
