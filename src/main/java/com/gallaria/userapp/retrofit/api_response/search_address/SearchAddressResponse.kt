/*
 * SearchAddressResponse holds one address search result, with Gson mapping its fields from JSON
 * keys, and implements Parcelable so it can be passed between Android components. writeToParcel
 * writes all eleven fields in declaration order, and the Parcel constructor reads them back in
 * that exact order, so any added or reordered field must change both. Nullable ints carry a
 * presence flag ahead of the value.
 */
package com.gallaria.userapp.retrofit.api_response.search_address

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SearchAddressResponse(
    @SerializedName("address") val address: String? = null,
    @SerializedName("addresskey") val addresskey: String? = null,
    @SerializedName("postcode") val postcode: String? = "",
    @SerializedName("id") val id: String? = null,
    @SerializedName("used") val used: Int? = null,
    @SerializedName("priority") val priority: Int? = null,
    @SerializedName("category") val category: String? = "",
    @SerializedName("value") val value: String? = "",
    @SerializedName("lat") val lat: String? = "",
    @SerializedName("lng") val lng: String? = "",
    @SerializedName("postion") var postion : String ?="A"

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // nullable ints are written as a presence flag followed by the value
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(addresskey)
        parcel.writeString(postcode)
        parcel.writeString(id)
        // For example, used = 3 writes 1 then 3, while used = null writes only 0, so the reader
        // consumes one int and yields null.
        if (used != null) {
            parcel.writeInt(1)
            parcel.writeInt(used)
        } else {
            parcel.writeInt(0)
        }
        if (priority != null) {
            parcel.writeInt(1)
            parcel.writeInt(priority)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(category)
        parcel.writeString(value)
        parcel.writeString(lat)
        parcel.writeString(lng)
        // A null postion is read back as null rather than the "A" default, because the Parcel
        // constructor passes every argument explicitly.
        parcel.writeString(postion)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances from a Parcel, and newArray returns an array
     * of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<SearchAddressResponse> {
        override fun createFromParcel(parcel: Parcel): SearchAddressResponse {
            return SearchAddressResponse(parcel)
        }

        override fun newArray(size: Int): Array<SearchAddressResponse?> {
            return arrayOfNulls(size)
        }
    }


}
