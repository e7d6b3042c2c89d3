/*
 * Gson decodes the car-type reply into this holder, filling carTypes, status and message from
 * their JSON keys; absent keys stay null.
 */
package com.gallaria.userapp.retrofit.api_response.cartype

import com.google.gson.annotations.SerializedName

data class CarTypeResponse (

    @SerializedName("carTypes"    ) val carTypes    : List<CarTypesItem>?      = null,
    @SerializedName("status"      ) val status      : Int?                     = null,
    @SerializedName("message"     ) val message     : String?                  = null

)
