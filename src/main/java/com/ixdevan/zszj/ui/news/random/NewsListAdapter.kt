/*
 * Binds each NewsListBean to an item_newlist row, showing its thumbnail, title, formatted add time
 * and source.
 */
package com.ixdevan.zszj.ui.news.random

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixdevan.zszj.R
import com.ixdevan.zszj.util.ImageLoader
import com.ixdevan.zszj.util.utilcode.TimeUtils

class NewsListAdapter(data: MutableList<NewsListBean>)
    : BaseQuickAdapter<NewsListBean, BaseViewHolder>(R.layout.item_newlist, data) {
    override fun convert(helper: BaseViewHolder?, item: NewsListBean?) {
        // item is forced non-null, so a null element throws here; add_time is formatted as
        // milliseconds.
        val time = TimeUtils.millis2String(item!!.add_time)
        ImageLoader.loadImage(mContext,helper?.getView<ImageView>(R.id.iv),item.thumb_img)
        // Each setText returns the holder, so the calls chain; with a null helper none of them
        // run.
        helper?.setText(R.id.tv_name,item.title)?.setText(R.id.tv_time,time)
                ?.setText(R.id.tv_source,"来源："+item.source)

    }

}
