package com.gallaria.userapp.retrofit.api_response.payment_list_api_response

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the type is used: the app reads none of its JSON fields.
 */
class BookingExtra : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<BookingExtra> {
		override fun createFromParcel(parcel: Parcel): BookingExtra {
			return BookingExtra()
		}

		override fun newArray(size: Int): Array<BookingExtra?> {
			return arrayOfNulls(size)
		}
	}
}
