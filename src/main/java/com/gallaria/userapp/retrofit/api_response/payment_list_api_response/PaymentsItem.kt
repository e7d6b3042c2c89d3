/*
 * Holds one payment record with its amounts, booking, invoice text and transaction history, mapped
 * from JSON by Gson and carried through a Parcel. Strings are written directly with writeString.
 * The booking object, amountLeftCash and the transactions list each get a presence flag first. The
 * constructor reads all nine fields in the same order that writeToParcel writes them. Booking and
 * TransactionsItem bodies are written inline, so their own formats must also match on both sides.
 */
package com.gallaria.userapp.retrofit.api_response.payment_list_api_response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentsItem(

	@SerializedName("amount_left")
	val amountLeft: String? = "",

	@SerializedName("amount")
	val amount: String? = "",

	@SerializedName("booking")
	val booking: Booking? = null,

	@SerializedName("amount_left_cash")
	val amountLeftCash: Int? = null,

	@SerializedName("type_text")
	val typeText: String? = null,

	@SerializedName("booking_invoice")
	val booking_invoice: String? = null,

	@SerializedName("external_id")
	val externalId: String? = null,

	@SerializedName("create_date")
	val createDate: String? = null,

	@SerializedName("transactions")
	val transactions: List<TransactionsItem>? = null
) : Parcelable {
	// Non-string nullable fields are preceded by a presence flag (1 = present, 0 = null)
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) Booking.CREATOR.createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) {
			// For example, flag 1 followed by size 2 makes this read exactly two TransactionsItem
			// bodies into an ArrayList.
			val size = parcel.readInt()
			val list = ArrayList<TransactionsItem>(size)
			repeat(size) {
				list.add(TransactionsItem.CREATOR.createFromParcel(parcel))
			}
			list
		} else {
			null
		}) {
	}

	/**
	 * Strings need no flag because writeString accepts null and readString returns it. A parcelled
	 * null is therefore passed back explicitly, so the "" defaults of amountLeft and amount do not
	 * apply on this path.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(amountLeft)
		parcel.writeString(amount)
		if (booking != null) {
			parcel.writeInt(1)
			booking.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		if (amountLeftCash != null) {
			parcel.writeInt(1)
			parcel.writeInt(amountLeftCash)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(typeText)
		parcel.writeString(booking_invoice)
		parcel.writeString(externalId)
		parcel.writeString(createDate)
		// Although transactions is declared as a List, the size prefix tells the reader how many
		// entries follow, and the reader rebuilds them as an ArrayList.
		if (transactions != null) {
			parcel.writeInt(1)
			parcel.writeInt(transactions.size)
			for (item in transactions) {
				item.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PaymentsItem> {
		override fun createFromParcel(parcel: Parcel): PaymentsItem {
			return PaymentsItem(parcel)
		}

		override fun newArray(size: Int): Array<PaymentsItem?> {
			return arrayOfNulls(size)
		}
	}
}
