package com.gallaria.userapp.retrofit.api_response.check_driver_status

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the type is used: the app reads none of its JSON fields.
 */
class DriverTimeShiftsItem : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DriverTimeShiftsItem> {
		override fun createFromParcel(parcel: Parcel): DriverTimeShiftsItem {
			return DriverTimeShiftsItem()
		}

		override fun newArray(size: Int): Array<DriverTimeShiftsItem?> {
			return arrayOfNulls(size)
		}
	}
}
