package com.ixdevan.zszj.ui.findlist

import android.os.Bundle

import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity2
import com.ixdevan.zszj.util.StatusBarUtil

import kotlinx.android.synthetic.main.activity_find_list.*

/**
 * Hosts the list of my find-links.
 */
class FindListActivity : BaseActivity2() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_find_list
    }

    override fun initAll() {
        StatusBarUtil.setLightMode(this)
        tv_title.text = "寻人记录"
    }

    override fun setListener() {
        iv_left.setOnClickListener { finish() }
    }

    override fun processLogic() {
        val args = Bundle()
        args.putInt("type", 1)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, FindListFragment.newInstance(args))
                .commit()
    }
}
