/*
 * Holds a distance as display text plus an optional integer value, mapped by Gson and made
 * parcelable.
 */
package com.gallaria.userapp.retrofit.api_response.check_driver_status

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Distance(

	@field:SerializedName("text")
	val text: String? = null,

	@field:SerializedName("value")
	val value: Int? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(text)
		// Writes a 1 before the value, or a lone 0 for null, so createFromParcel reads the flag
		// first. For example, 1200 is written as ints 1 and 1200.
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

	companion object CREATOR : Parcelable.Creator<Distance> {
		override fun createFromParcel(parcel: Parcel): Distance {
			return Distance(
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null
			)
		}

		override fun newArray(size: Int): Array<Distance?> {
			return arrayOfNulls(size)
		}
	}
}
