/*
 * Shows a paged, pull-to-refresh list of articles for one article_id and opens NewsDetailActivity
 * after the user enters a nickname. Refresh resets the page counter p to 1 and load-more
 * increments it before asking the presenter. articleList replaces or appends rows depending on p,
 * and onEmpty, onError or an empty later page step p back so the next load-more asks for that page
 * again. processLogic starts the first load through autoRefresh.
 */
package com.ixdevan.zszj.ui.news.random

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseFragment
import com.ixdevan.zszj.ui.news.detail.NewsDetailActivity
import com.ixdevan.zszj.util.utilcode.StringUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.ixdevan.zszj.widget.DialogD2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_be_in_common_use_t0.*
import org.jetbrains.anko.support.v4.startActivity

class NewsListFragment : BaseFragment<NewsListContract.Present>()
        , NewsListContract.View {
    var adapter: NewsListAdapter? = null
    var type = 1

    /**
     * The page most recently requested; 1 means the first page.
     */
    var p = 1
    var article_id = ""

    override fun getLayoutRes(): Int {
        return R.layout.fragment_be_in_common_use_t0
    }

    override fun getMPresenter(): NewsListContract.Present {
        return NewsListPresent().apply { attachView(this@NewsListFragment) }
    }

    override fun getContext(): Context? {
        return mContext
    }

    override fun initAll() {
        // Missing arguments leave article_id empty and type at 1.
        article_id = arguments?.getString("article_id","") ?: ""
        type = arguments?.getInt("type",1) ?: 1


        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = NewsListAdapter(mutableListOf())
        // Binding to the RecyclerView also lets setEmptyView take a layout id later.
        adapter?.bindToRecyclerView(rv)
        adapter?.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // false makes the alpha animation play every time a row appears, not only the first time.
        adapter?.isFirstOnly(false)

    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with page 2 shown, load-more asks for page 3; if that page is empty,
                // articleList drops p back to 2.
                p++
                mPresenter.articleList(article_id,p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                p = 1
                mPresenter.articleList(article_id,p)

            }
        })
        adapter?.setOnItemClickListener { _, _, i ->
            val item = adapter?.getItem(i)
            // the dialog hands back the entered nickname
            DialogD2(mContext, "") {
                // An empty entry only shows a toast, input equal to the compared literal opens
                // nothing, and any other text opens the detail screen with from 1, so it loads
                // through the presenter.
                if (StringUtils.isEmpty(it)) {
                    ToastUtils.showLong("请输入昵称")
                } else if (!StringUtils.equals(it, "zz取消st")) {
                    // add_time goes in as the "time" extra, which NewsDetailActivity.addLink reads
                    // with getLongExtra.
                    startActivity<NewsDetailActivity>("from" to 1
                            ,"id" to item?.id
                            ,"name" to it
                            ,"time" to item?.add_time
                            ,"source" to item?.source)
                }
            }.show()
        }
    }

    override fun processLogic() {

        // autoRefresh fires onRefresh, which sets p to 1 and requests the first page.
        srl?.autoRefresh()
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Undoes the page step taken before the request, so the next load-more repeats that page.
        p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    override fun articleList(mutableList: MutableList<NewsListBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // For the first page, an empty or null result clears the rows and shows layout_empty;
        // otherwise the result replaces the current rows.
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
                return
            }
            adapter?.setNewData(mutableList)
        } else {
            // For an empty later page, p steps back and the existing rows stay.
            if (mutableList == null || mutableList.size == 0) {
                p--
                return
            }
            adapter?.addData(mutableList)
        }
    }

    override fun articleType(mutableList: MutableList<NewsListTypeBean>?) {

    }

    companion object {
        /**
         * The bundle is expected to carry article_id and type; a null bundle leaves both at their
         * defaults.
         */
        fun newInstance(args:Bundle?): NewsListFragment{
            val fragment = NewsListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
