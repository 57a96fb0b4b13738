/*
 * Declares the contract for the settings screens: an abstract presenter with requests to submit a
 * question, destroy the account and edit the profile, and a view with matching success callbacks.
 */
package com.ixdevan.zszj.ui.mine

import com.ixdevan.zszj.base.BasePresent
import com.ixdevan.zszj.base.BaseView

class SetContract {
    interface View : BaseView {
        fun editInfoSuccess(editInfo: EditInfoBean)
        fun submitSuccess()
        fun destroySuccess()
    }

    abstract class Present : BasePresent<View>() {
        abstract fun submitQuestion(content: String)
        abstract fun destroyAccount()
        abstract fun editUserInfo(
            nickname: String,
            birthday: String,
            head_picture: String,
            sex: Int
        )
    }
}
