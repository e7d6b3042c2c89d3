package com.gallaria.userapp.activity.main

import android.app.Activity

/**
 * Process-wide mutable state; it lasts only as long as the app process.
 */
public var fromToconfirmaPay = ""
public var showDriverFoundDialod = false
public var no_of_passengers = 0
public var check_in_luggage = 0
public var small_luggage = 0
public var mainActivity: Activity? = null
