/*
 * One extra on a single booking: the BookingExtra plus an int value. Gson reads them from
 * booking_extra and value, and Android components pass them as a Parcelable. Each field is written
 * behind a 1/0 presence flag, and createFromParcel reads them back in that order.
 */
package com.gallaria.userapp.retrofit.api_response.Single_Booking_response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExtrasItem(

	@field:SerializedName("booking_extra")
	val bookingExtra: BookingExtra? = null,

	@field:SerializedName("value")
	val value: Int? = null
) : Parcelable {

	// Nullable numbers and objects are preceded by a flag: 1 if a value follows, 0 for null.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (bookingExtra != null) {
			parcel.writeInt(1)
			// The extra's own fields are written inline, so they sit between its flag and the
			// value's flag.
			bookingExtra.writeToParcel(parcel, 0)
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
			return ExtrasItem(
				if (parcel.readInt() != 0) BookingExtra.CREATOR.createFromParcel(parcel) else null,
				if (parcel.readInt() != 0) parcel.readInt() else null
			)
		}

		override fun newArray(size: Int): Array<ExtrasItem?> {
			return arrayOfNulls(size)
		}
	}
}
