/*
 * A postCode and value pair that Gson reads from JSON and that is Parcelable, so it can be
 * flattened into a Parcel and rebuilt from it.
 */
package com.gallaria.userapp.retrofit.api_response.viasupdate

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateViasItem(@SerializedName("postCode") val postCode: String? = null,
                          @SerializedName("value") val value: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order is the Parcel layout: createFromParcel reads postCode and then value, so
        // both methods must change together.
        parcel.writeString(postCode)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateViasItem> {
        override fun createFromParcel(parcel: Parcel): UpdateViasItem {
            return UpdateViasItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UpdateViasItem?> {
            return arrayOfNulls(size)
        }
    }

}
