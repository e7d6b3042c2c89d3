package com.gallaria.userapp.retrofit.dummy

/**
 * Only the type is used: the app reads none of its JSON fields.
 */
class BookingExtra
