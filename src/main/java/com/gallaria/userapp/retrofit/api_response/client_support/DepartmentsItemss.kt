package com.gallaria.userapp.retrofit.api_response.client_support

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DepartmentsItemss(

	@field:SerializedName("name")
	val name: String? = null
) : Parcelable {

	// Nullable numbers and objects are preceded by a flag: 1 if a value follows, 0 for null.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DepartmentsItemss> {
		override fun createFromParcel(parcel: Parcel): DepartmentsItemss {
			return DepartmentsItemss(
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<DepartmentsItemss?> {
			return arrayOfNulls(size)
		}
	}
}
