/*
 * Pages through an array of fragments, identifying each page by its title rather than by its
 * position.
 */
package com.ixdevan.zszj.widget

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class CustomFragmentPagerAdapter2(var titles: Array<String>?, var mFragments: Array<Fragment>?, var fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return mFragments!![position]
    }

    override fun getCount(): Int {
        return mFragments!!.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the title's hash, so a page keeps its id if it moves; a null titles array
        // gives 0 for every page.
        return titles?.get(position)?.hashCode()?.toLong() ?: 0L
    }
}
