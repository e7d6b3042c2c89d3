/*
 * Declares a package-level nullable list of DefaulApiResponse, initially null.
 */
package com.gallaria.userapp.activity.login

import com.gallaria.userapp.retrofit.api_response.DefaulApiResponse

var mDefaulApiResponse:List<DefaulApiResponse>?=null
