package com.ixdevan.zszj.util.utilcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import com.ixdevan.zszj.MyApplication
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils {

    /** The app drawable as a bitmap; null when it does not exist. */
    fun getBitmap(@DrawableRes resId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(MyApplication.getInstance(), resId) ?: return null
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(
            Math.max(drawable.intrinsicWidth, 1),
            Math.max(drawable.intrinsicHeight, 1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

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
