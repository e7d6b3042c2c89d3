package com.gallaria.userapp.retrofit.api_response.booking_list_all

/**
 * Only the type is used: the app reads none of its JSON fields.
 */
class OffDaysTypes
