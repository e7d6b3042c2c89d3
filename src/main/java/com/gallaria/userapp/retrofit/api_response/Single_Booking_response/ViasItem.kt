/*
 * Carries one address with post code, coordinates and id from a single-booking response, parsed by
 * Gson and made Parcelable. Writer and reader must share one order: address, flagged lng,
 * postCode, flagged id, flagged lat.
 */
package com.gallaria.userapp.retrofit.api_response.Single_Booking_response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ViasItem(

	@SerializedName("address")
	val address: String? = null,

	@SerializedName("lng")
	val lng: Double? = null,

	@SerializedName("post_code")
	val postCode: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("lat")
	val lat: Double? = null
) : Parcelable{

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Inside with(dest) the bare write calls and the explicit dest calls go to the same Parcel.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(address)
		// Nullable numbers are preceded by a presence flag
		if (lng != null) {
			dest.writeInt(1)
			dest.writeDouble(lng)
		} else {
			dest.writeInt(0)
		}
		writeString(postCode)
		if (id != null) {
			dest.writeInt(1)
			dest.writeInt(id)
		} else {
			dest.writeInt(0)
		}
		// lat is written last, so a null lat adds only a single 0 int to the parcel.
		if (lat != null) {
			dest.writeInt(1)
			dest.writeDouble(lat)
		} else {
			dest.writeInt(0)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ViasItem> = object: Parcelable.Creator<ViasItem> {
			override fun createFromParcel(source: Parcel): ViasItem {
				// lng and lat are both flagged doubles, so swapping their order on only one side
				// would not fail but would quietly exchange the two coordinates.
				return ViasItem(
					source.readString(),
					if (source.readInt() != 0) source.readDouble() else null,
					source.readString(),
					if (source.readInt() != 0) source.readInt() else null,
					if (source.readInt() != 0) source.readDouble() else null
				)
			}

			override fun newArray(size: Int): Array<ViasItem?> {
				return arrayOfNulls(size)
			}
		}
	}
}
