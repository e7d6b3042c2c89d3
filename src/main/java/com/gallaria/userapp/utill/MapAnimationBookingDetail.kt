package com.gallaria.userapp.utill

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * The route animation of the booking-details map, kept apart from the home map's MapAnimator.
 * Nothing is drawn while the map is null.
 */
class MapAnimationBookingDetail {

    private val animator = MapAnimator()

    fun animateRoute(googleMap: GoogleMap?, route: List<LatLng>) {
        if (googleMap != null) {
            animator.animateRoute(googleMap, route)
        }
    }

    companion object {
        private var instance: MapAnimationBookingDetail? = null

        @JvmStatic
        fun getInstance(): MapAnimationBookingDetail {
            if (instance == null) {
                instance = MapAnimationBookingDetail()
            }
            return instance!!
        }
    }
}
