/*
 * Shows one news article, filling the title, time, source, image and two buttons either from a
 * server reply or from the launching intent. The integer extra "from" picks the path: 1 sends id
 * and name to the presenter, whose reply comes back in addLink, and any other value shows the
 * intent extras directly. initAll must read the extras before processLogic uses them. Both paths
 * wire the share button to wxShare and the submit button to FindResultActivity with an id.
 */
package com.ixdevan.zszj.ui.news.detail

import android.content.Context
import android.view.View
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.ui.findlist.result.FindResultActivity
import com.ixdevan.zszj.util.ImageLoader
import com.ixdevan.zszj.util.utilcode.TimeUtils
import kotlinx.android.synthetic.main.activity_news_detail.*
import org.jetbrains.anko.startActivity

class NewsDetailActivity : BaseActivity<NewsDetailContract.Present>()
        , NewsDetailContract.View {
    /**
     * Defaults to 1, so an intent without "from" takes the presenter path.
     */
    private var from = 1
    private var id = ""
    private var name = ""
    private var time = ""
    private var source = ""
    private var title = ""
    private var thumb_img = ""
    private var share_url = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_news_detail
    }

    override fun getMPresenter(): NewsDetailContract.Present {
        return NewsDetailPresent().apply { attachView(this@NewsDetailActivity) }
    }

    override fun getContext(): Context? {
        return mContext
    }

    override fun initAll() {
        tv_title.text = "新闻详情"
        ll1.visibility = View.GONE
        v1.visibility = View.GONE


        from = intent.getIntExtra("from",1)

        // Missing string extras become empty strings, so the later calls never receive null.
        id = intent.getStringExtra("id") ?: ""
        name = intent.getStringExtra("name") ?: ""
        // 详情
        title = intent.getStringExtra("title") ?: ""
        thumb_img = intent.getStringExtra("thumb_img") ?: ""
        share_url = intent.getStringExtra("share_url") ?: ""

    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
    }

    override fun processLogic() {
        // from == 1: the article is loaded through the presenter; otherwise the intent extras are shown
        if (from == 1) {
           // Builds a fresh presenter through getMPresenter and posts id and name; the reply
           // arrives asynchronously in addLink, while onEmpty and onError leave the screen
           // unchanged.
           getMPresenter().addLink(id, name)
        } else {
            tv_news_title.text = title
            // On this path "time" is read as a String extra, while addLink reads the same key as a
            // Long, so the caller must put the matching type.
            time = intent.getStringExtra("time") ?: ""
            tv_time.text = time
            // The source line is fixed text here; the source field is only filled on the presenter
            // path.
            tv_source.text = "来源：自定义"
            ImageLoader.loadImage(mContext, iv_img, thumb_img)
            btn_share_wx.setOnClickListener {
                wxShare(title, title, thumb_img, share_url)
            }
            btn_subumit.setOnClickListener {
                // Passes on the id extra that opened this screen.
                startActivity<FindResultActivity>("id" to id)
            }
        }

    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    override fun addLink(bean: NewsDetailBean) {
        // The Long "time" extra is formatted as milliseconds; a missing extra gives 0, which is
        // formatted like any other value.
        time = TimeUtils.millis2String(intent.getLongExtra("time",0L))
        source = intent.getStringExtra("source") ?: ""

        // Title, image and share data come from the server bean, but time and source still come
        // from the intent.
        tv_news_title.text = bean.title
        tv_time.text = time
        tv_source.text = "来源：$source"
        ImageLoader.loadImage(mContext, iv_img, bean.thumb_img)
        btn_share_wx.setOnClickListener {
            wxShare(bean.title, bean.title, bean.thumb_img, bean.share_url)
        }
        btn_subumit.setOnClickListener {
            // Uses the bean's id rather than the intent's id.
            startActivity<FindResultActivity>("id" to bean.id)
        }
    }


}
