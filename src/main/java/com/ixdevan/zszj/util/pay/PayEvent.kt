package com.ixdevan.zszj.util.pay

/** Posted on PictureSelector's RxBus when a payment ends; type 0 means paid. */
class PayEvent(val type: Int)
