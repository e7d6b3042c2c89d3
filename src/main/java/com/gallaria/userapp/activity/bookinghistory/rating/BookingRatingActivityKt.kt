/*
 * Shared tip payment type: 0 none, 1 braintree, 5 other.
 */
@file:JvmName("BookingRatingActivityKt")

package com.gallaria.userapp.activity.bookinghistory.rating

var transectionType: Int? = 0
