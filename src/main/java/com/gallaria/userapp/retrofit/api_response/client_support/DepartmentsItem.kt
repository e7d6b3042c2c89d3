package com.gallaria.userapp.retrofit.api_response.client_support

/**
 * Only the type is used: the app reads none of its JSON fields.
 */
class DepartmentsItem
