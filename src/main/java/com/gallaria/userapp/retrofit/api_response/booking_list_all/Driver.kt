/*
 * Holds one driver record decoded from a booking list response, with Gson mapping each snake_case
 * JSON key named in @SerializedName onto a camelCase property. Every property is nullable and
 * defaults to null, so a key missing from the JSON leaves its property null instead of failing the
 * parse. Dates, times and file references arrive as plain strings and are not parsed here, while
 * coordinates and activity reputation are doubles. As a data class, its equality, hashCode and
 * copy cover every property, including the nested OffDaysTypes and the off days list.
 */
package com.gallaria.userapp.retrofit.api_response.booking_list_all

import com.google.gson.annotations.SerializedName

data class Driver(

    @SerializedName("home_address1")
    val homeAddress1: String? = null,

    @SerializedName("public_carriage_office_licence_number")
    val publicCarriageOfficeLicenceNumber: String? = null,

    @SerializedName("bank_account_number")
    val bankAccountNumber: String? = null,

    @SerializedName("last_update_pozition")
    val lastUpdatePozition: String? = null,

    @SerializedName("internal_reputation")
    val internalReputation: Int? = null,

    @SerializedName("national_insurance_number")
    val nationalInsuranceNumber: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("day_time_shift_start")
    val dayTimeShiftStart: String? = null,

    @SerializedName("selected_start_interval")
    val selectedStartInterval: Boolean? = null,

    @SerializedName("bank_sort_code")
    val bankSortCode: String? = null,

    @SerializedName("internal_name")
    val internalName: String? = null,

    @SerializedName("all_day_shift")
    val allDayShift: Boolean? = null,

    @SerializedName("mobile_phone")
    val mobilePhone: String? = null,

    @SerializedName("start_interval")
    val startInterval: Int? = null,

    @SerializedName("new_linked_booking_count")
    val newLinkedBookingCount: Int? = null,

    @SerializedName("off_days_types")
    val offDaysTypes: OffDaysTypes? = null,

    @SerializedName("driver_licence_picture")
    val driverLicencePicture: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("house_street_number")
    val houseStreetNumber: String? = null,

    @SerializedName("license_issue_date")
    val licenseIssueDate: String? = null,

    @SerializedName("home_address_postcode")
    val homeAddressPostcode: String? = null,

    @SerializedName("lat")
    val lat: Double? = null,

    @SerializedName("night_time_shift_start")
    val nightTimeShiftStart: String? = null,

    @SerializedName("commission_office_over1500")
    val commissionOfficeOver1500: Int? = null,

    @SerializedName("lng")
    val lng: Double? = null,

    @SerializedName("public_carriage_office_expiry_date")
    val publicCarriageOfficeExpiryDate: String? = null,

    @SerializedName("license_expire_date")
    val licenseExpireDate: String? = null,

    @SerializedName("commission_office_up_to1500")
    val commissionOfficeUpTo1500: Int? = null,

    @SerializedName("activity_reputation")
    val activityReputation: Double? = null,

    @SerializedName("reputation_points")
    val reputationPoints: Int? = null,

    @SerializedName("picture")
    val picture: String? = null,

    @SerializedName("home_address_city")
    val homeAddressCity: String? = null,

    @SerializedName("commission_office_up_to1000")
    val commissionOfficeUpTo1000: Int? = null,

    @SerializedName("license")
    val license: String? = null,

    @SerializedName("off_days")
    val offDays: List<Any>? = null,

    @SerializedName("simple_status")
    val simpleStatus: Int? = null,

    @SerializedName("registration_date")
    val registrationDate: String? = null,

    @SerializedName("nationality")
    val nationality: String? = null,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("night_time_shift_end")
    val nightTimeShiftEnd: String? = null,

    @SerializedName("day_time_shift_end")
    val dayTimeShiftEnd: String? = null,

    @SerializedName("bank_society")
    val bankSociety: String? = null,

    @SerializedName("home_address_country")
    val homeAddressCountry: String? = null,

    @SerializedName("updated")
    val updated: String? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("other_document")
    val otherDocument: String? = null,

    @SerializedName("nino_file")
    val ninoFile: String? = null,

    @SerializedName("driver_agreement_file")
    val driverAgreementFile: String? = null,

    @SerializedName("pco_license_file")
    val pcoLicenseFile: String? = null,

    @SerializedName("home_address2")
    val homeAddress2: String? = null,

    @SerializedName("dbs_criminal_check_file")
    val dbsCriminalCheckFile: String? = null
)
