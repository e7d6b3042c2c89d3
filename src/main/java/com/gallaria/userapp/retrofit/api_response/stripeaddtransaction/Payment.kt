package com.gallaria.userapp.retrofit.api_response.stripeaddtransaction


/**
 * Only the type is used: the app reads none of its JSON fields.
 */
class Payment
