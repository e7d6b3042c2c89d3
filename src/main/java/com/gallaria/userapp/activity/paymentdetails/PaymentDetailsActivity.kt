package com.gallaria.userapp.activity.paymentdetails

/**
 * Shared package-level values that start out empty.
 */
var nonceStrip: String? = ""

var nonceBraintree: String? = ""

var nonceBraintree3D: String? = ""

var transectionType : Int?  = 0
