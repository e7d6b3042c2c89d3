/*
 * Holds values the summary screen publishes for other code to read.
 */
package com.gallaria.userapp.activity.everythingok

import android.content.Context

var dateoftravel: String = ""
var traveltime: String = ""
var everythingDetailContext: Context? = null
