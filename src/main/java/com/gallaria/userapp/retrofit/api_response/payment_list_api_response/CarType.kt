/*
 * Holds one car-type record that Gson fills from the JSON keys named in SerializedName, and lets
 * Android pass it between components inside a Parcel. writeToParcel writes the twenty properties
 * in declaration order: strings directly, numbers and booleans behind a presence flag.
 * Creator.createFromParcel reads them back in that same order and passes them by position to the
 * constructor. A Parcel carries no field names, so both sides must list fields in identical order
 * and type; one mismatch shifts every later read.
 */
package com.gallaria.userapp.retrofit.api_response.payment_list_api_response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin also generates a no-argument constructor, and any
 * JSON key that is missing leaves its property null.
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
    val maxPriceUndispatchedBooking: Int? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("dynamic_pricing_charge")
    val dynamicPricingCharge: Int? = null,

    @field:SerializedName("tour_extra_price_per_hour")
    val tourExtraPricePerHour: Int? = null,

    @field:SerializedName("status")
    val status: Boolean? = null
) : Parcelable {

    // Nullable numbers and booleans are written as a presence flag (1/0) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no flag because writeString accepts null and readString returns it, so a
        // null image round-trips as null.
        parcel.writeString(image)

        // For example, passengers = 4 writes 1 then 4, while null writes a single 0 and nothing
        // else.
        passengers?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        everyExtraDistanceCost?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        minimumCharge?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        everyExtraDistance?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(description)

        quickQuotePricing?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        longDistance?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // A present boolean takes two ints: false writes 1 then 0, and null writes only 0, so
        // false stays distinct from null after reading.
        showOnBookingForm?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        priceUnit?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        luggage?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        handLuggage?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // This string sits between number fields, so the reader must call readString at exactly
        // this position too.
        parcel.writeString(name)

        longDistanceAdjustment?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(shortName)

        maxPriceUndispatchedBooking?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        dynamicPricingCharge?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        tourExtraPricePerHour?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // status is the last value written; any new property appended here needs a matching read
        // after the final constructor argument.
        status?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    // Returning 0 declares that the flattened data holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CarType> {
        /**
         * Kotlin evaluates the arguments left to right, which matches the write order. Each
         * readInt() first consumes a flag, and takeIf keeps it only when it is nonzero, so let
         * reads the value only then. A 0 flag gives null without reading further, just as the
         * writer wrote nothing further.
         */
        override fun createFromParcel(parcel: Parcel): CarType {
            return CarType(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            )
        }

        /**
         * The Android framework calls this when it needs a typed array of this class; every slot
         * starts as null.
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
