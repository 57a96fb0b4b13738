package com.ixdevan.zszj.ui.home

import java.io.Serializable

/**
 * One phone-book row; either column may be missing in the contacts provider.
 */
class ContactBean : Serializable {
    var userName: String? = ""
    var userPhone: String? = ""
}
