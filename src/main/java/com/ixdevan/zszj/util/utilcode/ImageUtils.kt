package com.ixdevan.zszj.util.utilcode

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import com.ixdevan.zszj.MyApplication
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils {

    /** The app's bitmap drawable (an image file) as a bitmap; null when it is none. */
    fun getBitmap(@DrawableRes resId: Int): Bitmap? =
        (ContextCompat.getDrawable(MyApplication.getInstance(), resId) as? BitmapDrawable)?.bitmap

    /** Writes the bitmap to file (parent folders are created); false when nothing was written. */
    fun save(src: Bitmap?, file: File, format: Bitmap.CompressFormat): Boolean {
        if (src == null || src.width == 0 || src.height == 0) return false
        val dir = file.parentFile
        if (dir != null && !dir.isDirectory && !dir.mkdirs()) return false
        return try {
            BufferedOutputStream(FileOutputStream(file)).use { src.compress(format, 100, it) }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
