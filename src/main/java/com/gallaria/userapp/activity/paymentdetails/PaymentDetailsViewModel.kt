package com.gallaria.userapp.activity.paymentdetails

/**
 * These two request codes must stay distinct.
 */
val DROP_IN_REQUEST = 100

val STRIP_IN_REQUEST = 101

/**
 * Reading this before it is assigned throws.
 */
lateinit var paymentIntentClientSecret: String

var paymentType = ""
