/*
 * Payment details of a single booking: the amount left, the amount, a type text and a payment
 * token. Gson reads them from snake_case keys, and Android components pass them as a Parcelable.
 * writeToParcel writes the two doubles behind 1/0 presence flags and then the two strings.
 * createFromParcel reads in the same order.
 */
package com.gallaria.userapp.retrofit.api_response.Single_Booking_response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Payment(

	@field:SerializedName("amount_left")
	val amountLeft: Double? = null,

	@field:SerializedName("amount")
	val amount: Double? = null,

	@field:SerializedName("type_text")
	val typeText: String? = null,

	@field:SerializedName("payment_token")
	val paymentToken: String? = null
) : Parcelable {

	// Nullable numbers and objects are preceded by a flag: 1 if a value follows, 0 for null.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Example: amountLeft null and amount 25.0 write 0, then 1 and 25.0.
		if (amountLeft != null) {
			parcel.writeInt(1)
			parcel.writeDouble(amountLeft)
		} else {
			parcel.writeInt(0)
		}
		if (amount != null) {
			parcel.writeInt(1)
			parcel.writeDouble(amount)
		} else {
			parcel.writeInt(0)
		}
		// Strings need no flag because writeString accepts null.
		parcel.writeString(typeText)
		parcel.writeString(paymentToken)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Payment> {
		override fun createFromParcel(parcel: Parcel): Payment {
			// A 0 flag gives null without reading a double, keeping the later reads aligned.
			return Payment(
				if (parcel.readInt() != 0) parcel.readDouble() else null,
				if (parcel.readInt() != 0) parcel.readDouble() else null,
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Payment?> {
			return arrayOfNulls(size)
		}
	}
}
