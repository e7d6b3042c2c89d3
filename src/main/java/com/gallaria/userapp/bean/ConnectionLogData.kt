/*
 * Gson maps the JSON keys status, link, date and error here, and a missing key leaves an empty
 * string.
 */
package com.gallaria.userapp.bean

import com.google.gson.annotations.SerializedName

class ConnectionLogData {

    @SerializedName("status")
    var status: String = ""

    @SerializedName("link")
    var link: String = ""

    @SerializedName("date")
    var date: String = ""

    @SerializedName("error")
    var error: String = ""

}
