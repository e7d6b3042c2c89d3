/*
 * Holds a driver record from a driver-status API response, filled by Gson through the
 * SerializedName keys, and lets it pass between Android components as a Parcelable. writeToParcel
 * flattens every property into the parcel in constructor order, and the companion CREATOR reads
 * them back by position in that same order, so the two methods together define one binary format.
 * Nullable numbers, booleans, nested objects and lists are each preceded by an int presence flag,
 * while strings are written directly. Car, OffDaysTypes and DriverTimeShiftsItem are embedded
 * through their own writeToParcel and CREATOR pairs.
 */
package com.gallaria.userapp.retrofit.api_response.check_driver_status

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and has a default, so the class can be built with any subset of
 * values; lastUpdatePozition is the one property whose default is not null. Parameter order is
 * part of the parcel format because createFromParcel passes values positionally, so adding,
 * removing or reordering a parameter needs the matching change in both writeToParcel and
 * createFromParcel.
 */
data class Driver(

	@field:SerializedName("national_insurance_number")
	val nationalInsuranceNumber: String? = null,

	@field:SerializedName("day_time_shift_start")
	val dayTimeShiftStart: String? = null,

	@field:SerializedName("selected_start_interval")
	val selectedStartInterval: Boolean? = null,

	@field:SerializedName("other_document")
	val otherDocument: String? = null,

	@field:SerializedName("top_reputation_points")
	val topReputationPoints: Int? = null,

	@field:SerializedName("internal_name")
	val internalName: String? = null,

	@field:SerializedName("new_linked_booking_count")
	val newLinkedBookingCount: Int? = null,

	@field:SerializedName("nino_file")
	val ninoFile: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("home_address_postcode")
	val homeAddressPostcode: String? = null,

	@field:SerializedName("lat")
	val lat: Double? = null,

	@field:SerializedName("night_time_shift_start")
	val nightTimeShiftStart: String? = null,

	@field:SerializedName("lng")
	val lng: Double? = null,

	@field:SerializedName("driver_agreement_file")
	val driverAgreementFile: String? = null,

	@field:SerializedName("public_carriage_office_expiry_date")
	val publicCarriageOfficeExpiryDate: String? = null,

	@field:SerializedName("suspended_until_date")
	val suspendedUntilDate: String? = null,

	@field:SerializedName("activity_reputation")
	val activityReputation: Int? = null,

	@field:SerializedName("reputation_points")
	val reputationPoints: Int? = null,

	@field:SerializedName("home_address_city")
	val homeAddressCity: String? = null,

	@field:SerializedName("commission_office_up_to1000")
	val commissionOfficeUpTo1000: Int? = null,

	@field:SerializedName("license")
	val license: String? = null,

	@field:SerializedName("pco_license_file")
	val pcoLicenseFile: String? = null,

	@field:SerializedName("simple_status")
	val simpleStatus: Int? = null,

	@field:SerializedName("registration_date")
	val registrationDate: String? = null,

	@field:SerializedName("nationality")
	val nationality: String? = null,

	@field:SerializedName("phone")
	val phone: String? = null,

	@field:SerializedName("updated")
	val updated: String? = null,

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("home_address1")
	val homeAddress1: String? = null,

	@field:SerializedName("public_carriage_office_licence_number")
	val publicCarriageOfficeLicenceNumber: String? = null,

	@field:SerializedName("bank_account_number")
	val bankAccountNumber: String? = null,

	@field:SerializedName("last_update_pozition")
	val lastUpdatePozition: String? = "",

	@field:SerializedName("internal_reputation")
	val internalReputation: Int? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("bank_sort_code")
	val bankSortCode: String? = null,

	@field:SerializedName("all_day_shift")
	val allDayShift: Boolean? = null,

	@field:SerializedName("car")
	val car: Car? = null,

	@field:SerializedName("mobile_phone")
	val mobilePhone: String? = null,

	@field:SerializedName("start_interval")
	val startInterval: Int? = null,

	@field:SerializedName("off_days_types")
	val offDaysTypes: OffDaysTypes? = null,

	@field:SerializedName("driver_licence_picture")
	val driverLicencePicture: String? = null,

	@field:SerializedName("house_street_number")
	val houseStreetNumber: String? = null,

	@field:SerializedName("license_issue_date")
	val licenseIssueDate: String? = null,

	@field:SerializedName("commission_office_over1500")
	val commissionOfficeOver1500: Int? = null,

	@field:SerializedName("license_expire_date")
	val licenseExpireDate: String? = null,

	@field:SerializedName("dbs_criminal_check_file")
	val dbsCriminalCheckFile: String? = null,

	@field:SerializedName("commission_office_up_to1500")
	val commissionOfficeUpTo1500: Int? = null,

	@field:SerializedName("picture")
	val picture: String? = null,

	@field:SerializedName("off_days")
	val offDays: List<Any?>? = null,

	@field:SerializedName("night_time_shift_end")
	val nightTimeShiftEnd: String? = null,

	@field:SerializedName("day_time_shift_end")
	val dayTimeShiftEnd: String? = null,

	@field:SerializedName("bank_society")
	val bankSociety: String? = null,

	@field:SerializedName("home_address_country")
	val homeAddressCountry: String? = null,

	@field:SerializedName("rating_driver")
	val ratingDriver: Int? = null,

	@field:SerializedName("driver_time_shifts")
	val driverTimeShifts: List<DriverTimeShiftsItem?>? = null
) : Parcelable
{
	// Writes one slot group per property in declaration order; the flags argument is not used, and
	// nested objects are always written with flags 0.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(nationalInsuranceNumber)
		parcel.writeString(dayTimeShiftStart)
		// Pattern used for each nullable non-string value: write 1 and then the value, or only 0
		// when null. For example status = 3 writes 1, 3, while status = null writes just 0 and the
		// reader returns null without reading a value. Booleans are stored as int 1 or 0 after the
		// flag.
		if (selectedStartInterval!=null) {
			parcel.writeInt(1)
			parcel.writeInt(if(selectedStartInterval) 1 else 0)
		}
		else {
			parcel.writeInt(0)
		}
		// Strings need no presence flag because Parcel.writeString accepts null and readString
		// gives it back as null.
		parcel.writeString(otherDocument)
		if (topReputationPoints!=null) {
			parcel.writeInt(1)
			parcel.writeInt(topReputationPoints)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(internalName)
		if (newLinkedBookingCount!=null) {
			parcel.writeInt(1)
			parcel.writeInt(newLinkedBookingCount)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(ninoFile)
		if (id!=null) {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(homeAddressPostcode)
		// Doubles use the same flag but writeDouble, so the reader must use readDouble here;
		// reading an int instead would shift every later field.
		if (lat!=null) {
			parcel.writeInt(1)
			parcel.writeDouble(lat)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(nightTimeShiftStart)
		if (lng!=null) {
			parcel.writeInt(1)
			parcel.writeDouble(lng)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(driverAgreementFile)
		parcel.writeString(publicCarriageOfficeExpiryDate)
		parcel.writeString(suspendedUntilDate)
		if (activityReputation!=null) {
			parcel.writeInt(1)
			parcel.writeInt(activityReputation)
		}
		else {
			parcel.writeInt(0)
		}
		if (reputationPoints!=null) {
			parcel.writeInt(1)
			parcel.writeInt(reputationPoints)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(homeAddressCity)
		if (commissionOfficeUpTo1000!=null) {
			parcel.writeInt(1)
			parcel.writeInt(commissionOfficeUpTo1000)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(license)
		parcel.writeString(pcoLicenseFile)
		if (simpleStatus!=null) {
			parcel.writeInt(1)
			parcel.writeInt(simpleStatus)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(registrationDate)
		parcel.writeString(nationality)
		parcel.writeString(phone)
		parcel.writeString(updated)
		if (status!=null) {
			parcel.writeInt(1)
			parcel.writeInt(status)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(homeAddress1)
		parcel.writeString(publicCarriageOfficeLicenceNumber)
		parcel.writeString(bankAccountNumber)
		parcel.writeString(lastUpdatePozition)
		if (internalReputation!=null) {
			parcel.writeInt(1)
			parcel.writeInt(internalReputation)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(description)
		parcel.writeString(bankSortCode)
		if (allDayShift!=null) {
			parcel.writeInt(1)
			parcel.writeInt(if(allDayShift) 1 else 0)
		}
		else {
			parcel.writeInt(0)
		}
		// The Car is written inline right after its flag. createFromParcel reads it back with
		// Car.CREATOR, so Car's own write and read order must agree or all fields after it in this
		// parcel will be misread.
		if (car!=null) {
			parcel.writeInt(1)
			car.writeToParcel(parcel,0)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(mobilePhone)
		if (startInterval!=null) {
			parcel.writeInt(1)
			parcel.writeInt(startInterval)
		}
		else {
			parcel.writeInt(0)
		}
		// OffDaysTypes follows the same inline scheme as Car and depends on its CREATOR consuming
		// exactly what its writeToParcel produced.
		if (offDaysTypes!=null) {
			parcel.writeInt(1)
			offDaysTypes.writeToParcel(parcel,0)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(driverLicencePicture)
		parcel.writeString(houseStreetNumber)
		parcel.writeString(licenseIssueDate)
		if (commissionOfficeOver1500!=null) {
			parcel.writeInt(1)
			parcel.writeInt(commissionOfficeOver1500)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(licenseExpireDate)
		parcel.writeString(dbsCriminalCheckFile)
		if (commissionOfficeUpTo1500!=null) {
			parcel.writeInt(1)
			parcel.writeInt(commissionOfficeUpTo1500)
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(picture)
		// offDays is written as a flag, a count, then each element through writeValue, which
		// records each element's type with it. An empty list writes 1, 0 and reads back as an
		// empty list, while null writes only 0 and reads back as null. Elements must be of a type
		// Parcel.writeValue can handle, or it throws.
		if (offDays!=null) {
			parcel.writeInt(1)
			parcel.writeInt(offDays.size)
			for (mData in offDays) {
				parcel.writeValue(mData)
			}
		}
		else {
			parcel.writeInt(0)
		}
		parcel.writeString(nightTimeShiftEnd)
		parcel.writeString(dayTimeShiftEnd)
		parcel.writeString(bankSociety)
		parcel.writeString(homeAddressCountry)
		if (ratingDriver!=null) {
			parcel.writeInt(1)
			parcel.writeInt(ratingDriver)
		}
		else {
			parcel.writeInt(0)
		}
		// Each element gets its own flag so null entries keep their place. For example [a, null]
		// writes 1, 2, 1, a's fields, 0.
		if (driverTimeShifts!=null) {
			parcel.writeInt(1)
			parcel.writeInt(driverTimeShifts.size)
			for (mData in driverTimeShifts) {
				if (mData!=null) {
					parcel.writeInt(1)
					mData.writeToParcel(parcel,0)
				}
				else {
					parcel.writeInt(0)
				}
			}
		}
		else {
			parcel.writeInt(0)
		}
	}


	// Returns 0 because nothing in this object writes file descriptors into the parcel.
	override fun describeContents(): Int {
		return 0
	}

	// Named CREATOR so the Android Parcelable mechanism finds it as the static CREATOR field of
	// Driver when unparcelling.
	companion object CREATOR : Parcelable.Creator<Driver> {
		override fun createFromParcel(parcel: Parcel): Driver {
			// Kotlin evaluates constructor arguments left to right, so each read lines up with the
			// slot writeToParcel wrote for the same position. Every flagged field reads its flag
			// first and reads a value only when the flag is nonzero, which is how a null slot
			// stays one int wide.
			return Driver(
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt()!=0) (parcel.readInt())!=0 else null,
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readInt() else null,
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readInt() else null,
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readInt() else null,
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readDouble() else null,
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readDouble() else null,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readInt() else null,
				if (parcel.readInt()!=0) parcel.readInt() else null,
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readInt() else null,
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readInt() else null,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readInt() else null,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readInt() else null,
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt()!=0) (parcel.readInt())!=0 else null,
				if (parcel.readInt()!=0) Car.CREATOR.createFromParcel(parcel) else null,
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readInt() else null,
				if (parcel.readInt()!=0) OffDaysTypes.CREATOR.createFromParcel(parcel) else null,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readInt() else null,
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readInt() else null,
				parcel.readString(),
				if (parcel.readInt()!=0) run {
					// The count written after the flag decides how many elements the loop reads; a
					// count of 0 gives an empty list.
					val mDataSize = (parcel.readInt())
					val mData = arrayListOf<Any?>()
					for (mDataIndex in 0 until mDataSize) {
						// Uses the class loader of Any to resolve the types that writeValue
						// recorded for each element.
						mData.add(parcel.readValue(Any::class.java.classLoader))
					}
					mData
				}
				else null,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt()!=0) parcel.readInt() else null,
				if (parcel.readInt()!=0) run {
					// Mirrors the driverTimeShifts branch of writeToParcel: the flag, then the
					// count, then one flagged element per entry.
					val mDataSize = (parcel.readInt())
					val mData = arrayListOf<DriverTimeShiftsItem?>()
					for (mDataIndex in 0 until mDataSize) {
						// A zero element flag restores a null entry; otherwise
						// DriverTimeShiftsItem.CREATOR reads that element's fields from the
						// current position.
						mData.add(if (parcel.readInt()!=0) DriverTimeShiftsItem.CREATOR.createFromParcel(parcel) else null)
					}
					mData
				}
				else null
			)
		}

		/**
		 * Returns an array of nulls of the requested size, which the framework fills when
		 * unparcelling arrays of Driver.
		 */
		override fun newArray(size: Int): Array<Driver?> {
			return arrayOfNulls(size)
		}
	}
}
