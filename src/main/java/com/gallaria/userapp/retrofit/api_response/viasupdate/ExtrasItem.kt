/*
 * A charge and name pair that Gson reads from JSON, both kept as strings, which can also be
 * written to and rebuilt from a Parcel.
 */
package com.gallaria.userapp.retrofit.api_response.viasupdate

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExtrasItem(@SerializedName("charge") val charge: String? = null,
                      @SerializedName("name") val name: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(charge)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtrasItem> {
        override fun createFromParcel(parcel: Parcel): ExtrasItem {
            // Reads in the same order writeToParcel wrote: charge first, then name, so changing
            // either side alone swaps the fields.
            return ExtrasItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ExtrasItem?> {
            return arrayOfNulls(size)
        }
    }
}
