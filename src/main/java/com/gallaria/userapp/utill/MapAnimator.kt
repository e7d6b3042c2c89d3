/*
 * Three fields hold the state: the current route's two lines and the running animator. Each
 * animateRoute call first cancels and removes these, then rebuilds them. getInstance returns one
 * shared instance, so routes drawn through it replace each other.
 */
package com.gallaria.userapp.utill

import android.animation.ValueAnimator
import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Draws a route in grey and then traces it in the route colour from start to end. A new route
 * replaces the lines of the previous one.
 */
class MapAnimator {

    private var backgroundPolyline: Polyline? = null
    private var foregroundPolyline: Polyline? = null
    private var animator: ValueAnimator? = null

    fun animateRoute(googleMap: GoogleMap, route: List<LatLng>) {
        animator?.cancel()
        backgroundPolyline?.remove()
        foregroundPolyline?.remove()
        // An empty route leaves the map with no route lines at all.
        if (route.isEmpty()) {
            return
        }
        backgroundPolyline = googleMap.addPolyline(PolylineOptions().addAll(route).width(8f).color(Color.GRAY))
        foregroundPolyline = googleMap.addPolyline(PolylineOptions().add(route[0]).width(8f).color(Color.parseColor("#c21f54")))
        // Animates the number of points shown from 1 to route.size over 2 seconds, setting the
        // line to the first n points on each frame. A 5-point route therefore grows from 1 to 5
        // points.
        animator = ValueAnimator.ofInt(1, route.size).apply {
            duration = 2000
            addUpdateListener { foregroundPolyline?.points = route.subList(0, it.animatedValue as Int) }
            start()
        }
    }

    companion object {
        private var instance: MapAnimator? = null

        @JvmStatic
        fun getInstance(): MapAnimator {
            if (instance == null) {
                instance = MapAnimator()
            }
            return instance!!
        }
    }
}
