/*
 * Shows a paged list of location records for the user whose id arrives in the "user_id" intent
 * extra. Refresh and load-more call the presenter's getFriendLocations with that id and the page
 * counter p. Results return through showFriedLocations, which resets or extends the list shared
 * with FriendLocationAdapter. onEmpty and onError stop both animations and step p back.
 * processLogic starts the first load through autoRefresh, which leads into onRefresh.
 */
package com.ixdevan.zszj.ui.mine

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.util.StatusBarUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_friend_location.*

/**
 * desc 列表定位
 */
class FriendLocationActivity : BaseActivity<ApplyContract.Present>(), ApplyContract.View,OnRefreshListener,OnLoadMoreListener {

    // Page to request: 1 after a refresh, raised before each load-more and lowered when that page
    // is empty or fails, so a failed p=3 leaves p=2 and the next load-more asks for 3 again.
    private var p = 1
    private var user_id = ""
    private var adapter: FriendLocationAdapter? = null
    private var list: MutableList<LocationBean> = mutableListOf()
    // Returns a fresh ApplyPresent attached to this activity on every call, so each request from
    // onRefresh and onLoadMore goes through a newly built presenter.
    override fun getMPresenter(): ApplyContract.Present {
        return ApplyPresent().apply {
            attachView(this@FriendLocationActivity)
        }
    }


    override fun getLayoutRes(): Int {
        return R.layout.activity_friend_location
    }

    override fun initAll() {
        StatusBarUtil.setLightMode(this)
        tv_title.text = "轨迹"
        user_id = intent.getStringExtra("user_id")
        location_recycle.layoutManager = LinearLayoutManager(mContext)
        adapter = FriendLocationAdapter(list)
        adapter?.bindToRecyclerView(location_recycle)


    }

    override fun setListener() {
        iv_left.setOnClickListener {
            finish()
        }
        refresh_view.setOnRefreshListener(this)
        refresh_view.setOnLoadMoreListener(this)
    }

    override fun processLogic() {
        refresh_view.autoRefresh()
    }

    override fun showFriendList(it: MutableList<ApplyBean>?) {

    }

    override fun showApplyList(it: MutableList<ApplyBean>?) {
    }

    override fun agreeOrRefuseSuccess() {
    }

    override fun showFriedLocations(it: MutableList<LocationBean>?) {
        // Both animations are ended because this callback answers either a refresh or a load-more.
        refresh_view?.finishRefresh()
        refresh_view?.finishLoadMore()
        // Page 1 replaces the contents and shows layout_empty when nothing came back; later pages
        // append to the same list the adapter was built with.
        if (p == 1) {
            list.clear()
            if (!it.isNullOrEmpty()) {
                list.addAll(it)
                adapter?.setNewData(list)
            } else {
                adapter?.setNewData(list)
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
        getMPresenter().getFriendLocations(user_id, p)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        p++
        getMPresenter().getFriendLocations(user_id, p)
    }
}
