/*
 * Declares two process-wide mutable top-level values: an activity reference and a promo code
 * string.
 */
package com.gallaria.userapp.activity.booking_details

import android.app.Activity

var bookingDetailContext: Activity? = null
var promocodeValue = ""
