package com.ixdevan.zszj.ui.course

import android.widget.MediaController

import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity2
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.util.StatusBarUtil

import kotlinx.android.synthetic.main.activity_video_course.*

/**
 * Plays the course video with the standard playback controls.
 */
class VideoCourseActivity : BaseActivity2() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_video_course
    }

    override fun initAll() {
        StatusBarUtil.setLightMode(this)
        tv_title.text = "视频教程"
        video_view.setMediaController(MediaController(mContext))
    }

    override fun setListener() {
        iv_left.setOnClickListener { finish() }
    }

    override fun processLogic() {
        video_view.setVideoPath(UrlUtils().video)
        video_view.start()
    }
}
