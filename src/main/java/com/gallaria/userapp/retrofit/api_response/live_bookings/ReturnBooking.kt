/*
 * Carries one return-leg booking record parsed from JSON by Gson, with each wire key mapped to a
 * nullable property through its SerializedName, and lets the record pass between Android
 * components as a Parcelable. writeToParcel flattens the properties into a Parcel in a fixed
 * order. CREATOR.createFromParcel rebuilds an instance by reading the same values back in that
 * order, relying on the constructor's parameter order to place each one. Adding, removing or
 * reordering a property means changing the constructor, the writer and the reader together.
 */
package com.gallaria.userapp.retrofit.api_response.live_bookings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable with a default, so an instance can be built from any subset of
 * arguments. priceUnit is the only one whose default is an empty string instead of null, and it is
 * filled from the override_price key.
 */
data class ReturnBooking (
    @SerializedName("drivers_confirmed_number") val driversConfirmedNumber: Int? = null,
    @SerializedName("destination_map_address") val destinationMapAddress: String? = null,
    @SerializedName("destination_lng") val destinationLng: Double? = null,
    @SerializedName("pick_up_date_time") val pickUpDateTime: String? = null,
    @SerializedName("booking_date") val bookingDate: String? = null,
    @SerializedName("pick_up_address") val pickUpAddress: String? = null,
    @SerializedName("pick_up_post_code") val pickUpPostCode: String? = null,
    @SerializedName("automatic_assignment") val automaticAssignment: Boolean? = null,
    @SerializedName("pick_up_time") val pickUpTime: String? = null,
    @SerializedName("driver_price") val driverPrice: Int? = null,
    @SerializedName("checkin_luggage") val checkinLuggage: String? = null,
    @SerializedName("quote_price") val quotePrice: Double? = null,
    @SerializedName("pick_up_map_address") val pickUpMapAddress: String? = null,
    @SerializedName("destination_lat") val destinationLat: Double? = null,
    @SerializedName("passengers_number") val passengersNumber: Int? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("override_price") val priceUnit: String? = "",
    @SerializedName("distance_unit") val distanceUnit: Double? = null,
    @SerializedName("key") val key: String? = null,
    @SerializedName("need_send_to_driver") val needSendToDriver: Boolean? = null,
    @SerializedName("pick_up_date") val pickUpDate: String? = null,
    @SerializedName("client_phone") val clientPhone: String? = null,
    @SerializedName("destination_address") val destinationAddress: String? = null,
    @SerializedName("destination_post_code") val destinationPostCode: String? = null,
    @SerializedName("flight_landing_time_was_changed") val flightLandingTimeWasChanged: Boolean? = null,
    @SerializedName("waiting_time") val waitingTime: Int? = null,
    @SerializedName("client_first_name") val clientFirstName: String? = null,
    @SerializedName("job_waiting_time") val jobWaitingTime: Int? = null,
    @SerializedName("client_email") val clientEmail: String? = null,
    @SerializedName("pick_up_lat") val pickUpLat: Double? = null,
    @SerializedName("create_account") val createAccount: Boolean? = null,
    @SerializedName("pick_up_lng") val pickUpLng: Double? = null,
    @SerializedName("hand_luggage") val handLuggage: String? = null,
    @SerializedName("client_last_name") val clientLastName: String? = null,
    @SerializedName("updated") val updated: Boolean? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("estimated_time") val estimatedTime: String? = null
): Parcelable {
    // The Android framework looks up a static field named exactly CREATOR when unparcelling this
    // type, and JvmField exposes it as a plain static field instead of a property on the
    // companion.
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReturnBooking> {
            // Reads values positionally. Each nullable Int, Double or Boolean first reads an int
            // marker; only when that marker is non-zero does it read the value itself, and
            // otherwise it yields null without consuming more data. Booleans come back as an int
            // compared with zero, and strings are read directly.
            override fun createFromParcel(parcel: Parcel): ReturnBooking {
                // The arguments follow constructor order, which must equal the write order in
                // writeToParcel. One mismatch shifts every later value into the wrong property or
                // reads it as the wrong type.
                return ReturnBooking(
                    parcel.readInt().let { if (it != 0) { parcel.readInt() } else { null } },
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) { parcel.readDouble() } else { null } },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) { parcel.readInt() != 0 } else { null } },
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) { parcel.readInt() } else { null } },
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) { parcel.readDouble() } else { null } },
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) { parcel.readDouble() } else { null } },
                    parcel.readInt().let { if (it != 0) { parcel.readInt() } else { null } },
                    parcel.readInt().let { if (it != 0) { parcel.readInt() } else { null } },
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) { parcel.readDouble() } else { null } },
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) { parcel.readInt() != 0 } else { null } },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) { parcel.readInt() != 0 } else { null } },
                    parcel.readInt().let { if (it != 0) { parcel.readInt() } else { null } },
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) { parcel.readInt() } else { null } },
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) { parcel.readDouble() } else { null } },
                    parcel.readInt().let { if (it != 0) { parcel.readInt() != 0 } else { null } },
                    parcel.readInt().let { if (it != 0) { parcel.readDouble() } else { null } },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) { parcel.readInt() != 0 } else { null } },
                    parcel.readInt().let { if (it != 0) { parcel.readInt() } else { null } },
                    parcel.readString()
                )
            }

            // Returns an array of the requested size with every slot null, for the framework to
            // use when reading typed arrays of this class.
            override fun newArray(size: Int): Array<ReturnBooking?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Zero means the parcel holds no file descriptors, which fits because only ints, doubles and
    // strings are written.
    override fun describeContents(): Int {
        return 0
    }

    // Writes properties in constructor order, the same order createFromParcel reads them. The
    // flags argument is not consulted.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker pattern: for driversConfirmedNumber = 3 this writes 1 then 3. For null
        // it writes only 0, and the reader, seeing 0, returns null without reading a second int.
        parcel.writeInt(driversConfirmedNumber?.let { 1 } ?: 0)
        driversConfirmedNumber?.let { parcel.writeInt(driversConfirmedNumber) }
        parcel.writeString(destinationMapAddress)
        parcel.writeInt(destinationLng?.let { 1 } ?: 0)
        destinationLng?.let { parcel.writeDouble(destinationLng) }
        parcel.writeString(pickUpDateTime)
        parcel.writeString(bookingDate)
        parcel.writeString(pickUpAddress)
        parcel.writeString(pickUpPostCode)
        parcel.writeInt(automaticAssignment?.let { 1 } ?: 0)
        // A present Boolean takes two ints: true gives 1,1 and false gives 1,0, while null gives a
        // single 0. This keeps false and null distinct after unparcelling.
        automaticAssignment?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(pickUpTime)
        parcel.writeInt(driverPrice?.let { 1 } ?: 0)
        driverPrice?.let { parcel.writeInt(it) }
        parcel.writeString(checkinLuggage)
        parcel.writeInt(quotePrice?.let { 1 } ?: 0)
        quotePrice?.let { parcel.writeDouble(it) }
        parcel.writeString(pickUpMapAddress)
        parcel.writeInt(destinationLat?.let { 1 } ?: 0)
        destinationLat?.let { parcel.writeDouble(it) }
        parcel.writeInt(passengersNumber?.let { 1 } ?: 0)
        passengersNumber?.let { parcel.writeInt(it) }
        parcel.writeInt(id?.let { 1 } ?: 0)
        id?.let { parcel.writeInt(it) }
        // Strings need no marker because Parcel.writeString accepts null and readString returns
        // it. priceUnit's empty-string default is therefore carried as an empty string, not null.
        parcel.writeString(priceUnit)
        parcel.writeInt(distanceUnit?.let { 1 } ?: 0)
        distanceUnit?.let { parcel.writeDouble(it) }
        parcel.writeString(key)
        parcel.writeInt(needSendToDriver?.let { 1 } ?: 0)
        needSendToDriver?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(pickUpDate)
        parcel.writeString(clientPhone)
        parcel.writeString(destinationAddress)
        parcel.writeString(destinationPostCode)
        parcel.writeInt(flightLandingTimeWasChanged?.let { 1 } ?: 0)
        flightLandingTimeWasChanged?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(waitingTime?.let { 1 } ?: 0)
        waitingTime?.let { parcel.writeInt(it) }
        parcel.writeString(clientFirstName)
        parcel.writeInt(jobWaitingTime?.let { 1 } ?: 0)
        jobWaitingTime?.let { parcel.writeInt(it) }
        parcel.writeString(clientEmail)
        parcel.writeInt(pickUpLat?.let { 1 } ?: 0)
        pickUpLat?.let { parcel.writeDouble(it) }
        parcel.writeInt(createAccount?.let { 1 } ?: 0)
        createAccount?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(pickUpLng?.let { 1 } ?: 0)
        pickUpLng?.let { parcel.writeDouble(it) }
        parcel.writeString(handLuggage)
        parcel.writeString(clientLastName)
        parcel.writeInt(updated?.let { 1 } ?: 0)
        updated?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(status?.let { 1 } ?: 0)
        status?.let { parcel.writeInt(it) }
        // This must stay the final write to match the final readString in createFromParcel.
        // Anything appended here needs a matching read appended there and a new trailing
        // constructor parameter.
        parcel.writeString(estimatedTime)
    }
}
