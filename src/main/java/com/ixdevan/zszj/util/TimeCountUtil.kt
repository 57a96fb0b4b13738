package com.ixdevan.zszj.util

import android.app.Activity
import android.os.CountDownTimer
import android.widget.TextView

/**
 * Countdown on a "get code" button: disabled and showing the seconds left while it runs, enabled
 * again with "重新获取" at the end.
 */
class TimeCountUtil(
    activity: Activity,
    millisInFuture: Long,
    countDownInterval: Long,
    private val button: TextView
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        button.isEnabled = false
        button.text = "${(millisUntilFinished + 999) / 1000}s后重新获取"
    }

    override fun onFinish() {
        button.text = "重新获取"
        button.isEnabled = true
    }
}
