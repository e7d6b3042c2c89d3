package com.gallaria.userapp.retrofit.api_response.live_bookings

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the type is used: the app reads none of its JSON fields.
 */
class OffDaysTypes : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OffDaysTypes> {
		override fun createFromParcel(parcel: Parcel): OffDaysTypes {
			return OffDaysTypes()
		}

		override fun newArray(size: Int): Array<OffDaysTypes?> {
			return arrayOfNulls(size)
		}
	}
}
