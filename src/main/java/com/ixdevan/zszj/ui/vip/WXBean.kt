package com.ixdevan.zszj.ui.vip

/**
 * WeChat pay request parameters as the server signs them.
 */
class WXBean {
    var appid: String = ""
    var partnerid: String = ""
    var prepayid: String = ""
    var packageValue: String = ""
    var noncestr: String = ""
    var timestamp: String = ""
    var sign: String = ""
}
