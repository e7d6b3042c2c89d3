/*
 * Holds one extra entry of a payment-list response, filled by Gson from the JSON keys in its
 * annotations, and converts it to and from an Android Parcel. writeToParcel and the Parcel
 * constructor must stay in step. Each field is a flag int, followed by its value when present, in
 * the order bookingExtra, id, value. The BookingExtra body is written and read inline between
 * them.
 */
package com.gallaria.userapp.retrofit.api_response.payment_list_api_response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExtrasItem(

	@SerializedName("booking_extra")
	val bookingExtra: BookingExtra? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("value")
	val value: Int? = null
) : Parcelable {
	// Each nullable field is preceded by a presence flag (1 = present, 0 = null)
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) BookingExtra.CREATOR.createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) parcel.readInt() else null) {
	}

	/**
	 * A null field leaves only its 0 flag. For example, a null bookingExtra, id=5 and a null value
	 * write the ints 0, 1, 5, 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (bookingExtra != null) {
			parcel.writeInt(1)
			bookingExtra.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(id)
		} else {
			parcel.writeInt(0)
		}
		if (value != null) {
			parcel.writeInt(1)
			parcel.writeInt(value)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ExtrasItem> {
		override fun createFromParcel(parcel: Parcel): ExtrasItem {
			return ExtrasItem(parcel)
		}

		override fun newArray(size: Int): Array<ExtrasItem?> {
			return arrayOfNulls(size)
		}
	}
}
