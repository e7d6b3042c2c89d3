/*
 * Wraps the optional badge proof picture entry of the profile JSON.
 */
package com.gallaria.userapp.retrofit.api_response.profile

import com.google.gson.annotations.SerializedName

data class Files(
    @SerializedName("BADGE_PROOF_PICTURE")
    val bADGEPROOFPICTURE: BADGEPROOFPICTURE? = null
)
