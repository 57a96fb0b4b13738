package com.ixdevan.zszj.ui.mine

class LocationBean {
    var address_info: String = ""
    var create_time: String = ""
}
