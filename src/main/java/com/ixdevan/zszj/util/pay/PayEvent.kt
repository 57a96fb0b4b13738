package com.ixdevan.zszj.util.pay

/** Posted on EventBus when a payment ends; type 0 means paid. */
class PayEvent(val type: Int)
