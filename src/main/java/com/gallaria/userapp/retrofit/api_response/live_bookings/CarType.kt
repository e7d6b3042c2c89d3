/*
 * Holds one vehicle category's details, filled from JSON through the Gson field names, and lets it
 * be passed between Android components as a Parcelable. writeToParcel writes all twenty properties
 * in constructor order. Strings go in directly, while nullable numbers and booleans go in as a
 * flag int followed by the value. Creator.createFromParcel reads them back in that same order, so
 * the two methods must change together. Adding, dropping or reordering a field in only one of them
 * shifts every later read. CREATOR in the companion is what the platform looks up to rebuild
 * instances.
 */
package com.gallaria.userapp.retrofit.api_response.live_bookings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and read-only, and the order of these parameters is the order used on
 * the parcel by both writeToParcel and createFromParcel.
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
    val priceUnit: String? = "",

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
): Parcelable{

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on CarType itself, which is where Parcelable
         * unpacking looks for it; without it Kotlin would keep it behind a getter in the
         * companion.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CarType> = Creator()
    }

    class Creator : Parcelable.Creator<CarType> {

        // Each nullable value is preceded by a presence flag (0 = null)
        override fun createFromParcel(`in`: Parcel):CarType {
            // Arguments are positional, so each read must line up with the constructor parameter
            // in the same slot; for example, the third argument is the flag plus double for
            // everyExtraDistanceCost.
            return CarType(
                `in`.readString(),
                if (`in`.readInt() == 0) null else {
                    `in`.readInt()
                },
                if (`in`.readInt() == 0) null else {
                    `in`.readDouble()
                },
                if (`in`.readInt() == 0) null else {
                    `in`.readDouble()
                },
                if (`in`.readInt() == 0) null else {
                    `in`.readInt()
                },
                `in`.readString(),
                if (`in`.readInt() == 0) null else {
                    `in`.readInt()
                },
                if (`in`.readInt() == 0) null else {
                    `in`.readInt()
                },
                if (`in`.readInt() == 0) null else {
                    // Booleans travel as an int, 1 for true and 0 for false, so any nonzero stored
                    // value decodes as true.
                    `in`.readInt() != 0
                },
                `in`.readString(),
                if (`in`.readInt() == 0) null else {
                    `in`.readInt()
                },
                if (`in`.readInt() == 0) null else {
                    `in`.readInt()
                },
                `in`.readString(),
                if (`in`.readInt() == 0) null else {
                    `in`.readInt()
                },
                `in`.readString(),
                if (`in`.readInt() == 0) null else {
                    `in`.readInt()
                },
                if (`in`.readInt() == 0) null else {
                    `in`.readInt()
                },
                if (`in`.readInt() == 0) null else {
                    `in`.readInt()
                },
                if (`in`.readInt() == 0) null else {
                    `in`.readInt()
                },
                if (`in`.readInt() == 0) null else {
                    `in`.readInt() != 0
                }
                )
        }

        /**
         * Gives Parcel an array of empty slots when it unpacks an array of CarType; the entries
         * start as null and are filled by createFromParcel.
         */
        override fun newArray(size: Int): Array<CarType?> {
            return arrayOfNulls(size)
        }

    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The flags argument is not consulted, so the output is the same for every flag value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        // For example, passengers = 4 writes the ints 1 then 4, while null writes only 0, so the
        // reader sees 0 and does not read a value.
        if(passengers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(passengers)
        }
        if(everyExtraDistanceCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(everyExtraDistanceCost)
        }
        if(minimumCharge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minimumCharge)
        }
        if(everyExtraDistance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(everyExtraDistance)
        }
        parcel.writeString(description)
        if(quickQuotePricing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quickQuotePricing)
        }
        if(longDistance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(longDistance)
        }
        if(showOnBookingForm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showOnBookingForm) 1 else 0)
        }
        // priceUnit goes through writeString like the other strings, so its default of "" comes
        // back as "" and a null comes back as null.
        parcel.writeString(priceUnit)
        if(luggage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(luggage)
        }
        if(handLuggage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(handLuggage)
        }
        parcel.writeString(name)
        if(longDistanceAdjustment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(longDistanceAdjustment)
        }
        parcel.writeString(shortName)
        if(maxPriceUndispatchedBooking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxPriceUndispatchedBooking)
        }
        if(id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if(dynamicPricingCharge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dynamicPricingCharge)
        }
        if(tourExtraPricePerHour == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tourExtraPricePerHour)
        }
        if(status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // status is the last value written and the last one read, so any field appended after
            // it must be added at the end of both methods.
            parcel.writeInt(if (status) 1 else 0)
        }
    }
}
