/*
 * Describes a driver route leg: start and end points and addresses, duration, distance, car type,
 * driver names, and two untyped lists, all mapped by Gson from JSON keys. writeToParcel writes the
 * fields in constructor order, and createFromParcel reads them back in exactly that order. Adding
 * or reordering a field therefore means changing both methods. Nested objects hand off to their
 * own writeToParcel and CREATOR, so their fields sit inline within this parcel.
 */
package com.gallaria.userapp.retrofit.api_response.check_driver_status

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DriverLocation(

	@field:SerializedName("duration")
	val duration: Duration? = null,

	@field:SerializedName("start_location")
	val startLocation: StartLocation? = null,

	@field:SerializedName("carType")
	val carType: String? = null,

	@field:SerializedName("distance")
	val distance: Distance? = null,

	@field:SerializedName("driverFirstName")
	val driverFirstName: String? = null,

	@field:SerializedName("start_address")
	val startAddress: String? = null,

	@field:SerializedName("end_location")
	val endLocation: EndLocation? = null,

	@field:SerializedName("driverLastName")
	val driverLastName: String? = null,

	@field:SerializedName("end_address")
	val endAddress: String? = null,

	@field:SerializedName("via_waypoint")
	val viaWaypoint: List<Any?>? = null,

	@field:SerializedName("traffic_speed_entry")
	val trafficSpeedEntry: List<Any?>? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each nullable nested object is preceded by a 1/0 presence int, and the nested type then
		// writes its own fields directly after it.
		if (duration != null) {
			parcel.writeInt(1)
			duration.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		if (startLocation != null) {
			parcel.writeInt(1)
			startLocation.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		// Strings need no flag, because writeString stores null itself.
		parcel.writeString(carType)
		if (distance != null) {
			parcel.writeInt(1)
			distance.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(driverFirstName)
		parcel.writeString(startAddress)
		if (endLocation != null) {
			parcel.writeInt(1)
			endLocation.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(driverLastName)
		parcel.writeString(endAddress)
		// Lists write a flag, then the size, then each element with writeValue. For example, two
		// waypoints give 1, 2, value, value, while null gives a single 0. An empty list writes 1,
		// 0 and is read back as an empty list, not null.
		if (viaWaypoint != null) {
			parcel.writeInt(1)
			parcel.writeInt(viaWaypoint.size)
			viaWaypoint.forEach {
				parcel.writeValue(it)
			}
		} else {
			parcel.writeInt(0)
		}
		if (trafficSpeedEntry != null) {
			parcel.writeInt(1)
			parcel.writeInt(trafficSpeedEntry.size)
			trafficSpeedEntry.forEach {
				parcel.writeValue(it)
			}
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DriverLocation> {
		override fun createFromParcel(parcel: Parcel): DriverLocation {
			// Reads the arguments in write order. For each list, repeat uses the size read after
			// the flag, and readValue restores each element with the Any class loader.
			return DriverLocation(
				if (parcel.readInt() != 0) Duration.CREATOR.createFromParcel(parcel) else null,
				if (parcel.readInt() != 0) StartLocation.CREATOR.createFromParcel(parcel) else null,
				parcel.readString(),
				if (parcel.readInt() != 0) Distance.CREATOR.createFromParcel(parcel) else null,
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) EndLocation.CREATOR.createFromParcel(parcel) else null,
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) arrayListOf<Any?>().apply { repeat(parcel.readInt()) {add(parcel.readValue(Any::class.java.classLoader))} } else null,
				if (parcel.readInt() != 0) arrayListOf<Any?>().apply { repeat(parcel.readInt()) {add(parcel.readValue(Any::class.java.classLoader))} } else null
			)
		}

		override fun newArray(size: Int): Array<DriverLocation?> {
			return arrayOfNulls(size)
		}
	}
}
