/*
 * Sends each membership request with Net.post and a Net.Callback, then passes the converted result
 * to mView. Every failure goes to mView.onError. Responses arrive untyped, so fastjson serialises
 * them back to text and parses them into beans. The second Callback argument is true for the three
 * payment calls and false for the data loads. mView is safe-called, so results that arrive with no
 * view attached are dropped.
 */
package com.ixdevan.zszj.ui.vip

import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.main.UserBean

class VipPresent :  VipContract.Present(){

    override fun rechargeList() {
        Net.post( mContext,UrlUtils().rechargeList,emptyMap(),object : Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
                // The JSON round trip turns the untyped list into a VipBean list.
                mView?.rechargeList(JSON.parseArray(JSON.toJSONString(t), VipBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

    override fun rechargeOrder(id: Int) {
        // Sends the plan id as "id" and reads order_no from the response, parsed as a VipBean.
        Net.post(mContext,UrlUtils().rechargeOrder,mapOf(Pair("id",id)),object :Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
                val bean = JSON.parseObject(JSON.toJSONString(t), VipBean::class.java)
                mView?.rechargeOrder(bean.order_no)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun aliPayment(order_no: String) {
        Net.post(mContext,UrlUtils().aliPayment,mapOf(Pair("order_no",order_no)),object :Net.Callback(mContext,true){
            override fun onSuccess(t: Any?) {
                // The response text is passed unchanged as the Alipay payment string.
                mView?.aliPayment(t.toString())
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun rechargeAli(recharge_id: String) {
        // Goes straight from a plan id to a payment string, with no order-number step, ending in
        // the same view callback as aliPayment.
        Net.post(mContext,UrlUtils().payByAli,mapOf(Pair("recharge_id",recharge_id)),object :Net.Callback(mContext,true){
            override fun onSuccess(t: Any?) {
                mView?.aliPayment(t.toString())
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun rechargeWx(recharge_id: String) {
        Net.post(mContext,UrlUtils().payByWx,mapOf(Pair("recharge_id",recharge_id)),object :Net.Callback(mContext,true){
            override fun onSuccess(t: Any?) {
                // The WeChat payment parameters are parsed into a WXBean for the SDK call.
                mView?.rechargeWx(JSON.parseObject(JSON.toJSONString(t),WXBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun userInfo() {
        Net.post(mContext,UrlUtils().userInfo,emptyMap(),object : Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
                val bean = JSON.parseObject(JSON.toJSONString(t), UserBean::class.java)
                mView?.userInfo(bean)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
