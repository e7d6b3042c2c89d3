/*
 * Holds a driver-status response that Gson maps from JSON keys, and lets Android pass it between
 * components as a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order. First comes driverLocation as a type-tagged value. Then a 1/0 flag before the nested
 * booking request, and a 1/0 flag before status.
 */
package com.gallaria.userapp.retrofit.api_response.check_driver_status

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckDriverStatus(

    @field:SerializedName("driverLocation")
    val driverLocation: Any? = null,

    @Expose
    @field:SerializedName("bookingRequest")
    val bookingRequest: BookingRequest? = null,

    @field:SerializedName("status")
    val status: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // driverLocation is typed Any?, so writeValue records the value's type and readValue
        // restores it.
        parcel.writeValue(driverLocation)
        // The int flag lets the reader tell null from a present object, and BookingRequest then
        // writes its own fields right after it.
        if (bookingRequest != null) {
            parcel.writeInt(1)
            bookingRequest.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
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

    companion object CREATOR : Parcelable.Creator<CheckDriverStatus> {
        override fun createFromParcel(parcel: Parcel): CheckDriverStatus {
            return CheckDriverStatus(
                parcel.readValue(Any::class.java.classLoader),
                if (parcel.readInt() != 0) BookingRequest.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<CheckDriverStatus?> {
            return arrayOfNulls(size)
        }
    }
}
