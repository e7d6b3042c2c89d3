/*
 * Holds the top-level payment-list response: Gson fills the payments list and the status code, and
 * the class round-trips through a Parcel. The list is written as a presence flag, then its size,
 * then each PaymentsItem body in order. The constructor reads the same sequence, so any change to
 * one side must be mirrored in the other.
 */
package com.gallaria.userapp.retrofit.api_response.payment_list_api_response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentListApiResponse(

	@SerializedName("payments")
	val payments: ArrayList<PaymentsItem>? = null,

	@SerializedName("status")
	val status: Int? = null
) : Parcelable {
	// Each nullable field is preceded by a presence flag (1 = present, 0 = null)
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) {
			// The stored size decides exactly how many PaymentsItem bodies are consumed. An empty
			// list round-trips as flag 1 and size 0, which keeps it distinct from null (flag 0).
			val size = parcel.readInt()
			val list = ArrayList<PaymentsItem>(size)
			repeat(size) {
				list.add(PaymentsItem.CREATOR.createFromParcel(parcel))
			}
			list
		} else {
			null
		},
		if (parcel.readInt() != 0) parcel.readInt() else null) {
	}

	/**
	 * status follows the list, so it is read only after every payment body has been consumed.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (payments != null) {
			parcel.writeInt(1)
			parcel.writeInt(payments.size)
			for (item in payments) {
				item.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		if (status != null) {
			parcel.writeInt(1)
			parcel.writeInt(status)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PaymentListApiResponse> {
		override fun createFromParcel(parcel: Parcel): PaymentListApiResponse {
			return PaymentListApiResponse(parcel)
		}

		override fun newArray(size: Int): Array<PaymentListApiResponse?> {
			return arrayOfNulls(size)
		}
	}
}
