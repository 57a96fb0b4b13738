package com.ixdevan.zszj.util

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import com.ixdevan.zszj.R

/**
 * Notifications on Android 8.0+, which need a channel; the channel is created on construction.
 */
@TargetApi(Build.VERSION_CODES.O)
class NotificationUtils(context: Context) : ContextWrapper(context) {

    private val manager: NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        val channel = NotificationChannel(
            ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT
        )
        manager.createNotificationChannel(channel)
    }

    fun getAndroidChannelNotification(title: String, content: String): Notification.Builder {
        return Notification.Builder(applicationContext, ANDROID_CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.mipmap.icon_logo)
            .setAutoCancel(true)
    }

    companion object {
        const val ANDROID_CHANNEL_ID = "com.ixdevan.zszj.location"
        const val ANDROID_CHANNEL_NAME = "掌上足迹"
    }
}
