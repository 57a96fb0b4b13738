/*
 * Edits the user's nickname. The field is filled in from the cached user, and a non-empty value is
 * sent to the shared settings presenter. On success the cached user takes the name returned in the
 * response and the screen closes. Errors and empty results do nothing, so the screen stays open.
 */
package com.ixdevan.zszj.ui.mine

import android.content.Context
import android.text.TextUtils

import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import kotlinx.android.synthetic.main.activity_change_nick.*

class ChangeNickActivity : BaseActivity<SetContract.Present>(), SetContract.View {

    override fun getMPresenter(): SetContract.Present = SetPresent().apply { attachView(this@ChangeNickActivity) }


    override fun initAll() {
        tv_title.text = "修改昵称"
        et_user_nickname.setText(MyApplication.getInstance().user.user_name)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            finish()
        }
        btn_clear.setOnClickListener {
            et_user_nickname.setText("")
        }
        btn_save.setOnClickListener {
            // Only an empty field is rejected, with no request and no message. Text made only of
            // spaces still passes this check.
            if (TextUtils.isEmpty(et_user_nickname.text.toString())) {
                return@setOnClickListener
            }
            // Only the nickname carries a value. The other three arguments are passed as empty
            // strings and -1.
            mPresenter.editUserInfo(et_user_nickname.text.toString(), "", "", -1)
        }
    }

    override fun processLogic() {
    }

    override fun getLayoutRes(): Int = R.layout.activity_change_nick

    override fun getContext(): Context = mContext

    override fun submitSuccess() {
    }

    override fun destroySuccess() {
    }

    override fun editInfoSuccess(editInfo: EditInfoBean) {
        // The stored name comes from the response, not from the text field. The changed user
        // object is then handed back through setUser.
        val user = MyApplication.getInstance().user
        user.user_name = editInfo.name
        MyApplication.getInstance().setUser(user)
        finish()
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }
}
