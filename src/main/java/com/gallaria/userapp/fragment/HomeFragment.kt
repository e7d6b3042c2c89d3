package com.gallaria.userapp.fragment

import com.gallaria.userapp.retrofit.api_response.search_address.SearchAddressResponse
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import java.util.TreeMap

/**
 * These are top-level properties, so one copy is shared process-wide and outlives any single
 * fragment instance.
 */
var pickupplaceAddress: String? = null
var dropplaceAddress: String? = null

var returnpickplaceAddress: String? = null
var returndropplaceAddress: String? = null

var categoryAddress: String? = null


var pickupLat: Double? = null
var pickupLong: Double? = null
var dropLat: Double? = null
var dropLong: Double? = null


var pickUpPlace: SearchAddressResponse? = null
var dropPlace: SearchAddressResponse? = null
var returnpickUpPlace: SearchAddressResponse? = null
var returndropPlace: SearchAddressResponse? = null


var pickUpTextView: Boolean = false
var roundTripcheckBox: Boolean = false
var dropUpTextView: Boolean = false

var datecovert: Date? = null
var datetoday: Date? = null

var showcancelBooking: Boolean = false


/**
 * TreeMap keeps the request keys sorted, so iteration order never depends on insertion order.
 */
var mapBookingRequest = TreeMap<String, String>()


/**
 * This list is shared and mutable. Any code that appends to it sees earlier points unless it
 * clears the list first.
 */
var polyLineList = ArrayList<LatLng>()


/**
 * Each request code must be distinct so a returned result can be matched to the screen that asked
 * for it.
 */
const val AUTOCOMPLETE_REQUEST_CODE2 = 22

const val AUTOCOMPLETE_REQUEST_CODE = 1
const val AUTOCOMPLETE_REQUEST_CODERetun = 12
const val AUTOCOMPLETE_REQUEST_CODERetunDrop = 222

const val AUTOCOMPLETE_REQUEST_CODE_VIAS = 16
const val STOP_REQUEST_CODE = 220
