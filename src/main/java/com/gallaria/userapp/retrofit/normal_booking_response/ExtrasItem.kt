package com.gallaria.userapp.retrofit.normal_booking_response


/**
 * Only the type is used: the app reads none of its JSON fields.
 */
class ExtrasItem
