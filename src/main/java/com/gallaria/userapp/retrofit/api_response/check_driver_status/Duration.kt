/*
 * A text and an int value, read by Gson from the keys text and value and passed between Android
 * components as a Parcelable. writeToParcel writes the text and then the value behind a 1/0
 * presence flag, and createFromParcel reads them in that order.
 */
package com.gallaria.userapp.retrofit.api_response.check_driver_status

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Duration(

	@field:SerializedName("text")
	val text: String? = null,

	@field:SerializedName("value")
	val value: Int? = null
) : Parcelable {

	// Nullable numbers and objects are preceded by a flag: 1 if a value follows, 0 for null.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(text)
		// Example: value 300 writes 1 and 300, while null writes only 0.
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

	companion object CREATOR : Parcelable.Creator<Duration> {
		override fun createFromParcel(parcel: Parcel): Duration {
			return Duration(
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null
			)
		}

		override fun newArray(size: Int): Array<Duration?> {
			return arrayOfNulls(size)
		}
	}
}
