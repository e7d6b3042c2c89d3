/*
 * After a camera animation completes, zooms the parser task's map out by eight levels; a cancelled
 * animation does nothing.
 */
package com.gallaria.userapp.fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

class CameraZoomCallback(private val task: HomeFragmentViewModel.ParserTask) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        val zoomOut = CameraUpdateFactory.zoomBy(-8f)
        task.viewModel.mMap!!.animateCamera(zoomOut)
    }

    override fun onCancel() {}
}
