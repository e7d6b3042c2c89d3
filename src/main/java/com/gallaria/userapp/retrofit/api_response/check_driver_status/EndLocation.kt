package com.gallaria.userapp.retrofit.api_response.check_driver_status

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the type is used: the app reads none of its JSON fields.
 */
class EndLocation : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<EndLocation> {
		override fun createFromParcel(parcel: Parcel): EndLocation {
			return EndLocation()
		}

		override fun newArray(size: Int): Array<EndLocation?> {
			return arrayOfNulls(size)
		}
	}
}
