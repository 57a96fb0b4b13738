/*
 * Home tab fragment. Its add-location row opens AddLocationActivity, and processLogic loads the
 * earth drawable into earth_img through ImageLoader.
 */
package com.ixdevan.zszj.ui.home

import android.widget.LinearLayout
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseFragment2
import com.ixdevan.zszj.util.ImageLoader
import org.jetbrains.anko.startActivity

class HomeFragment : BaseFragment2(){

    override fun setListener() {

        // requireView throws if the fragment's view is not created yet, so setListener must run
        // after the view exists.
        requireView().findViewById<LinearLayout>(R.id.ll_add_location).setOnClickListener {
            requireActivity().startActivity<AddLocationActivity>()
        }
    }

    override fun initAll() {

    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_home
    }

    override fun processLogic() {
        ImageLoader.loadImageResourse(mContext,requireView().findViewById(R.id.earth_img),R.drawable.earth)

    }

}
