/*
 * Holds one vehicle category's pricing, capacity and display settings, filled by Gson from the
 * JSON keys named in each SerializedName; because every field is nullable and defaults to null, a
 * missing key simply stays null. The class also packs itself into an Android Parcel by hand.
 * writeToParcel writes the fields in constructor order, and Creator.createFromParcel reads them
 * back by position in that same order. Adding, removing or reordering a field therefore needs
 * matching edits to the constructor, the writer and the reader, or every later value is read from
 * the wrong bytes.
 */
package com.gallaria.userapp.retrofit.api_response.check_driver_status

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarType(

	@field:SerializedName("image")
	val image: String? = null,

	@field:SerializedName("passengers")
	val passengers: Int? = null,

	@field:SerializedName("every_extra_distance_cost")
	val everyExtraDistanceCost: Double? = null,

	@field:SerializedName("minimum_charge")
	val minimumCharge: Double? = null,

	@field:SerializedName("every_extra_distance")
	val everyExtraDistance: Int? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("quick_quote_pricing")
	val quickQuotePricing: Int? = null,

	@field:SerializedName("long_distance")
	val longDistance: Int? = null,

	@field:SerializedName("show_on_booking_form")
	val showOnBookingForm: Boolean? = null,

	@field:SerializedName("price_unit")
	val priceUnit: Double? = null,

	@field:SerializedName("luggage")
	val luggage: Int? = null,

	@field:SerializedName("hand_luggage")
	val handLuggage: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("long_distance_adjustment")
	val longDistanceAdjustment: Int? = null,

	@field:SerializedName("short_name")
	val shortName: String? = null,

	@field:SerializedName("max_price_undispatched_booking")
	val maxPriceUndispatchedBooking: Double? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("dynamic_pricing_charge")
	val dynamicPricingCharge: Int? = null,

	@field:SerializedName("tour_extra_price_per_hour")
	val tourExtraPricePerHour: Double? = null,

	@field:SerializedName("status")
	val status:Boolean?=null
) : Parcelable {

	// Nullable numbers and booleans get an int presence flag first. For example, passengers = 4
	// writes 1 then 4, while a null writes only 0, so the record's length depends on which fields
	// are set.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Strings carry no flag: Parcel.writeString accepts null, and readString returns it again.
		parcel.writeString(image)
		if (passengers != null) {
			parcel.writeInt(1)
			parcel.writeInt(passengers)
		} else {
			parcel.writeInt(0)
		}
		if (everyExtraDistanceCost != null) {
			parcel.writeInt(1)
			parcel.writeDouble(everyExtraDistanceCost)
		} else {
			parcel.writeInt(0)
		}
		if (minimumCharge != null) {
			parcel.writeInt(1)
			parcel.writeDouble(minimumCharge)
		} else {
			parcel.writeInt(0)
		}
		if (everyExtraDistance != null) {
			parcel.writeInt(1)
			parcel.writeInt(everyExtraDistance)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(description)
		if (quickQuotePricing != null) {
			parcel.writeInt(1)
			parcel.writeInt(quickQuotePricing)
		} else {
			parcel.writeInt(0)
		}
		if (longDistance != null) {
			parcel.writeInt(1)
			parcel.writeInt(longDistance)
		} else {
			parcel.writeInt(0)
		}
		// A boolean takes two ints when present: true writes 1,1 and false writes 1,0. Null writes
		// a single 0.
		if (showOnBookingForm != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (showOnBookingForm) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		if (priceUnit != null) {
			parcel.writeInt(1)
			parcel.writeDouble(priceUnit)
		} else {
			parcel.writeInt(0)
		}
		if (luggage != null) {
			parcel.writeInt(1)
			parcel.writeInt(luggage)
		} else {
			parcel.writeInt(0)
		}
		if (handLuggage != null) {
			parcel.writeInt(1)
			parcel.writeInt(handLuggage)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(name)
		if (longDistanceAdjustment != null) {
			parcel.writeInt(1)
			parcel.writeInt(longDistanceAdjustment)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(shortName)
		if (maxPriceUndispatchedBooking != null) {
			parcel.writeInt(1)
			parcel.writeDouble(maxPriceUndispatchedBooking)
		} else {
			parcel.writeInt(0)
		}
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(id)
		} else {
			parcel.writeInt(0)
		}
		if (dynamicPricingCharge != null) {
			parcel.writeInt(1)
			parcel.writeInt(dynamicPricingCharge)
		} else {
			parcel.writeInt(0)
		}
		if (tourExtraPricePerHour != null) {
			parcel.writeInt(1)
			parcel.writeDouble(tourExtraPricePerHour)
		} else {
			parcel.writeInt(0)
		}
		// This is the last value written, and the reader's final argument consumes it.
		if (status != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (status) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
	}

	// Returns 0 because the parcel holds no file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	// Each argument is read in constructor parameter order. A flag of 0 yields null without
	// consuming a value, which mirrors the writer.
	class Creator : Parcelable.Creator<CarType> {
		override fun createFromParcel(parcel: Parcel): CarType {
			// Nullable values are preceded by a presence flag written in writeToParcel
			return CarType(
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null,
				if (parcel.readInt() != 0) parcel.readDouble() else null,
				if (parcel.readInt() != 0) parcel.readDouble() else null,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if (parcel.readInt() != 0) parcel.readDouble() else null,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readDouble() else null,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				if (parcel.readInt() != 0) parcel.readDouble() else null,
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null
			)
		}

		/**
		 * Returns an all-null array of the requested size, which the Parcel code fills when it
		 * reads CarType arrays.
		 */
		override fun newArray(size: Int): Array<CarType?> {
			return arrayOfNulls(size)
		}
	}

	// Android looks up a static field named CREATOR on Parcelable classes. @JvmField exposes this
	// property as that Java static field instead of hiding it behind a getter on the companion.
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CarType> = Creator()
	}
}
