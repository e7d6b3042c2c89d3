/*
 * Once the map finishes loading, animates the parser task's map with the camera update given at
 * construction.
 */
package com.gallaria.userapp.fragment

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap

class MapLoadedCallback(private val task: HomeFragmentViewModel.ParserTask, private val cameraUpdate: CameraUpdate) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        task.viewModel.mMap!!.animateCamera(cameraUpdate)
    }
}
