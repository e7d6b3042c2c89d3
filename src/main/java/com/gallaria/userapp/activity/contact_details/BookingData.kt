/*
 * Immutable holder for one client's name, phone and email strings.
 */
package com.gallaria.userapp.activity.contact_details

data class BookingData(
    val name: String,
    val phone: String,
    val email: String
)
