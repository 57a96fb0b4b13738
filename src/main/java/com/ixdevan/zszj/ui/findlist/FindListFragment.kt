/*
 * Shows a paged list of records in a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh
 * sets page p to 1 and load-more increments it. Either one asks the presenter for that page. The
 * presenter's callbacks either replace or append the adapter data, or roll p back when nothing
 * arrives. Item taps open FindResultActivity, and the share and delete child buttons act on that
 * row. A confirmed delete triggers a fresh refresh.
 */
package com.ixdevan.zszj.ui.findlist

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseFragment
import com.ixdevan.zszj.ui.findlist.result.FindResultActivity
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.jetbrains.anko.support.v4.startActivity

class FindListFragment : BaseFragment<FindListContract.Present>(), FindListContract.View {

    companion object {
        fun newInstance(args: Bundle?): FindListFragment {
            val fragment = FindListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Attaching the fragment lets the presenter's mView callbacks reach this fragment.
     */
    override fun getMPresenter(): FindListContract.Present {
        return FindListPresent().apply {
            attachView(this@FindListFragment)
        }
    }

    var type = 1

    /**
     * One-based page number shared by the refresh listeners and the callbacks that roll it back.
     */
    var p = 1

    override fun getLayoutRes(): Int {
        return R.layout.fragment_be_in_common_use_t0
    }

    var adapter: FindListAdapter? = null

    override fun initAll() {
        // Falls back to 1 when there are no arguments or no "type" key.
        type = arguments?.getInt("type", 1) ?: 1
        view!!.findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(mContext)
        adapter = FindListAdapter(mutableListOf())
        // Binding also gives the adapter the RecyclerView it needs to inflate the empty layout in
        // locationLog.
        adapter?.bindToRecyclerView(view!!.findViewById(R.id.rv))

        view!!.findViewById<LinearLayout>(R.id.ll_cut0_1).setBackgroundColor(Color.parseColor("#F1F1F1"))

        adapter?.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // With false, the fade-in animation replays every time a row appears again, not only the
        // first time.
        adapter?.isFirstOnly(false)
    }

    override fun setListener() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request; empty or failed responses undo it.
                p++
                mPresenter.locationLog(p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                p = 1
                mPresenter.locationLog(p)
            }

        })
        // Passes the row's id to the result screen as the "id" extra.
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: android.view.View, i: Int ->
            val data: FindListBean? = this.adapter?.getItem(i)
            startActivity<FindResultActivity>("id" to data?.id)
        }
        adapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: android.view.View, i: Int ->
            val data: FindListBean? = this.adapter?.getItem(i)
            when (view.id) {
                R.id.tv_share -> {
                    wxShare(data?.title, data?.title, data?.thumb_img, data?.share_url)
                }
                R.id.tv_del -> {
                    // Only the positive button sends the delete; cancel just closes the dialog.
                    AlertDialog.Builder(mContext)
                            .setTitle("要删除这条寻人记录吗？")
                            .setPositiveButton("删除") { dialog, _ ->
                                mPresenter?.delLocation(data?.id)
                            }.setNegativeButton("取消", null).show().apply {
                                // The dialog's buttons exist only after show(), so recolouring
                                // must follow it.
                                getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                                getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                            }
                }
            }
        }
    }

    override fun processLogic() {
        // The first load goes through onRefresh, so it starts at page 1 by the same path as a
        // manual pull.
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
    }

    override fun getContext(): Context? {
        return mContext
    }

    /**
     * After a failed refresh p drops from 1 to 0, so the next load-more asks for page 1 again.
     */
    override fun onEmpty() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        p--
    }

    override fun onError() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        p--
    }

    override fun locationLog(data: MutableList<FindListBean>?) {
        // Both indicators are finished because this callback does not know whether a refresh or a
        // load-more started the request.
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        if (p == 1) {
            if (data == null || data.size == 0) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(data)
            }
        } else {
            if (data == null || data.size == 0) {
                // A rolled-back page is retried: if page 3 comes back empty, p returns to 2 and
                // the next load-more requests 3 again.
                p--
            } else {
                adapter?.addData(data)
            }
        }
    }

    override fun delLocation() {
        // Reloads from page 1 so the deleted row disappears. The toast is delayed 888 ms after the
        // refresh starts.
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
        Handler().postDelayed({
            ToastUtils.showShort("已删除")
        }, 888)
    }
}
