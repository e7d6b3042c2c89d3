package com.gallaria.userapp.retrofit.api_response.bookingQuoteResponse

/**
 * Only the type is used: the app reads none of its JSON fields.
 */
class OverviewPolyline
