/*
 * Pairs the location screen's view callbacks with the presenter calls that load friends' positions
 * and upload this device's coordinates.
 */
package com.ixdevan.zszj.ui.location

import com.ixdevan.zszj.base.BasePresent
import com.ixdevan.zszj.base.BaseView

class LocationContract {
    interface View : BaseView {
        fun showFriendLocationList(multiList: MutableList<UserLocationBean>)
        fun uploadSuccess()
    }

    abstract class Present : BasePresent<View>() {
        abstract fun uploadMyLocation(longitude:String,latitude:String)
        abstract fun getFriendLocations()
    }
}
