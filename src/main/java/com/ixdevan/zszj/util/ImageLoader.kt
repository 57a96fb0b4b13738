package com.ixdevan.zszj.util

import android.content.Context
import android.support.annotation.DrawableRes
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixdevan.zszj.R

/**
 * Glide loads into image views; a missing context or view loads nothing.
 */
object ImageLoader {

    /** A network picture. */
    fun loadImage(context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url).into(imageView)
    }

    /** A user's avatar; the app logo stands in while loading and when there is none. */
    fun loadHead(context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url)
            .apply(RequestOptions().placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo))
            .into(imageView)
    }

    /** A picture by file path or by the address an upload returned. */
    fun loadImageLocal(context: Context?, imageView: ImageView?, path: String?) =
        loadImage(context, imageView, path)

    /** A drawable of the app. */
    fun loadImageResourse(context: Context?, imageView: ImageView?, @DrawableRes resId: Int) {
        if (context == null || imageView == null) return
        Glide.with(context).load(resId).into(imageView)
    }
}
