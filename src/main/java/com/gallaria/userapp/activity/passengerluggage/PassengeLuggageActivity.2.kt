package com.gallaria.userapp.activity.passengerluggage

import android.app.Activity

import com.gallaria.userapp.retrofit.api_response.bookingQuoteResponse.Quote
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject

/**
 * Process-wide state shared between screens; stays null, empty or zero until assigned.
 */
var routesJsonObject: JsonObject? = null
var sourceLatLng: LatLng? = null
var dropLatLng: LatLng? = null
var quote:Quote?=null
var selectedCarName=""
var passengersCount=0
var passengerLuggageContext: Activity?=null
