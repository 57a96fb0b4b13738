/*
 * Collects feedback text and sends it through the shared settings presenter, closing the screen
 * once the submission succeeds. Only submitSuccess acts. The other view callbacks are empty, so an
 * error or empty result leaves the screen open with the text still in place.
 */
package com.ixdevan.zszj.ui.mine

import android.content.Context

import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_add_advice.*

class AddAdviceActivity : BaseActivity<SetContract.Present>(), SetContract.View {


    // The presenter is attached to this activity before it is returned, so its callbacks reach
    // this view.
    override fun getMPresenter(): SetContract.Present = SetPresent().apply {
        attachView(this@AddAdviceActivity)
    }

    override fun initAll() {
        StatusBarUtil.setLightMode(this)
        tv_title.text = "问题反馈"
    }

    override fun setListener() {
        btn_submit.setOnClickListener {
            // The field's text is sent exactly as typed, with no length or emptiness check on this
            // screen.
            mPresenter.submitQuestion(et_advice.text.toString())
        }
    }

    override fun processLogic() {
    }

    override fun getLayoutRes(): Int = R.layout.activity_add_advice

    override fun getContext(): Context = mContext

    override fun submitSuccess() {
        finish()
    }

    override fun destroySuccess() {
    }

    override fun editInfoSuccess(editInfo: EditInfoBean) {
    }

    override fun onError() {
    }

    override fun onEmpty() {
    }

}
