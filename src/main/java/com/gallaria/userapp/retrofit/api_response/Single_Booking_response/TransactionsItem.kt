/*
 * Holds one transaction entry from a single-booking response, filled by Gson from the snake_case
 * JSON keys, and lets it be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR must handle the six fields in one fixed order: string, flagged double, string, flagged
 * int, string, flagged int.
 */
package com.gallaria.userapp.retrofit.api_response.Single_Booking_response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TransactionsItem(

	@SerializedName("braintree_transaction_id")
	val braintreeTransactionId: String? = null,

	@SerializedName("amount")
	val amount: Double? = null,

	@SerializedName("type_text")
	val typeText: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("create_date")
	val createDate: String? = null,

	@SerializedName("type")
	val type: Int? = null
) : Parcelable{
	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(braintreeTransactionId)
		// Nullable numbers are preceded by a presence flag
		if (amount != null) {
			dest.writeInt(1)
			dest.writeDouble(amount)
		} else {
			dest.writeInt(0)
		}
		dest.writeString(typeText)
		if (id != null) {
			dest.writeInt(1)
			dest.writeInt(id)
		} else {
			dest.writeInt(0)
		}
		dest.writeString(createDate)
		if (type != null) {
			dest.writeInt(1)
			dest.writeInt(type)
		} else {
			dest.writeInt(0)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TransactionsItem> = object: Parcelable.Creator<TransactionsItem> {
			override fun createFromParcel(source: Parcel): TransactionsItem {
				// Reads in the exact write order, taking each flag int before choosing whether to
				// read the number: an amount of 12.5 was written as 1 then 12.5 and comes back as
				// 12.5, while a null id was written as a lone 0 and comes back as null.
				return TransactionsItem(
					source.readString(),
					if (source.readInt() != 0) source.readDouble() else null,
					source.readString(),
					if (source.readInt() != 0) source.readInt() else null,
					source.readString(),
					if (source.readInt() != 0) source.readInt() else null
				)
			}

			// Lets the platform allocate arrays of this type, with every slot starting as null.
			override fun newArray(size: Int): Array<TransactionsItem?> {
				return arrayOfNulls(size)
			}
		}
	}
}
