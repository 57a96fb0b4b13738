package com.ixdevan.zszj.ui.news.random

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.ixdevan.zszj.widget.CustomFragmentPagerAdapter2

import kotlinx.android.synthetic.main.activity_news_list.*

/**
 * Article list with one tab and one page per article type; each page loads its own list.
 */
class NewsListActivity : BaseActivity<NewsListContract.Present>(), NewsListContract.View {

    private val tabViews = mutableListOf<TextView>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_news_list
    }

    override fun getMPresenter(): NewsListContract.Present {
        return NewsListPresent().apply { attachView(this@NewsListActivity) }
    }

    override fun getContext(): Context = mContext

    override fun initAll() {
        tv_title.text = "文章列表"
    }

    override fun setListener() {
        iv_left.setOnClickListener { finish() }
        // Keeps the highlighted tab in step with swipes.
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
    }

    override fun processLogic() {
        mPresenter.articleType()
    }

    /**
     * Page i shows the articles of type i; "type" is the 1-based position.
     */
    override fun articleType(mutableList: MutableList<NewsListTypeBean>?) {
        if (mutableList.isNullOrEmpty()) {
            ToastUtils.showShort("暂无文章分类")
            return
        }
        val titles = Array(mutableList.size) { mutableList[it].name }
        val fragments = Array<Fragment>(mutableList.size) {
            val args = Bundle()
            args.putString("article_id", mutableList[it].id)
            args.putInt("type", it + 1)
            NewsListFragment.newInstance(args)
        }
        vp.adapter = CustomFragmentPagerAdapter2(titles, fragments, supportFragmentManager)

        ll_tabs.removeAllViews()
        tabViews.clear()
        val padding = (12 * resources.displayMetrics.density).toInt()
        titles.forEachIndexed { i, title ->
            val tab = TextView(mContext)
            tab.text = title
            tab.textSize = 15f
            tab.gravity = Gravity.CENTER
            tab.setPadding(padding, 0, padding, 0)
            tab.setOnClickListener { vp.currentItem = i }
            ll_tabs.addView(tab, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
            tabViews.add(tab)
        }
        selectTab(vp.currentItem)
    }

    private fun selectTab(position: Int) {
        tabViews.forEachIndexed { i, tab ->
            val selected = i == position
            tab.setTextColor(ContextCompat.getColor(mContext, if (selected) R.color.color_main else R.color.color_text))
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    // The pages load their own lists.
    override fun articleList(mutableList: MutableList<NewsListBean>?) {
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }
}
