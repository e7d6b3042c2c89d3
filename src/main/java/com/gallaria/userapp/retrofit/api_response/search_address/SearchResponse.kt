/*
 * SearchResponse wraps the address search results list and a status code from the JSON response,
 * and implements Parcelable. writeToParcel writes the list as a presence flag, its size and each
 * element's own parcel data, then writes the status as a flag and value. The Parcel constructor
 * reads the data back in the same order and hands each element to SearchAddressResponse.CREATOR.
 */
package com.gallaria.userapp.retrofit.api_response.search_address

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("results") val results: ArrayList<SearchAddressResponse>? = null,
    @SerializedName("status") val status : Int?=null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // list is written as a presence flag, then its size, then each element
        if (parcel.readInt() != 0) {
            // For example, two results are written as 1, 2 and then both elements' fields. Reading
            // size 2 presizes the list and calls createFromParcel twice, and each call consumes
            // exactly what one element wrote.
            val size = parcel.readInt()
            ArrayList<SearchAddressResponse>(size).apply {
                repeat(size) {
                    add(SearchAddressResponse.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (results != null) {
            parcel.writeInt(1)
            parcel.writeInt(results.size)
            results.forEach { i ->
                i?.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // The status comes after the list, so it is read correctly only once every element has
        // been fully consumed.
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResponse> {
        override fun createFromParcel(parcel: Parcel): SearchResponse {
            return SearchResponse(parcel)
        }

        override fun newArray(size: Int): Array<SearchResponse?> {
            return arrayOfNulls(size)
        }
    }


}
