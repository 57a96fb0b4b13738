package com.ixdevan.zszj.util.pay

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import com.ixdevan.zszj.ui.vip.WXBean
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.luck.picture.lib.rxbus2.RxBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

object PaymentUtil {

    /**
     * Pays the signed Alipay order on a worker thread (PayTask blocks), then reports the outcome on
     * the main thread; success also posts PayEvent(0) on RxBus.
     */
    fun payAlipay(context: Context, orderInfo: String) {
        val activity = context as Activity
        Thread {
            val result = PayTask(activity).payV2(orderInfo, true)
            val resultStatus = result["resultStatus"]
            activity.runOnUiThread {
                when (resultStatus) {
                    "9000" -> {
                        ToastUtils.showShort("支付成功")
                        RxBus.getDefault().post(PayEvent(0))
                    }
                    "6001" -> ToastUtils.showShort("支付已取消")
                    else -> ToastUtils.showShort("支付失败")
                }
            }
        }.start()
    }

    /** Opens WeChat with the payment the server prepared. */
    fun payWxPayment(api: IWXAPI?, wxBean: WXBean) {
        val req = PayReq()
        req.appId = wxBean.appid
        req.partnerId = wxBean.partnerid
        req.prepayId = wxBean.prepayid
        req.packageValue = wxBean.packageValue
        req.nonceStr = wxBean.noncestr
        req.timeStamp = wxBean.timestamp
        req.sign = wxBean.sign
        api?.sendReq(req)
    }
}
