/*
 * Booking extra with an id and a name. Gson reads it from the keys id and name, and Android
 * components pass it as a Parcelable. writeToParcel writes the id behind a presence flag and then
 * the name. createFromParcel reads them back in the same order, so both methods must change
 * together.
 */
package com.gallaria.userapp.retrofit.api_response.Single_Booking_response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookingExtra(

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("name")
	val name: String? = null
) : Parcelable {

	// Nullable numbers and objects are preceded by a flag: 1 if a value follows, 0 for null.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (id != null) {
			parcel.writeInt(1)
			// Example: id 7 writes the ints 1 and 7, while a null id writes only 0.
			parcel.writeInt(id)
		} else {
			parcel.writeInt(0)
		}
		// writeString accepts null, so the name needs no flag.
		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<BookingExtra> {
		override fun createFromParcel(parcel: Parcel): BookingExtra {
			return BookingExtra(
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<BookingExtra?> {
			return arrayOfNulls(size)
		}
	}
}
