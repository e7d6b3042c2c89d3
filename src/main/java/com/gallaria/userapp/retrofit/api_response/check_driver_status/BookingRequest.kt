/*
 * Holds one booking record that Gson fills from the JSON keys named in SerializedName, and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in exactly that order, so any field added,
 * removed or moved must change in both places. Nullable numbers, the Boolean and the nested
 * CarType and Driver are written as an int presence flag (1 or 0) followed by the value only when
 * present. Strings carry their own null marker, and lists are written as a flag, a size and then
 * each element.
 */
package com.gallaria.userapp.retrofit.api_response.check_driver_status

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default of null, so the class also gets a no-argument
 * constructor, and JSON keys that are absent stay null.
 */
data class BookingRequest(

    @SerializedName("drivers_confirmed_number")
    val driversConfirmedNumber: Int? = null,

    @SerializedName("destination_lng")
    val destinationLng: Double? = null,

    @SerializedName("pick_up_date_time")
    val pickUpDateTime: String? = null,

    @SerializedName("booking_date")
    val bookingDate: String? = null,

    @SerializedName("pick_up_address")
    val pickUpAddress: String? = null,

    @SerializedName("pick_up_post_code")
    val pickUpPostCode: String? = null,

    @SerializedName("pick_up_time")
    val pickUpTime: String? = null,

    @SerializedName("driver_price")
    val driverPrice: Double? = null,

    @SerializedName("checkin_luggage")
    val checkinLuggage: String? = null,

    @SerializedName("client_alternative_email")
    val clientAlternativeEmail: String? = null,

    @SerializedName("car_type")
    val carType: CarType? = null,

    @SerializedName("quote_price")
    val quotePrice: Double? = null,

    @SerializedName("vias")
    val vias: List<Any>? = null,

    @SerializedName("destination_lat")
    val destinationLat: Double? = null,

    @SerializedName("passengers_number")
    val passengersNumber: Int? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("override_price")
    val overridePrice: Double? = null,

    @SerializedName("distance_unit")
    val distanceUnit: Double? = null,

    @SerializedName("key")
    val key: String? = null,

    @SerializedName("pick_up_date")
    val pickUpDate: String? = null,

    @SerializedName("client_phone")
    val clientPhone: String? = null,

    @SerializedName("destination_address")
    val destinationAddress: String? = null,

    @SerializedName("destination_post_code")
    val destinationPostCode: String? = null,

    @SerializedName("client_first_name")
    val clientFirstName: String? = null,

    @SerializedName("client_email")
    val clientEmail: String? = null,

    @SerializedName("pick_up_lat")
    val pickUpLat: Double? = null,

    @SerializedName("create_account")
    val createAccount: Boolean? = null,

    @SerializedName("pick_up_lng")
    val pickUpLng: Double? = null,

    @SerializedName("booking_data_serialized")
    val bookingDataSerialized: List<Any>? = null,

    @SerializedName("driver")
    val driver: Driver? = null,

    @SerializedName("hand_luggage")
    val handLuggage: String? = null,

    @SerializedName("client_last_name")
    val clientLastName: String? = null,

    @SerializedName("notified_drivers")
    val notifiedDrivers: String? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("estimated_time")
    val estimatedTime: String? = null
) : Parcelable
{
    // Returning 0 declares that the parcel holds no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The flags argument is ignored, and the nested CarType and Driver are always written with
    // flags 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // For example, driversConfirmedNumber = 3 writes the ints 1 and 3, while null writes
            // only 0, so the reader consumes a single int and moves on.
            if (driversConfirmedNumber != null) { writeInt(1); writeInt(driversConfirmedNumber) } else { writeInt(0) }
            if (destinationLng != null) { writeInt(1); writeDouble(destinationLng) } else { writeInt(0) }
            // writeString records null by itself and readString returns it, so plain strings need
            // no presence flag.
            writeString(pickUpDateTime)
            writeString(bookingDate)
            writeString(pickUpAddress)
            writeString(pickUpPostCode)
            writeString(pickUpTime)
            if (driverPrice != null) { writeInt(1); writeDouble(driverPrice) } else { writeInt(0) }
            writeString(checkinLuggage)
            writeString(clientAlternativeEmail)
            // The nested CarType writes its own fields here, so its writeToParcel must stay in
            // step with CarType.CREATOR.createFromParcel.
            if (carType != null) { writeInt(1); carType.writeToParcel(this, 0) } else { writeInt(0) }
            if (quotePrice != null) { writeInt(1); writeDouble(quotePrice) } else { writeInt(0) }

            // Lists are written as a presence flag, the size and then each element as a generic value
            if (vias != null) {
                writeInt(1)
                // The size tells the reader how many values follow; for example, two vias write 1,
                // 2 and then two tagged values.
                writeInt(vias.size)
                for (item in vias) {
                    // writeValue stores a type tag before each element so that readValue can
                    // rebuild it, and it throws for element types Parcel cannot marshal.
                    writeValue(item)
                }
            } else {
                // A null list writes only 0 and no size, while an empty list writes 1 then 0, so
                // the reader keeps null and empty apart.
                writeInt(0)
            }


            if (destinationLat != null) { writeInt(1); writeDouble(destinationLat) } else { writeInt(0) }
            if (passengersNumber != null) { writeInt(1); writeInt(passengersNumber) } else { writeInt(0) }
            if (id != null) { writeInt(1); writeInt(id) } else { writeInt(0) }
            if (overridePrice != null) { writeInt(1); writeDouble(overridePrice) } else { writeInt(0) }
            if (distanceUnit != null) { writeInt(1); writeDouble(distanceUnit) } else { writeInt(0) }
            writeString(key)
            writeString(pickUpDate)
            writeString(clientPhone)
            writeString(destinationAddress)
            writeString(destinationPostCode)
            writeString(clientFirstName)
            writeString(clientEmail)
            if (pickUpLat != null) { writeInt(1); writeDouble(pickUpLat) } else { writeInt(0) }
            // true writes 1,1; false writes 1,0; null writes only 0.
            if (createAccount != null) { writeInt(1); writeInt(if(createAccount) 1 else 0) } else { writeInt(0) } // Boolean needs conversion
            if (pickUpLng != null) { writeInt(1); writeDouble(pickUpLng) } else { writeInt(0) }

            // Similar handling for bookingDataSerialized
            if (bookingDataSerialized != null) {
                writeInt(1)
                writeInt(bookingDataSerialized.size)
                for (item in bookingDataSerialized) {
                    writeValue(item)
                }
            } else {
                writeInt(0)
            }

            // As with carType, Driver's own writeToParcel must mirror
            // Driver.CREATOR.createFromParcel.
            if (driver != null) { writeInt(1); driver.writeToParcel(this, 0) } else { writeInt(0) }
            writeString(handLuggage)
            writeString(clientLastName)
            writeString(notifiedDrivers)
            if (status != null) { writeInt(1); writeInt(status) } else { writeInt(0) }
            // This is the final value in the stream, and the reader's last readString takes it.
            writeString(estimatedTime)
        }
    }

    // Naming the companion CREATOR exposes a static field of that name on the class, which is
    // where the Parcelable machinery looks for the creator.
    companion object CREATOR : Parcelable.Creator<BookingRequest> {
        /**
         * The suppression covers the unchecked `as List<Any>` casts applied to the rebuilt lists
         * below.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BookingRequest {
            // Kotlin evaluates named arguments in the order they are written here, not in
            // parameter order, so this argument order is what must match the write order in
            // writeToParcel.
            return BookingRequest(
                driversConfirmedNumber = if (parcel.readInt() != 0) parcel.readInt() else null,
                destinationLng = if (parcel.readInt() != 0) parcel.readDouble() else null,
                pickUpDateTime = parcel.readString(),
                bookingDate = parcel.readString(),
                pickUpAddress = parcel.readString(),
                pickUpPostCode = parcel.readString(),
                pickUpTime = parcel.readString(),
                driverPrice = if (parcel.readInt() != 0) parcel.readDouble() else null,
                checkinLuggage = parcel.readString(),
                clientAlternativeEmail = parcel.readString(),
                carType = if (parcel.readInt() != 0) CarType.CREATOR.createFromParcel(parcel) else null,
                quotePrice = if (parcel.readInt() != 0) parcel.readDouble() else null,
                vias = if (parcel.readInt() != 0) {
                    // The size is read only after a nonzero flag, which mirrors the writer
                    // emitting it only for non-null lists.
                    val size = parcel.readInt();
                    // The list is preallocated to the stored size, filled with one readValue per
                    // element and then cast to the declared type.
                    ArrayList<Any?>(size).apply { for(i in 0 until size) add(parcel.readValue(Any::class.java.classLoader)) } as List<Any>
                } else {
                    null
                },
                destinationLat = if (parcel.readInt() != 0) parcel.readDouble() else null,
                passengersNumber = if (parcel.readInt() != 0) parcel.readInt() else null,
                id = if (parcel.readInt() != 0) parcel.readInt() else null,
                overridePrice = if (parcel.readInt() != 0) parcel.readDouble() else null,
                distanceUnit = if (parcel.readInt() != 0) parcel.readDouble() else null,
                key = parcel.readString(),
                pickUpDate = parcel.readString(),
                clientPhone = parcel.readString(),
                destinationAddress = parcel.readString(),
                destinationPostCode = parcel.readString(),
                clientFirstName = parcel.readString(),
                clientEmail = parcel.readString(),
                pickUpLat = if (parcel.readInt() != 0) parcel.readDouble() else null,
                createAccount = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                pickUpLng = if (parcel.readInt() != 0) parcel.readDouble() else null,
                bookingDataSerialized = if (parcel.readInt() != 0) { // Similar to vias
                    // This is the same flag, size and element sequence as vias, read at the
                    // position where writeToParcel emitted bookingDataSerialized.
                    val size = parcel.readInt();
                    ArrayList<Any?>(size).apply { for(i in 0 until size) add(parcel.readValue(Any::class.java.classLoader)) } as List<Any>
                } else {
                    null
                },
                driver = if (parcel.readInt() != 0) Driver.CREATOR.createFromParcel(parcel) else null,
                handLuggage = parcel.readString(),
                clientLastName = parcel.readString(),
                notifiedDrivers = parcel.readString(),
                status = if (parcel.readInt() != 0) parcel.readInt() else null,
                estimatedTime = parcel.readString()
            )
        }

        /**
         * Parcel uses this to allocate typed arrays when reading arrays of BookingRequest; every
         * slot starts out null.
         */
        override fun newArray(size: Int): Array<BookingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
