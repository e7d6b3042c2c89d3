/*
 * Wraps a Ticket and an integer status from a response body and makes the pair Parcelable. The
 * nested ticket is written inline after a presence flag, so its bytes sit between that flag and
 * the status flag. Reading must consume them with Ticket.CREATOR before reading status.
 */
package com.gallaria.userapp.retrofit.api_response.client_support

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TicketHistoryResponse(

	@field:SerializedName("ticket")
	var ticket: Ticket? = null,

	@field:SerializedName("status")
	var status: Int? = null
) : Parcelable {
	// Nullable values are stored as a presence flag followed by the value
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) Ticket.CREATOR.createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) parcel.readInt() else null
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val ticket = this.ticket
		if (ticket != null) {
			parcel.writeInt(1)
			ticket.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		// This status is the response's own field and is written after the whole ticket tree,
		// separately from Ticket.status.
		val status = this.status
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

	companion object CREATOR : Parcelable.Creator<TicketHistoryResponse> {
		override fun createFromParcel(parcel: Parcel): TicketHistoryResponse {
			return TicketHistoryResponse(parcel)
		}

		override fun newArray(size: Int): Array<TicketHistoryResponse?> {
			return arrayOfNulls(size)
		}
	}

}
