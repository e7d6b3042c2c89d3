/*
 * Holds one booking record from the payment-list API response and lets it travel between Android
 * components as a Parcelable. Gson fills the properties from JSON keys named in each
 * @SerializedName. writeToParcel flattens the properties into a Parcel in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in exactly that sequence to rebuild a Booking. A Parcel
 * stores no field names, so both methods must be edited together: adding, removing or reordering a
 * field on one side only shifts every later read onto the wrong bytes. Nested ExtrasItem and
 * CarType values are flattened by their own Parcelable code inside the same stream.
 */
package com.gallaria.userapp.retrofit.api_response.payment_list_api_response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Booking(

	@field:SerializedName("drivers_confirmed_number")
	val driversConfirmedNumber: Int? = null,

	@field:SerializedName("original_price")
	val originalPrice: String? = "",

	@field:SerializedName("destination_map_address")
	val destinationMapAddress: String? = null,

	@field:SerializedName("destination_lng")
	val destinationLng: Double? = null,

	@field:SerializedName("pick_up_date_time")
	val pickUpDateTime: String? = null,

	@field:SerializedName("booking_date")
	val bookingDate: String? = null,

	@field:SerializedName("pick_up_address")
	val pickUpAddress: String? = null,

	@field:SerializedName("extras")
	val extras: List<ExtrasItem?>? = null,

	@field:SerializedName("pick_up_post_code")
	val pickUpPostCode: String? = null,

	@field:SerializedName("automatic_assignment")
	val automaticAssignment: Boolean? = null,

	@field:SerializedName("pick_up_time")
	val pickUpTime: String? = null,

	@field:SerializedName("driver_price")
	val driverPrice: Int? = null,

	@field:SerializedName("checkin_luggage")
	val checkinLuggage: String? = null,

	@field:SerializedName("client_alternative_email")
	val clientAlternativeEmail: String? = null,

	@field:SerializedName("car_type")
	val carType: CarType? = null,

	@field:SerializedName("quote_price")
	val quotePrice: Any? = null,

	@field:SerializedName("pick_up_map_address")
	val pickUpMapAddress: String? = null,

	@field:SerializedName("bookingform_c_c_fee")
	val bookingformCCFee: Double? = null,

	@field:SerializedName("destination_lat")
	val destinationLat: Double? = null,

	@field:SerializedName("passengers_number")
	val passengersNumber: Int? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("override_price")
	val overridePrice: String? = "",

	@field:SerializedName("flight_number")
	val flightnumber: String? = "",

	@field:SerializedName("flight_landing_time")
	val flightlandingtime: String? = "",

	@field:SerializedName("distance_unit")
	val distanceUnit: Float? = null,

	@field:SerializedName("client_alternative_phone")
	val clientAlternativePhone: String? = null,

	@field:SerializedName("key")
	val key: String? = null,

	@field:SerializedName("need_send_to_driver")
	val needSendToDriver: Boolean? = null,

	@field:SerializedName("pick_up_date")
	val pickUpDate: String? = null,

	@field:SerializedName("client_phone")
	val clientPhone: String? = null,

	@field:SerializedName("destination_address")
	val destinationAddress: String? = null,

	@field:SerializedName("destination_post_code")
	val destinationPostCode: String? = null,

	@field:SerializedName("flight_landing_time_was_changed")
	val flightLandingTimeWasChanged: Boolean? = null,

	@field:SerializedName("waiting_time")
	val waitingTime: Int? = null,

	@field:SerializedName("client_first_name")
	val clientFirstName: String? = null,

	@field:SerializedName("job_waiting_time")
	val jobWaitingTime: Int? = null,

	@field:SerializedName("client_email")
	val clientEmail: String? = null,

	@field:SerializedName("pick_up_lat")
	val pickUpLat: Double? = null,

	@field:SerializedName("create_account")
	val createAccount: Boolean? = null,

	@field:SerializedName("pick_up_lng")
	val pickUpLng: Double? = null,

	@field:SerializedName("hand_luggage")
	val handLuggage: String? = null,

	@field:SerializedName("client_last_name")
	val clientLastName: String? = null,

	@field:SerializedName("updated")
	val updated: Boolean? = null,

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("estimated_time")
	val estimatedTime: String? = null,

	var booking_invoice: String? = null,
	val isSelected: Boolean = false

): Parcelable {
	// Nullable non-string values are preceded by a presence flag (1 = present, 0 = null)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// For example, driversConfirmedNumber = 3 writes the ints 1 and 3, while null writes a
		// single 0. The reader checks that flag and skips the value read, so the flag must always
		// come first.
		driversConfirmedNumber?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		// Strings need no flag because writeString accepts null and readString returns null for
		// it. An empty string stays empty rather than becoming null.
		parcel.writeString(originalPrice)
		parcel.writeString(destinationMapAddress)
		destinationLng?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(pickUpDateTime)
		parcel.writeString(bookingDate)
		parcel.writeString(pickUpAddress)
		// The list is written as a presence flag, then the size, then one flag per element
		// followed by that element's data if it is non-null. For example, [a, null] writes 1, 2,
		// 1, a's fields, 0, and an empty list writes 1, 0 so it reads back empty rather than null.
		if (extras != null) {
			parcel.writeInt(1)
			parcel.writeInt(extras.size)
			for (extrasItem in extras) {
				if (extrasItem != null) {
					parcel.writeInt(1)
					// The item writes its fields straight into this parcel, so its own read order
					// must match what ExtrasItem.createFromParcel expects at this position.
					extrasItem.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else parcel.writeInt(0)
		parcel.writeString(pickUpPostCode)
		automaticAssignment?.let {
			parcel.writeInt(1)
			// Booleans are stored as ints after the presence flag, so true, false and null become
			// 1 1, 1 0 and 0.
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		parcel.writeString(pickUpTime)
		driverPrice?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(checkinLuggage)
		parcel.writeString(clientAlternativeEmail)
		// CarType is inlined the same way as extras items and is read back through
		// CarType.CREATOR.
		carType?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, 0)
		} ?: parcel.writeInt(0)
		// quotePrice is typed Any, so writeValue stores a type tag together with the value and
		// readValue uses that tag to rebuild it. The value must be a kind that Parcel knows how to
		// write, and it gets no separate presence flag because writeValue also encodes null.
		parcel.writeValue(quotePrice)
		parcel.writeString(pickUpMapAddress)
		bookingformCCFee?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		destinationLat?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		passengersNumber?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		id?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(overridePrice)
		parcel.writeString(flightnumber)
		parcel.writeString(flightlandingtime)
		// distanceUnit is a Float and must be read with readFloat. Reading it as a double would
		// take more bytes and misalign every later field.
		distanceUnit?.let {
			parcel.writeInt(1)
			parcel.writeFloat(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(clientAlternativePhone)
		parcel.writeString(key)
		needSendToDriver?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		parcel.writeString(pickUpDate)
		parcel.writeString(clientPhone)
		parcel.writeString(destinationAddress)
		parcel.writeString(destinationPostCode)
		flightLandingTimeWasChanged?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		waitingTime?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(clientFirstName)
		jobWaitingTime?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(clientEmail)
		pickUpLat?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		createAccount?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		pickUpLng?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(handLuggage)
		parcel.writeString(clientLastName)
		updated?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		status?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(estimatedTime)
		// booking_invoice is a var, so the value written here is whatever it holds at the moment
		// of parceling, not necessarily the value parsed from JSON.
		parcel.writeString(booking_invoice)
		// isSelected cannot be null, so it is written as a bare 1 or 0 with no presence flag.
		parcel.writeInt(if (isSelected) 1 else 0)
	}

	// Returning 0 declares that the parcel carries no file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	// The companion object is named CREATOR so that it compiles to the static CREATOR field that
	// Android looks up reflectively when unparceling a Booking.
	companion object CREATOR: Parcelable.Creator<Booking> {
		override fun createFromParcel(parcel: Parcel): Booking {
			return Booking(
				driversConfirmedNumber = if (parcel.readInt() != 0) parcel.readInt() else null,
				originalPrice = parcel.readString(),
				destinationMapAddress = parcel.readString(),
				destinationLng = if (parcel.readInt() != 0) parcel.readDouble() else null,
				pickUpDateTime = parcel.readString(),
				bookingDate = parcel.readString(),
				pickUpAddress = parcel.readString(),
				extras = if (parcel.readInt() != 0) {
					// This reads the size that writeToParcel wrote right after the list's presence
					// flag, and it is used both as the capacity and as the loop count.
					val extrasLength = parcel.readInt()
					val extras = ArrayList<ExtrasItem?>(extrasLength)
					// Counting down from extrasLength to 1 only sets how many times the loop runs.
					// Each item is appended, so the list keeps the order in which it was written:
					// a size of 2 runs twice, and [a, null] comes back as [a, null].
					for (j in extrasLength downTo 1) {
						// A 0 flag yields a null element without reading any item data, which
						// mirrors the 0 written for null list entries.
						val extras1 = if (parcel.readInt() != 0) ExtrasItem.createFromParcel(parcel) else null
						extras.add(extras1)
					}
					extras
				} else null,
				pickUpPostCode = parcel.readString(),
				automaticAssignment = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				pickUpTime = parcel.readString(),
				driverPrice = if (parcel.readInt() != 0) parcel.readInt() else null,
				checkinLuggage = parcel.readString(),
				clientAlternativeEmail = parcel.readString(),
				carType = if (parcel.readInt() != 0) CarType.CREATOR.createFromParcel(parcel) else null,
				quotePrice = parcel.readValue(Any::class.java.classLoader),
				pickUpMapAddress = parcel.readString(),
				bookingformCCFee = if (parcel.readInt() != 0) parcel.readDouble() else null,
				destinationLat = if (parcel.readInt() != 0) parcel.readDouble() else null,
				passengersNumber = if (parcel.readInt() != 0) parcel.readInt() else null,
				id = if (parcel.readInt() != 0) parcel.readInt() else null,
				overridePrice = parcel.readString(),
				flightnumber = parcel.readString(),
				flightlandingtime = parcel.readString(),
				distanceUnit = if (parcel.readInt() != 0) parcel.readFloat() else null,
				clientAlternativePhone = parcel.readString(),
				key = parcel.readString(),
				needSendToDriver = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				pickUpDate = parcel.readString(),
				clientPhone = parcel.readString(),
				destinationAddress = parcel.readString(),
				destinationPostCode = parcel.readString(),
				flightLandingTimeWasChanged = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				waitingTime = if (parcel.readInt() != 0) parcel.readInt() else null,
				clientFirstName = parcel.readString(),
				jobWaitingTime = if (parcel.readInt() != 0) parcel.readInt() else null,
				clientEmail = parcel.readString(),
				pickUpLat = if (parcel.readInt() != 0) parcel.readDouble() else null,
				createAccount = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				pickUpLng = if (parcel.readInt() != 0) parcel.readDouble() else null,
				handLuggage = parcel.readString(),
				clientLastName = parcel.readString(),
				updated = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				status = if (parcel.readInt() != 0) parcel.readInt() else null,
				estimatedTime = parcel.readString(),
				booking_invoice = parcel.readString(),
				isSelected = parcel.readInt() != 0
			)
		}

		/**
		 * Returns an array of nulls that the framework fills when it unparcels a Booking array.
		 */
		override fun newArray(size: Int): Array<Booking?> {
			return arrayOfNulls(size)
		}
	}

}
