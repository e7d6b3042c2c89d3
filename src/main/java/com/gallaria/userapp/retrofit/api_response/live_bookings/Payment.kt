/*
 * Holds one payment record that Gson fills from JSON through the SerializedName keys, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the eight fields in
 * constructor order and CREATOR.createFromParcel reads them back in that same order. Both must
 * change together whenever a field is added, removed or reordered.
 */
package com.gallaria.userapp.retrofit.api_response.live_bookings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Payment(

    @SerializedName("amount_left")
    val amountLeft: String? = "",

    @SerializedName("amount")
    val amount: Double? = null,

    @SerializedName("amount_left_cash")
    val amountLeftCash: Int? = null,

    @SerializedName("type_text")
    val typeText: String? = null,

    @SerializedName("external_id")
    val externalId: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("type")
    val type: Int? = null,

    @SerializedName("create_date")
    val createDate: String? = null
) : Parcelable {

    // Nullable numbers are preceded by a flag: 1 if a value follows, 0 for null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings are written without a flag because writeString and readString carry null
        // themselves.
        parcel.writeString(amountLeft)
        // For amount = 12.5 the parcel gets 1 and then 12.5; for null it gets only 0, so the
        // reader reads the flag and skips the double.
        if (amount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        } else {
            parcel.writeInt(0)
        }
        if (amountLeftCash != null) {
            parcel.writeInt(1)
            parcel.writeInt(amountLeftCash)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(typeText)
        parcel.writeString(externalId)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(createDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild a Payment from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            // Arguments are positional, so each read must line up with its matching write above.
            return Payment(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
