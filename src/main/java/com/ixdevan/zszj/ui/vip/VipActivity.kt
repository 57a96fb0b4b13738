/*
 * Runs the membership purchase screen. It shows the user's current membership status, a
 * three-column grid of price plans, and a submit button that opens a payment-method dialog. The
 * presenter loads the user info and the plan list, and its callbacks refresh the header and the
 * adapter. The field id tracks the selected plan and is what gets charged. Alipay goes through
 * rechargeAli, then aliPayment, then PaymentUtil.payAlipay; WeChat goes through rechargeWx, then
 * the rechargeWx callback, then payWxPayment. The RxBus registration made in initAll lasts until
 * onDestroy, so a PayEvent can close the screen.
 */
package com.ixdevan.zszj.ui.vip

import android.content.Context
import android.support.v7.widget.GridLayoutManager

import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.base.WebViewActivity
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.main.UserBean
import com.ixdevan.zszj.util.ImageLoader
import com.ixdevan.zszj.util.StatusBarUtil
import com.ixdevan.zszj.util.pay.PayEvent
import com.ixdevan.zszj.util.pay.PaymentUtil
import com.ixdevan.zszj.util.utilcode.StringUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.ixdevan.zszj.widget.DialogBuyVip
import com.luck.picture.lib.rxbus2.RxBus
import com.luck.picture.lib.rxbus2.Subscribe
import com.luck.picture.lib.rxbus2.ThreadMode
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_vip.*
import org.jetbrains.anko.startActivity

class VipActivity : BaseActivity<VipContract.Present>(), VipContract.View {

    /**
     * Id of the selected plan. It is 0 until rechargeList or an item tap sets it, and it is sent
     * as a string to both recharge calls.
     */
    var id: Int = 0
    var adapter:VipAdapter? =null
    private var api: IWXAPI? = null

    /**
     * The presenter is attached to this view as soon as it is built, so its callbacks can reach
     * the activity.
     */
    override fun getMPresenter(): VipContract.Present {
        return VipPresent().apply {
            attachView(this@VipActivity)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_vip
    }

    override fun initAll() {
        // Registering lets onDataSynEvent receive PayEvent; the matching unregister is in
        // onDestroy.
        RxBus.getDefault().register(this)
        StatusBarUtil.setTranslucentForImageView(this, 0,ll_title)
        tv_title.text = "购买服务"
        rv.layoutManager=GridLayoutManager(mContext, 3)

        // The adapter starts empty and is filled later by rechargeList through setNewData.
        adapter = VipAdapter(ArrayList<VipBean>())
        adapter?.bindToRecyclerView(rv)

        ImageLoader.loadHead(mContext, imageView, MyApplication.getInstance().user.head_photo)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }

        adapter?.setOnItemClickListener { _, _, position ->
            val item:VipBean? = adapter?.getItem(position)
            // Single selection: every plan's flag is rewritten so only the tapped one is true.
            // Tapping position 2 of three plans leaves false, false, true, and the full redraw
            // clears the old highlight.
            adapter?.data?.forEachIndexed { index, vipBean -> vipBean.isChecked = index==position }
            id = item?.id!!
            adapter?.notifyDataSetChanged()
        }


        btn_subumit.setOnClickListener {
            // Purchase is blocked until the agreement checkbox is ticked.
            if(!cb_read_rule.isChecked){
                ToastUtils.showShort("请阅读并同意《付费会员协议》")
                return@setOnClickListener
            }

            // The dialog reports the chosen method: 1 pays by Alipay and 2 by WeChat, and any
            // other value does nothing.
            DialogBuyVip(mContext){
                when(it){
                    1->{
                        mPresenter.rechargeAli(id.toString())
                    }
                    2->{
                        mPresenter.rechargeWx(id.toString())
                    }else->{
                }
                }

            }.show()
        }

        tv_buy_rule.setOnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().memberPayRule)
        }
    }

    override fun processLogic() {
        mPresenter.userInfo()
        mPresenter.rechargeList()
    }

    /**
     * Reloads status and plans each time the screen returns to the foreground, for example after
     * coming back from a payment app.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.userInfo()
        mPresenter.rechargeList()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    override fun rechargeList(mutableList: MutableList<VipBean>?) {
        adapter?.setNewData(mutableList)
        // Each load resets the selection to the first plan, so any earlier tap is dropped.
        adapter?.data?.forEachIndexed { index, vipBean -> vipBean.isChecked=index ==0 }
        if(mutableList==null || mutableList.isEmpty()){
            ToastUtils.showLong("会员价格列表为空")
        }else{
            // Keeps id in step with the highlighted first plan.
            id = mutableList[0].id
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Turns an order number into an Alipay payment request.
     */
    override fun rechargeOrder(order_no: String) {
        mPresenter.aliPayment(order_no)
    }

    override fun aliPayment(s: String) {
        PaymentUtil.payAlipay(mContext,s)
    }

    override fun userInfo(userBean: UserBean) {
        tv_username.text = userBean.user_name

        // Permanent members get a disabled button; other members see their expiry date and a
        // renewal label.
        if(userBean.vip == 1){
            if(StringUtils.equals(userBean.day,"永久")){
                tv_vip.text = "永久"

                btn_subumit.text = "已是永久会员"
                btn_subumit.isEnabled=false
            }else{
                tv_vip.text = userBean.day + "到期，购买后有效期将顺延"

                btn_subumit.text = "续费"
            }
        }else{
            tv_vip.text = "未开通"
        }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun rechargeWx(wxBean: WXBean) {
        // The API object is rebuilt and registered on every WeChat response, before checking
        // whether the client is installed.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
        api?.registerApp("YOUR_WECHAT_APP_ID")

        if(api?.isWXAppInstalled!!){
            PaymentUtil.payWxPayment(api,wxBean)
        }else{
            ToastUtils.showShort("未安装用户端")
        }
    }


    /**
     * Only a PayEvent of type 0 closes the screen; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(event: PayEvent){
        if(event.type==0){
            finish()
        }
    }
}
