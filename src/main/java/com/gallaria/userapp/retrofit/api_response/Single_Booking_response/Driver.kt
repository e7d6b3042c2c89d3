/*
 * Driver details from a single booking: name, phones, position and rating. Gson reads them from
 * snake_case keys, and Android components pass them as a Parcelable. writeToParcel writes the
 * three strings and then each double behind a 1/0 presence flag. createFromParcel reads in exactly
 * that order.
 */
package com.gallaria.userapp.retrofit.api_response.Single_Booking_response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Driver(

	@field:SerializedName("internal_name")
	val internalName: String? = null,

	@field:SerializedName("mobile_phone")
	val mobilePhone: String? = null,

	@field:SerializedName("phone")
	val phone: String? = null,

	@field:SerializedName("lat")
	val lat: Double? = null,

	@field:SerializedName("lng")
	val lng: Double? = null,

	@field:SerializedName("rating_driver")
	val ratingDriver: Double? = null
) : Parcelable {

	// Nullable numbers and objects are preceded by a flag: 1 if a value follows, 0 for null.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Strings go first and need no flag because writeString accepts null.
		parcel.writeString(internalName)
		parcel.writeString(mobilePhone)
		parcel.writeString(phone)
		// Example: lat 51.5, lng null and rating 4.0 write 1, 51.5, 0, 1, 4.0 after the strings.
		if (lat != null) {
			parcel.writeInt(1)
			parcel.writeDouble(lat)
		} else {
			parcel.writeInt(0)
		}
		if (lng != null) {
			parcel.writeInt(1)
			parcel.writeDouble(lng)
		} else {
			parcel.writeInt(0)
		}
		if (ratingDriver != null) {
			parcel.writeInt(1)
			parcel.writeDouble(ratingDriver)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Driver> {
		override fun createFromParcel(parcel: Parcel): Driver {
			// The reads mirror the writes. A 0 flag gives null and skips the double, so the next
			// flag is read next.
			return Driver(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readDouble() else null,
				if (parcel.readInt() != 0) parcel.readDouble() else null,
				if (parcel.readInt() != 0) parcel.readDouble() else null
			)
		}

		override fun newArray(size: Int): Array<Driver?> {
			return arrayOfNulls(size)
		}
	}
}
