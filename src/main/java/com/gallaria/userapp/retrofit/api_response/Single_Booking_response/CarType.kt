/*
 * Holds one car type's details as parsed from JSON, and lets the object be passed between Android
 * components as a Parcelable. Gson fills each property from the JSON key named in its annotation.
 * writeToParcel flattens the twenty properties into a Parcel in declaration order, and
 * Creator.createFromParcel reads them back in that same order. The two methods share no state but
 * must stay in step: adding, removing or reordering a property in one without the other shifts
 * every later read.
 */
package com.gallaria.userapp.retrofit.api_response.Single_Booking_response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any key
 * missing from the JSON leaves its property null.
 */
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
	val status: Boolean? = null
) : Parcelable {
	// Returns 0 because only primitives and strings are written, with no file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	// Each nullable value is preceded by a 1/0 presence flag.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Strings get no presence flag because Parcel.writeString accepts null and readString
		// returns it.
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
		if (showOnBookingForm != null) {
			parcel.writeInt(1)
			// A Boolean takes two ints: true is written as 1,1, false as 1,0, and null as a single
			// 0.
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
		// Doubles use the same flag scheme, so a null here takes one int and a value takes one int
		// plus one double.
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
		if (status != null) {
			parcel.writeInt(1)
			// status is the last entry, so createFromParcel's final argument must read these same
			// ints.
			parcel.writeInt(if (status) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
	}

	// Each argument consumes exactly what writeToParcel wrote for that property. For example, if
	// passengers was null only a 0 was written, so the reader sees 0, reads no value, and the next
	// int it reads is the flag for everyExtraDistanceCost.
	class Creator : Parcelable.Creator<CarType> {
		override fun createFromParcel(source: Parcel): CarType {
			// Arguments are positional, so their order must match the constructor's parameter
			// order and the order of writes.
			return CarType(
				source.readString(),
				if (source.readInt() == 0) null else source.readInt(),
				if (source.readInt() == 0) null else source.readDouble(),
				if (source.readInt() == 0) null else source.readDouble(),
				if (source.readInt() == 0) null else source.readInt(),
				source.readString(),
				if (source.readInt() == 0) null else source.readInt(),
				if (source.readInt() == 0) null else source.readInt(),
				if (source.readInt() == 0) null else source.readInt() != 0,
				if (source.readInt() == 0) null else source.readDouble(),
				if (source.readInt() == 0) null else source.readInt(),
				if (source.readInt() == 0) null else source.readInt(),
				source.readString(),
				if (source.readInt() == 0) null else source.readInt(),
				source.readString(),
				if (source.readInt() == 0) null else source.readDouble(),
				if (source.readInt() == 0) null else source.readInt(),
				if (source.readInt() == 0) null else source.readInt(),
				if (source.readInt() == 0) null else source.readDouble(),
				if (source.readInt() == 0) null else source.readInt() != 0
			)
		}

		/**
		 * The framework uses this to build arrays of CarType, with every slot null until it is
		 * filled.
		 */
		override fun newArray(size: Int): Array<CarType?> {
			return arrayOfNulls(size)
		}

	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CarType> = Creator()
	}
}
