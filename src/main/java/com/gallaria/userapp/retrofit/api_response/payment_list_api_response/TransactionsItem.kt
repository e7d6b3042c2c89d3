/*
 * Holds one transaction within a payment, mapped from JSON by Gson and carried through a Parcel.
 * amount is typed Any?, so Gson stores a JSON number as a Double and a string as a String. amount
 * is written with writeValue and read with readValue. The two nullable Ints carry presence flags,
 * and the strings are written directly. The constructor must read in the same order:
 * braintreeTransactionId, amount, typeText, id, createDate, type.
 */
package com.gallaria.userapp.retrofit.api_response.payment_list_api_response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TransactionsItem(

	@SerializedName("braintree_transaction_id")
	val braintreeTransactionId: String? = null,

	@SerializedName("amount")
	val amount: Any? = "",

	@SerializedName("type_text")
	val typeText: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("create_date")
	val createDate: String? = null,

	@SerializedName("type")
	val type: Int? = null
) : Parcelable {
	// Nullable Int fields are preceded by a presence flag (1 = present, 0 = null)
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readValue(Any::class.java.classLoader),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() else null) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(braintreeTransactionId)
		// writeValue records a type tag ahead of the value, null included, so readValue rebuilds
		// the same kind of value without a separate flag.
		parcel.writeValue(amount)
		parcel.writeString(typeText)
		// For example, id=7 writes 1, 7, while a null type writes only 0.
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(id)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(createDate)
		if (type != null) {
			parcel.writeInt(1)
			parcel.writeInt(type)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TransactionsItem> {
		override fun createFromParcel(parcel: Parcel): TransactionsItem {
			return TransactionsItem(parcel)
		}

		override fun newArray(size: Int): Array<TransactionsItem?> {
			return arrayOfNulls(size)
		}
	}
}
