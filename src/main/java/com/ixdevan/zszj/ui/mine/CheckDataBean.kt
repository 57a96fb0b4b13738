package com.ixdevan.zszj.ui.mine

/**
 * Latest published version and where to download it.
 */
class CheckDataBean {
    var versionCode: Int = 0
    var url: String = ""
}
