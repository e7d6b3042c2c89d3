/*
 * Holds one driver record from a live-bookings API response. Gson fills the properties from the
 * JSON keys named in the SerializedName annotations, and the Parcelable implementation lets the
 * same object be written into an Android Parcel and rebuilt from it. Writing and reading are two
 * hand-kept sequences: writeToParcel emits every property in declaration order, and the secondary
 * constructor that takes a Parcel consumes them in that same order. The parcel therefore stores
 * values by position, not by name. The CREATOR companion is the entry point Android uses to reach
 * that constructor.
 */
package com.gallaria.userapp.retrofit.api_response.live_bookings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null instead of failing. Because every parameter has a default, Kotlin also generates a
 * no-argument constructor. The order of these parameters is the order the Parcel constructor
 * passes its reads in, so moving a property here means reordering both parcel sequences.
 */
data class Driver (

        @SerializedName("home_address1"                    ) val homeAddress1                      : String?        = null,
        @SerializedName("public_carriage_office_licence_number" ) val publicCarriageOfficeLicenceNumber : String?        = null,
        @SerializedName("bank_account_number"              ) val bankAccountNumber                 : String?        = null,
        @SerializedName("last_update_pozition"             ) val lastUpdatePozition                : String?        = null,
        @SerializedName("internal_reputation"              ) val internalReputation                : Int?           = null,
        @SerializedName("national_insurance_number"        ) val nationalInsuranceNumber           : String?        = null,
        @SerializedName("description"                      ) val description                       : String?        = null,
        @SerializedName("day_time_shift_start"             ) val dayTimeShiftStart                 : String?        = null,
        @SerializedName("selected_start_interval"          ) val selectedStartInterval             : Boolean?       = null,
        @SerializedName("bank_sort_code"                   ) val bankSortCode                      : String?        = null,
        @SerializedName("internal_name"                    ) val internalName                      : String?        = null,
        @SerializedName("all_day_shift"                    ) val allDayShift                       : Boolean?       = null,
        @SerializedName("mobile_phone"                     ) val mobilePhone                       : String?        = null,
        @SerializedName("start_interval"                   ) val startInterval                     : Int?           = null,
        @SerializedName("new_linked_booking_count"         ) val newLinkedBookingCount             : Int?           = null,
        @SerializedName("off_days_types"                   ) val offDaysTypes                      : OffDaysTypes?  = null,
        @SerializedName("id"                               ) val id                                : Int?           = null,
        @SerializedName("house_street_number"              ) val houseStreetNumber                 : String?        = null,
        @SerializedName("license_issue_date"               ) val licenseIssueDate                  : String?        = null,
        @SerializedName("home_address_postcode"            ) val homeAddressPostcode               : String?        = null,
        @SerializedName("lat"                              ) val lat                               : Double?        = null,
        @SerializedName("night_time_shift_start"           ) val nightTimeShiftStart               : String?        = null,
        @SerializedName("commission_office_over1500"       ) val commissionOfficeOver1500          : Int?           = null,
        @SerializedName("lng"                              ) val lng                               : Double?        = null,
        @SerializedName("public_carriage_office_expiry_date" ) val publicCarriageOfficeExpiryDate  : String?        = null,
        @SerializedName("license_expire_date"              ) val licenseExpireDate                 : String?        = null,
        @SerializedName("commission_office_up_to1500"       ) val commissionOfficeUpTo1500         : Int?           = null,
        @SerializedName("activity_reputation"              ) val activityReputation                : Double?        = null,
        @SerializedName("reputation_points"                ) val reputationPoints                  : Int?           = null,
        @SerializedName("picture"                          ) val picture                           : String?        = null,
        @SerializedName("home_address_city"                ) val homeAddressCity                   : String?        = null,
        @SerializedName("commission_office_up_to1000"      ) val commissionOfficeUpTo1000          : Int?           = null,
        @SerializedName("license"                          ) val license                           : String?        = null,
        @SerializedName("simple_status"                    ) val simpleStatus                      : Int?           = null,
        @SerializedName("registration_date"                ) val registrationDate                  : String?        = null,
        @SerializedName("nationality"                      ) val nationality                       : String?        = null,
        @SerializedName("phone"                            ) val phone                             : String?        = null,
        @SerializedName("night_time_shift_end"             ) val nightTimeShiftEnd                 : String?        = null,
        @SerializedName("day_time_shift_end"               ) val dayTimeShiftEnd                   : String?        = null,
        @SerializedName("bank_society"                     ) val bankSociety                       : String?        = null,
        @SerializedName("home_address_country"             ) val homeAddressCountry                : String?        = null,
        @SerializedName("rating_driver"                    ) val ratingDriver                      : Double?        = null,
        @SerializedName("updated"                          ) val updated                           : String?        = null,
        @SerializedName("status"                           ) val status                            : Int?           = null

) : Parcelable {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) OffDaysTypes.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null) {
        }

        // Writes each property in declaration order so the Parcel constructor can read them back
        // by position. A missing, extra or swapped write shifts every later read, and the rebuilt
        // driver then gets wrong values or a read fails. Nothing is written under the JSON key
        // names.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Strings are written with no presence flag because writeString accepts null and
                // readString returns null for it. Each string therefore takes exactly one slot on
                // both sides.
                parcel.writeString(homeAddress1)
                parcel.writeString(publicCarriageOfficeLicenceNumber)
                parcel.writeString(bankAccountNumber)
                parcel.writeString(lastUpdatePozition)
                // The presence-flag pattern, traced with a value of 7: the parcel gets 1, then 7.
                // For null it gets only 0, and the reader sees the 0 and skips the value read, so
                // a null number uses one int slot instead of two.
                if (internalReputation != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(internalReputation)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(nationalInsuranceNumber)
                parcel.writeString(description)
                parcel.writeString(dayTimeShiftStart)
                // Parcel has no nullable boolean, so the value is written as a flag plus an int.
                // True writes 1,1, false writes 1,0 and null writes 0. The reader turns the second
                // int back into a Boolean with readInt() != 0, so any nonzero value reads as true.
                if (selectedStartInterval != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(if (selectedStartInterval) 1 else 0)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(bankSortCode)
                parcel.writeString(internalName)
                if (allDayShift != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(if (allDayShift) 1 else 0)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(mobilePhone)
                if (startInterval != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(startInterval)
                } else {
                        parcel.writeInt(0)
                }
                if (newLinkedBookingCount != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(newLinkedBookingCount)
                } else {
                        parcel.writeInt(0)
                }
                // The nested object writes its own fields inline, right after the flag, in this
                // same parcel. The reader calls OffDaysTypes.CREATOR.createFromParcel at the
                // matching position, so OffDaysTypes must read back exactly what its writeToParcel
                // writes. Otherwise every Driver field after it is misread. It is passed flags 0.
                if (offDaysTypes != null) {
                        parcel.writeInt(1)
                        offDaysTypes.writeToParcel(parcel, 0)
                } else {
                        parcel.writeInt(0)
                }
                // The id follows the same int flag pattern, so a driver without an id comes back
                // with a null id, not 0.
                if (id != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(id)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(houseStreetNumber)
                parcel.writeString(licenseIssueDate)
                parcel.writeString(homeAddressPostcode)
                // Coordinates are doubles, so the value after the flag is written with
                // writeDouble. The reader must match it with readDouble, not readInt, or it
                // consumes the wrong number of bytes. For example, lat 51.5 writes int 1 and then
                // double 51.5.
                if (lat != null) {
                        parcel.writeInt(1)
                        parcel.writeDouble(lat)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(nightTimeShiftStart)
                // The three commission values are written as Ints with their own flags. They are
                // not adjacent in the sequence, so each one keeps its own position among the
                // surrounding strings and doubles.
                if (commissionOfficeOver1500 != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(commissionOfficeOver1500)
                } else {
                        parcel.writeInt(0)
                }
                if (lng != null) {
                        parcel.writeInt(1)
                        parcel.writeDouble(lng)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(publicCarriageOfficeExpiryDate)
                parcel.writeString(licenseExpireDate)
                if (commissionOfficeUpTo1500 != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(commissionOfficeUpTo1500)
                } else {
                        parcel.writeInt(0)
                }
                // activityReputation is a Double, unlike reputationPoints and internalReputation,
                // which are Ints. Each uses the write call for its own type, and the constructor
                // reads each with the matching call.
                if (activityReputation != null) {
                        parcel.writeInt(1)
                        parcel.writeDouble(activityReputation)
                } else {
                        parcel.writeInt(0)
                }
                if (reputationPoints != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(reputationPoints)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(picture)
                parcel.writeString(homeAddressCity)
                if (commissionOfficeUpTo1000 != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(commissionOfficeUpTo1000)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(license)
                if (simpleStatus != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(simpleStatus)
                } else {
                        parcel.writeInt(0)
                }
                // Seven strings in a row. Their order here must line up with the seven consecutive
                // readString calls near the end of the constructor.
                parcel.writeString(registrationDate)
                parcel.writeString(nationality)
                parcel.writeString(phone)
                parcel.writeString(nightTimeShiftEnd)
                parcel.writeString(dayTimeShiftEnd)
                parcel.writeString(bankSociety)
                parcel.writeString(homeAddressCountry)
                // ratingDriver is a Double, so it gets a flag and writeDouble, mirroring the
                // readDouble just before the last string read.
                if (ratingDriver != null) {
                        parcel.writeInt(1)
                        parcel.writeDouble(ratingDriver)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(updated)
                // status is the final slot, read by the constructor's last argument. A new
                // property must be added to both sequences at the same position, for example both
                // at the end.
                if (status != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(status)
                } else {
                        parcel.writeInt(0)
                }
        }

        // Returns 0 because no file descriptors are written into the parcel. The nested
        // OffDaysTypes is written inline by the same writeToParcel call.
        override fun describeContents(): Int {
                return 0
        }

        // Naming the companion CREATOR gives the class the static CREATOR field that Android looks
        // up to unparcel a Parcelable. The nested read above calls OffDaysTypes.CREATOR in the
        // same way.
        companion object CREATOR : Parcelable.Creator<Driver> {
                /**
                 * Delegates to the Parcel constructor, which consumes the values in the order
                 * writeToParcel produced them.
                 */
                override fun createFromParcel(parcel: Parcel): Driver {
                        return Driver(parcel)
                }

                /**
                 * Returns an array of the requested size with every slot null. Android fills it
                 * when unparceling an array of drivers. A size of 0 gives an empty array.
                 */
                override fun newArray(size: Int): Array<Driver?> {
                        return arrayOfNulls(size)
                }
        }

}
