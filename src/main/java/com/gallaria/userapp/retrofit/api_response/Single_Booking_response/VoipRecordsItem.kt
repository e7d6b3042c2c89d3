/*
 * Carries one call record from a single-booking response, with start, end and creation times as
 * strings and whether the call connected, parsed by Gson and made Parcelable. Fields go in this
 * order: two strings, the flagged Boolean, then callStartTime.
 */
package com.gallaria.userapp.retrofit.api_response.Single_Booking_response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VoipRecordsItem(

	@SerializedName("call_end_time")
	val callEndTime: String? = null,

	@SerializedName("created_at")
	val createdAt: String? = null,

	@SerializedName("call_connected")
	val callConnected: Boolean? = null,

	@SerializedName("call_start_time")
	val callStartTime: String? = null
) : Parcelable{

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(callEndTime)
		writeString(createdAt)
		// Presence flag, followed by the value when present
		if (callConnected != null) {
			writeInt(1)
			// The Boolean travels as an int, so a connected call writes 1, 1 and an unconnected
			// one writes 1, 0.
			writeInt(if (callConnected) 1 else 0)
		} else {
			writeInt(0)
		}
		writeString(callStartTime)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<VoipRecordsItem> = object: Parcelable.Creator<VoipRecordsItem> {
			override fun createFromParcel(source: Parcel): VoipRecordsItem {
				return VoipRecordsItem(
					source.readString(),
					source.readString(),
					if (source.readInt() != 0) source.readInt() != 0 else null,
					source.readString()
				)
			}

			override fun newArray(size: Int): Array<VoipRecordsItem?> {
				return arrayOfNulls(size)
			}
		}
	}
}
