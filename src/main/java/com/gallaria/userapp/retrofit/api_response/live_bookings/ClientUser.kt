package com.gallaria.userapp.retrofit.api_response.live_bookings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only the type is used: the app reads none of its JSON fields.
 */
@Parcelize
class ClientUser : Parcelable
