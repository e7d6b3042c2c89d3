/*
 * Holds one booking as decoded from JSON by Gson, and moves it between Android components as a
 * Parcelable. The secondary constructor reads a Parcel, and writeToParcel fills one. Both walk the
 * properties in the same fixed order, so they must change together: adding, removing or reordering
 * a property on one side makes every later field read misaligned bytes. Nullable numbers,
 * booleans, nested objects and lists are framed by an int presence flag (1 present, 0 absent),
 * while strings carry their own null marker. The companion CREATOR is what Android's Parcelable
 * machinery calls to rebuild instances and arrays.
 */
package com.gallaria.userapp.retrofit.api_response.Single_Booking_response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Booking(
	@field:SerializedName("drivers_confirmed_number")
	val driversConfirmedNumber: Int? = null,

	@field:SerializedName("original_price")
	val originalPrice: Double? = null,

	@field:SerializedName("destination_map_address")
	val destinationMapAddress: String? = null,

	@field:SerializedName("destination_lng")
	val destinationLng: Double? = null,

	@field:SerializedName("notes")
	val notes: String? = null,

	@field:SerializedName("pick_up_date_time")
	val pickUpDateTime: String? = null,

	@field:SerializedName("flight_landing_time")
	val flightLandingTime: String? = null,

	@field:SerializedName("pick_up_time")
	val pickUpTime: String? = null,

	@field:SerializedName("checkin_luggage")
	val checkinLuggage: String? = null,

	@field:SerializedName("client_alternative_email")
	val clientAlternativeEmail: String? = "",

	@field:SerializedName("car_type")
	val carType: CarType? = null,

	@field:SerializedName("vias")
	val vias: List<ViasItem>? = null,

	@field:SerializedName("pick_up_map_address")
	val pickUpMapAddress: String? = null,

	@field:SerializedName("bookingform_c_c_fee")
	val bookingformCCFee: Double? = null,

	@field:SerializedName("destination_lat")
	val destinationLat: Double? = null,

	@field:SerializedName("passengers_number")
	val passengersNumber: Int? = null,

	@field:SerializedName("client_user")
	val clientUser: ClientUser? = null,

	@field:SerializedName("payment")
	val payment: Payment? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("override_price")
	val overridePrice: Double? = null,

	@field:SerializedName("distance_unit")
	val distanceUnit: Double? = null,

	@field:SerializedName("need_send_to_driver")
	val needSendToDriver: Boolean? = null,

	@field:SerializedName("client_phone")
	val clientPhone: String? = null,

	@field:SerializedName("waiting_time")
	val waitingTime: Int? = null,

	@field:SerializedName("job_waiting_time")
	val jobWaitingTime: Int? = null,

	@field:SerializedName("hand_luggage")
	val handLuggage: String? = null,

	@field:SerializedName("updated")
	val updated: Boolean? = null,

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("estimated_time")
	val estimatedTime: String? = null,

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

	@field:SerializedName("driver_price")
	val driverPrice: Double? = null,

	@field:SerializedName("quote_price")
	val quotePrice: Double? = null,

	@field:SerializedName("client_alternative_phone")
	val clientAlternativePhone: String? = "",

	@field:SerializedName("key")
	val key: String? = null,

	@field:SerializedName("pick_up_date")
	val pickUpDate: String? = null,

	@field:SerializedName("destination_address")
	val destinationAddress: String? = null,

	@field:SerializedName("destination_post_code")
	val destinationPostCode: String? = null,

	@field:SerializedName("flight_landing_time_was_changed")
	val flightLandingTimeWasChanged: Boolean? = null,

	@field:SerializedName("client_first_name")
	val clientFirstName: String? = null,

	@field:SerializedName("flight_number")
	val flightNumber: String? = null,

	@field:SerializedName("client_email")
	val clientEmail: String? = null,

	@field:SerializedName("mg_time")
	val mgTime: String? = null,

	@field:SerializedName("pick_up_lat")
	val pickUpLat: Double? = null,

	@field:SerializedName("create_account")
	val createAccount: Boolean? = null,

	@field:SerializedName("pick_up_lng")
	val pickUpLng: Double? = null,

	@field:SerializedName("booking_data_serialized")
	val bookingDataSerialized: List<Any?>? = null,

	@field:SerializedName("source_types")
	val sourceTypes: List<String>? = null,

	@field:SerializedName("client_last_name")
	val clientLastName: String? = null,

	@field:SerializedName("driver")
	val driver: Driver? = null,

	@field:SerializedName("driver_time_shifts")
	val driverTimeShifts: List<DriverTimeShiftsItem?>? = null,

	@field:SerializedName("voip_records")
	val voipRecords: List<VoipRecordsItem?>? = null,

	@field:SerializedName("off_days_types")
	val offDaysTypes: OffDaysTypes? = null
) : Parcelable {
	// Nullable values are read as a presence flag followed by the value itself
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) CarType.CREATOR.createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) {
			// After the list's presence flag come its size and then that many ViasItem records
			// back to back, with no per-item flag, mirroring how writeToParcel writes vias. A
			// two-item list reads as 1, 2, item, item.
			val size = parcel.readInt()
			ArrayList<ViasItem>(size).apply {
				for (i in 0 until size) {
					add(ViasItem.CREATOR.createFromParcel(parcel))
				}
			}
		} else null,
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) ClientUser.createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) Payment.createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) {
			val size = parcel.readInt()
			ArrayList<ExtrasItem?>(size).apply {
				for (i in 0 until size) {
					// Unlike vias, each extra has its own presence flag, so a list [a, null] reads
					// as 1, 2, 1, a, 0 and the null keeps its position.
					add(if (parcel.readInt() != 0) ExtrasItem.createFromParcel(parcel) else null)
				}
			}
		} else null,
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		if (parcel.readInt() != 0) parcel.readDouble() else null,
		if (parcel.readInt() != 0) {
			val size = parcel.readInt()
			ArrayList<Any?>(size).apply {
				for (i in 0 until size) {
					// Each element is read with readValue, which first reads a type tag, so this
					// must mirror the writeValue calls for bookingDataSerialized in writeToParcel.
					add(parcel.readValue(Any::class.java.classLoader))
				}
			}
		} else null,
		parcel.createStringArrayList(),
		parcel.readString(),
		parcel.readValue(Driver::class.java.classLoader) as Driver?,
		if (parcel.readInt() != 0) {
			val size = parcel.readInt()
			ArrayList<DriverTimeShiftsItem?>(size).apply {
				for (i in 0 until size) {
					// Same per-item framing as extras: 1 followed by the shift's own record, or a
					// lone 0 for a null entry.
					add(if (parcel.readInt() != 0) DriverTimeShiftsItem.createFromParcel(parcel) else null)
				}
			}
		} else null,
		if (parcel.readInt() != 0) {
			val size = parcel.readInt()
			ArrayList<VoipRecordsItem?>(size).apply {
				for (i in 0 until size) {
					// Same per-item framing again, with the record rebuilt through
					// VoipRecordsItem.CREATOR.
					add(if (parcel.readInt() != 0) VoipRecordsItem.CREATOR.createFromParcel(parcel) else null)
				}
			}
		} else null,
		if (parcel.readInt() != 0) OffDaysTypes.createFromParcel(parcel) else null
	) {
	}

	// Writes the properties in exactly the order the Parcel constructor consumes them. The flags
	// argument is not used, and nested objects are always written with flags 0.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each nullable Int or Double becomes flag 1 plus the value, or a lone 0 for null. For
		// example, 3 confirmed drivers writes 1, 3. The elvis branch runs only for null, because
		// the let block returns Unit, which is never null.
		driversConfirmedNumber?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		originalPrice?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		// writeString records null by itself, so string properties need no separate flag and are
		// read back with a plain readString.
		parcel.writeString(destinationMapAddress)
		destinationLng?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(notes)
		parcel.writeString(pickUpDateTime)
		parcel.writeString(flightLandingTime)
		parcel.writeString(pickUpTime)
		parcel.writeString(checkinLuggage)
		parcel.writeString(clientAlternativeEmail)
		// A nested object is written inline as flag 1 followed by its own writeToParcel output,
		// which the reader hands to CarType.CREATOR.createFromParcel.
		carType?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, 0)
		} ?: parcel.writeInt(0)
		// The element type is non-null, so items follow the size directly with no per-item flag.
		// An empty list still writes 1, 0, which is how the reader tells it apart from a null list
		// (a lone 0).
		vias?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { via -> via.writeToParcel(parcel, 0) }
		} ?: parcel.writeInt(0)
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
		clientUser?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, 0)
		} ?: parcel.writeInt(0)
		payment?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, 0)
		} ?: parcel.writeInt(0)
		id?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		overridePrice?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		distanceUnit?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		needSendToDriver?.let {
			parcel.writeInt(1)
			// Booleans become a flag plus 1 or 0, so false writes 1, 0 and null writes 0. The
			// reader turns the second int into true only when it is non-zero.
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		parcel.writeString(clientPhone)
		waitingTime?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		jobWaitingTime?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(handLuggage)
		updated?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		status?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(estimatedTime)
		parcel.writeString(bookingDate)
		parcel.writeString(pickUpAddress)
		extras?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			// Each element gets its own presence flag because the list type allows null entries.
			it.forEach { extra ->
				if (extra != null) {
					parcel.writeInt(1)
					extra.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} ?: parcel.writeInt(0)
		parcel.writeString(pickUpPostCode)
		automaticAssignment?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		driverPrice?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		quotePrice?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(clientAlternativePhone)
		parcel.writeString(key)
		parcel.writeString(pickUpDate)
		parcel.writeString(destinationAddress)
		parcel.writeString(destinationPostCode)
		flightLandingTimeWasChanged?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		parcel.writeString(clientFirstName)
		parcel.writeString(flightNumber)
		parcel.writeString(clientEmail)
		parcel.writeString(mgTime)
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
		// Each element goes through writeValue, which prefixes a type tag. Parcel.writeValue
		// throws at runtime for a value type it does not support, so only parcel-compatible JSON
		// values can be written here.
		bookingDataSerialized?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { item -> parcel.writeValue(item) }
		} ?: parcel.writeInt(0)
		// writeStringList encodes a null list by itself and pairs with createStringArrayList in
		// the reader, so no presence flag is written.
		parcel.writeStringList(sourceTypes)
		parcel.writeString(clientLastName)
		// driver is outside the flag scheme. writeValue tags and writes it, including null, and
		// the reader gets it back with readValue and a cast to Driver?.
		parcel.writeValue(driver)
		// Same per-item framing as extras, so the reader's loop must check a flag before each
		// shift.
		driverTimeShifts?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { shift ->
				if (shift != null) {
					parcel.writeInt(1)
					shift.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} ?: parcel.writeInt(0)
		// Same framing as driverTimeShifts.
		voipRecords?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { record ->
				if (record != null) {
					parcel.writeInt(1)
					record.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} ?: parcel.writeInt(0)
		// This is the last value written, matching the reader's final argument. Anything appended
		// after it must also be appended at the end of the Parcel constructor.
		offDaysTypes?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, 0)
		} ?: parcel.writeInt(0)
	}

	// Returns 0 because the parcel holds no file descriptors needing special handling.
	override fun describeContents(): Int {
		return 0
	}

	// Named CREATOR so that Android's Parcelable lookup finds it as the static creator field on
	// Booking.
	companion object CREATOR : Parcelable.Creator<Booking> {
		/**
		 * Delegates to the Parcel constructor, which consumes exactly the bytes writeToParcel
		 * produced.
		 */
		override fun createFromParcel(parcel: Parcel): Booking {
			return Booking(parcel)
		}

		/**
		 * Returns null-filled slots for Parcel's typed-array reads to fill.
		 */
		override fun newArray(size: Int): Array<Booking?> {
			return arrayOfNulls(size)
		}
	}
}
