package com.gallaria.userapp.retrofit.api_response.Single_Booking_response

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the type is used: the app reads none of its JSON fields.
 */
class ClientUser : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ClientUser> {
		override fun createFromParcel(parcel: Parcel): ClientUser {
			return ClientUser()
		}

		override fun newArray(size: Int): Array<ClientUser?> {
			return arrayOfNulls(size)
		}
	}
}
