/*
 * Gson model of the vias update reply, holding a quote, a status code and a message, that also
 * writes itself to a Parcel. writeToParcel and createFromParcel walk the same sequence: a flag and
 * the quote, a flag and the status, then the message.
 */
package com.gallaria.userapp.retrofit.api_response.viasupdate

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateViasResponse(
    @SerializedName("quote") val quote: Quote? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null
) : Parcelable {

    // Nullable values are preceded by a 1/0 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (quote != null) {
            parcel.writeInt(1)
            // Quote must itself be Parcelable; writeParcelable records its class so readParcelable
            // can rebuild it with Quote's class loader.
            parcel.writeParcelable(quote, 0)
        } else {
            parcel.writeInt(0)
        }
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateViasResponse> {
        override fun createFromParcel(parcel: Parcel): UpdateViasResponse {
            // Each flag is read before its value, and 0 means null, so nothing more is read for
            // that field.
            return UpdateViasResponse(
                if (parcel.readInt() != 0) parcel.readParcelable<Quote>(Quote::class.java.classLoader) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpdateViasResponse?> {
            return arrayOfNulls(size)
        }
    }
}
