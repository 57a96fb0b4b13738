/*
 * Shows incoming applications in a paged list with pull-to-refresh and load-more, and lets the
 * user accept or refuse each one. The page counter p is shared state: onRefresh resets it to 1 and
 * onLoadMore increments it before requesting. showApplyList, onEmpty and onError then read it or
 * roll it back when a reply arrives. Accepting needs confirmation first, and every successful
 * accept or refuse reloads the list from page 1.
 */
package com.ixdevan.zszj.ui.mine

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager

import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.util.StatusBarUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_apply_list.*

class ApplyListActivity : BaseActivity<ApplyContract.Present>(), ApplyContract.View, OnRefreshListener, OnLoadMoreListener {
    // This same list instance is handed to the adapter and changed in place, so click positions
    // index straight into it.
    var list = mutableListOf<ApplyBean>()
    private var adapter: ApplyAdapter? = null
    // Page to request next, starting at 1.
    private var p = 1
    override fun initAll() {
        StatusBarUtil.setLightMode(this)
        tv_title.text = "申请列表"
        apply_recycle.layoutManager = LinearLayoutManager(mContext)
        adapter = ApplyAdapter(list)
        adapter?.bindToRecyclerView(apply_recycle)
    }

    override fun getMPresenter(): ApplyContract.Present = ApplyPresent().apply { attachView(this@ApplyListActivity) }
    override fun setListener() {
        refresh_view.setOnRefreshListener(this)
        refresh_view.setOnLoadMoreListener(this)
        iv_left.setOnClickListener {
            finish()
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btn_accept -> {
                    // The dialog asks whether to let the other side get the user's location. Only
                    // the positive button sends the accept, and cancelling sends nothing.
                    var dialog = AlertDialog.Builder(mContext).setTitle("对方需要获取您的位置信息，是否同意？")
                            .setPositiveButton("同意") { dialog, which -> mPresenter.agreeOrRefuse(1, list[position].id) }
                            .setNegativeButton("取消", null)
                            .show()
                    // Buttons are looked up after show(), because AlertDialog creates its buttons
                    // only when the dialog is shown.
                    var btn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    btn?.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    var btn1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    btn1?.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                }
                R.id.btn_refuse -> {
                    mPresenter.agreeOrRefuse(2, list[position].id)
                }
            }
        }
    }

    override fun processLogic() {
        refresh_view.autoRefresh()
        // Resets the stored "IS_HAVE_APPLY_INFO" value to 0 once this list has been opened.
        MMKV.defaultMMKV().encode("IS_HAVE_APPLY_INFO",0)
    }

    override fun getContext(): Context = mContext
    override fun getLayoutRes(): Int = R.layout.activity_apply_list

    override fun showApplyList(mutableList: MutableList<ApplyBean>?) {
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        // Page 1 replaces the whole contents. An empty first page still clears the rows and then
        // shows the empty layout.
        if (p == 1) {
            list.clear()
            if (mutableList?.isNotEmpty() == true) {
                list.addAll(mutableList)
                adapter?.setNewData(list)
            } else {
                adapter?.setNewData(list)
                adapter?.setEmptyView(R.layout.layout_empty)
            }
        } else if (mutableList?.isNotEmpty() == true) {
            list.addAll(mutableList)
            adapter?.setNewData(list)
        } else {
            // An empty later page undoes the increment from onLoadMore, so the next load-more asks
            // for the same page again. For example, if page 3 comes back empty, p returns to 2 and
            // the next load-more requests 3 again.
            p--
        }
    }

    override fun showFriendList(mutableList: MutableList<ApplyBean>?) {
    }

    override fun showFriedLocations(mutableList: MutableList<LocationBean>?) {
    }


    override fun agreeOrRefuseSuccess() {
        // Reloads from page 1 so the handled entry's new state is shown.
        refresh_view.autoRefresh()
    }

    override fun onEmpty() {
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        // Stops both indicators and rolls back the page counter, as an empty later page does.
        p--
    }

    override fun onError() {
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        p--
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh always restarts paging at the first page.
        p = 1
        mPresenter.getApplyList(p)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter moves forward before the request, so a failed or empty reply must step it
        // back.
        p++
        mPresenter.getApplyList(p)
    }
}
