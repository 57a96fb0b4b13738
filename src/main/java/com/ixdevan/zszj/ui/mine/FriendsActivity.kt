/*
 * Shows a paged friend list and opens FriendLocationActivity for a tapped row. Refresh and
 * load-more call the presenter's getFriendList with the page counter p. Results return through
 * showFriendList, which replaces the first page or appends later pages to the list shared with
 * FriendAdapter. onEmpty and onError stop both animations and step p back. processLogic starts the
 * first load through autoRefresh.
 */
package com.ixdevan.zszj.ui.mine

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.util.StatusBarUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_friends.*

import org.jetbrains.anko.startActivity

class FriendsActivity : BaseActivity<ApplyContract.Present>(), ApplyContract.View,OnRefreshListener,OnLoadMoreListener {

    private var adapter: FriendAdapter? = null
    private var list: MutableList<ApplyBean> = mutableListOf()
    /**
     * Page to request: 1 after a refresh, raised by onLoadMore and lowered when that page is empty
     * or fails, so a failed page 4 leaves p at 3 and the next load-more asks for 4 again.
     */
    private var p = 1
    override fun getMPresenter(): ApplyContract.Present
            = ApplyPresent().apply { attachView(this@FriendsActivity) }
    override fun getLayoutRes(): Int {
        return R.layout.activity_friends
    }

    override fun initAll() {
        StatusBarUtil.setLightMode(this)
        tv_title.text = "亲友列表"
        friend_recycle.layoutManager = LinearLayoutManager(mContext)
        adapter = FriendAdapter(list)
        adapter?.bindToRecyclerView(friend_recycle)
    }

    override fun setListener() {
        refresh_view.setOnRefreshListener(this)
        refresh_view.setOnLoadMoreListener(this)
        iv_left.setOnClickListener { finish() }
        // Registers only if initAll has already built the adapter. The tapped row's friends_id
        // becomes the "user_id" extra that FriendLocationActivity reads in initAll.
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            startActivity<FriendLocationActivity>("user_id" to list[position].friends_id)
        }
    }

    override fun processLogic() {
        refresh_view.autoRefresh()
    }

    override fun showFriendList(it: MutableList<ApplyBean>?) {
        // Both animations are ended because the same callback answers either a refresh or a
        // load-more.
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        if (p == 1) {
            list.clear()
            if (!it.isNullOrEmpty()) {
                list.addAll(it)
                adapter?.setNewData(list)
            } else {
                adapter?.setNewData(list)
                // The empty layout is set only for an empty first page; an empty later page just
                // undoes the p++ from onLoadMore.
                adapter?.setEmptyView(R.layout.layout_empty)
            }
        } else {
            if (!it.isNullOrEmpty()) {
                list.addAll(it)
                adapter?.setNewData(list)
            } else {
                p--
            }
        }
    }

    /**
     * This screen acts only on friend lists, so the other ApplyContract.View callbacks do nothing
     * here.
     */
    override fun showApplyList(it: MutableList<ApplyBean>?) {
    }

    override fun agreeOrRefuseSuccess() {
    }

    override fun showFriedLocations(it: MutableList<LocationBean>?) {

    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        p--
    }

    override fun onError() {
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        p--
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        p = 1
        getMPresenter().getFriendList(p)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        p++
        getMPresenter().getFriendList(p)
    }



}
