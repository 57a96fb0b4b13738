package com.ixdevan.zszj.util

import android.os.Environment

object Constants {
    /** Folder for camera shots, compressed pictures and the share image; ends with "/". */
    val IMAGE_PATH: String = Environment.getExternalStorageDirectory().absolutePath + "/zszj/"
}
