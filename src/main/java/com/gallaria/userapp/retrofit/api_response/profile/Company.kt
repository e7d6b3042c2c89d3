/*
 * Holds the company record Gson fills from profile JSON, mapping each snake_case key to a property
 * through SerializedName.
 */
package com.gallaria.userapp.retrofit.api_response.profile

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, a no-argument constructor exists, so missing keys keep "" while
 * an explicit JSON null still gives null; callers must check both.
 */
data class Company(
    @SerializedName("business_name")
    val businessName: String? = "",
    @SerializedName("notes")
    val notes: String? = "",
    @SerializedName("ba_country")
    val baCountry: String? = "",
    @SerializedName("ba_postcode")
    val baPostcode: String? = "",
    @SerializedName("organization_name")
    val organizationName: String? = "",
    @SerializedName("ba_store_apt")
    val baStoreApt: String? = "",
    @SerializedName("ref")
    val ref: String? = "",
    @SerializedName("ba_city")
    val baCity: String? = "",
    @SerializedName("vat_id")
    val vatId: String? = "",
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("main_contact_name")
    val mainContactName: String? = "",
    @SerializedName("ba_door_number")
    val baDoorNumber: String? = "",
    @SerializedName("ba_address1")
    val baAddress1: String? = "",
    @SerializedName("ba_address2")
    val baAddress2: String? = ""
)
