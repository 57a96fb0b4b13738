/*
 * Shows paged results for one id in a pull-to-refresh list and renders what the presenter returns.
 * The page counter p is shared state. Refresh resets it to 1, load-more bumps it before the
 * request, and the empty and error callbacks step it back. Page 1 replaces the rows and later
 * pages append. Tapping a row opens the map for it, and the delete icon confirms, deletes, then
 * reloads page 1.
 */
package com.ixdevan.zszj.ui.findlist.result

import android.content.Context
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.ui.findlist.result.map.MapActivity
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_find_result.*
import org.jetbrains.anko.startActivity

/**
 * 寻人结果
 */
class FindResultActivity : BaseActivity<FindResultContract.Present>(), FindResultContract.View {
    override fun getContext(): Context {
        return mContext
    }

    var adapter: FindResultAdapter? = null
    private var id = ""
    /**
     * The last requested page, counted from 1. It is rolled back by one when a request brings
     * nothing or fails.
     */
    private var p = 1
    override fun getLayoutRes() = R.layout.activity_find_result

    override fun initAll() {
        tv_title.text = "寻人结果"
        // A missing extra becomes an empty id, which is still sent with every request.
        id = intent.getStringExtra("id") ?: ""
        rv.layoutManager = LinearLayoutManager(context)
        var list: ArrayList<FindResultBean.ListBean> = ArrayList()
        adapter = FindResultAdapter(list)
        // Binding is needed before setEmptyView with a layout id, since that layout is inflated
        // against this RecyclerView.
        adapter?.bindToRecyclerView(rv)
        adapter?.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // With false, the fade-in replays every time a row comes into view, not only the first
        // time.
        adapter?.isFirstOnly(false)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //刷新
                p = 1
                mPresenter.locationResult(id, p)
            }

            // For example, after pages 1 and 2 p is 2, so this asks for page 3. If page 3 comes
            // back empty, locationResult steps p back to 2, so the next pull asks for 3 again.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //加载
                p++
                mPresenter.locationResult(id, p)
            }
        })
        // The extras are null when no item sits at the position. MapActivity receives them under
        // these keys.
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            var item = this@FindResultActivity.adapter?.getItem(position)
            //跳地图
            startActivity<MapActivity>(
                "addr" to item?.address,
                "Lat" to item?.latitude,
                "Lng" to item?.longitude,
                "ip" to item?.ip
            )
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            var item = this@FindResultActivity.adapter?.getItem(position)
            when (view.id) {
                R.id.iv_del -> {
                    AlertDialog.Builder(context)
                        .setTitle("要删除这条寻人结果吗?")
                        .setPositiveButton(
                            "删除"
                        ) { di, i ->
                            mPresenter?.locationResultDel(item?.id)
                        }
                        .setNegativeButton("取消", null)
                        .show()
                        .apply {
                            // The buttons exist only after show(), so the colours are set on the
                            // dialog once it is shown.
                            getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this@FindResultActivity.mContext, R.color.colorPrimary))
                            getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this@FindResultActivity.mContext, R.color.colorPrimary))
                        }
                }
            }
        }
    }

    override fun processLogic() {
        // This triggers onRefresh above, so the first load takes the same page-1 path as a manual
        // pull.
        srl?.autoRefresh()
    }

    /**
     * Attaches this activity so the presenter's callbacks reach the View methods below.
     */
    override fun getMPresenter() = FindResultPresent().apply { attachView(this@FindResultActivity) }
    /**
     * Stops whichever indicator is running and undoes the page step taken for this request.
     */
    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    override fun locationResult(bean: FindResultBean) {
        // The total count from the server, set on every page and not only on page 1.
        tv_find_time.text = bean.count.toString()
        srl?.finishRefresh()
        srl?.finishLoadMore()
        var list = bean.list
        // Only the newest result, the first item of page 1, is flagged; the adapter shows the new badge for it.
        if (p == 1 && list.size > 0) {
            list[0].status_new = 1
        }
        // Page 1 replaces all rows. An empty page 1 clears the list and shows the empty layout.
        if (p == 1) {
            if (list.size != 0) {
                adapter?.setNewData(list)
            } else {
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            }
        } else {
            if (list.size != 0) {
                adapter?.addData(list)
            } else {
                // An empty later page adds nothing, so the counter returns to the last filled page
                // and the next load-more repeats this number.
                p--
            }
        }
    }

    override fun locationResultDel() {
        // Reloads from page 1, so the deleted row leaves the list.
        p = 1
        mPresenter.locationResult(id, p)
        // The toast is posted 111 ms later through a Handler on the current thread's looper.
        Handler().postDelayed({
            ToastUtils.showShort("已删除")
        }, 111)
    }
}
