package com.gallaria.userapp.retrofit.api_response.booking_add_response


/**
 * Only the type is used: the app reads none of its JSON fields.
 */
class ExtrasItem
