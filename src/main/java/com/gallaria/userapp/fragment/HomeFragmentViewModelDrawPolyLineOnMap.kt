/*
 * Fetches a directions response from the given URL on a background thread, then on the UI thread
 * parses it with Klaxon and decodes each step's encoded polyline. The supplied options and bounds
 * builder are filled in place: list[0], then the decoded route, then list[1]. The route goes to
 * startAnim, and the camera fits the bounds once the map has loaded.
 */
package com.gallaria.userapp.fragment

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import java.net.URL
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class HomeFragmentViewModelDrawPolyLineOnMap(
    private val viewModel: HomeFragmentViewModel,
    private val urlString: String,
    private val options: PolylineOptions,
    private val list: List<LatLng?>,
    private val latLongB: LatLngBounds.Builder
) : (AnkoAsyncContext<HomeFragmentViewModel>) -> Unit{
    override fun invoke(p1: AnkoAsyncContext<HomeFragmentViewModel>) {
        // Blocking network read on the async context; it throws out of invoke before any UI work.
        val json = URL(urlString).readText()
        p1.uiThread {

            var pointsdata: String
            var route: MutableList<LatLng> = mutableListOf()
            val parser = Parser()
            val stringBuilder: StringBuilder = StringBuilder(json)
            val json: JsonObject = parser.parse(stringBuilder) as JsonObject
            val routesArray: JsonArray<JsonObject>? = json.array("routes")
            // An empty routes array leaves the map untouched.
            if (routesArray!!.size > 0) {
                val docs: JsonArray<JsonObject> = routesArray["legs"]["steps"][0] as JsonArray<JsonObject>
                val paths: MutableList<LatLng> = ArrayList()
                for (docPath in docs) {
                    pointsdata = docPath.obj("polyline")?.string("points")!!
                    paths.addAll(viewModel.decodePoly(pointsdata))
                }
                route = paths

                // list must hold at least two non-null points, the start and the end.
                options.add(list[0]!!)
                latLongB.include(list[0]!!)
                for (latLng in route) {
                    options.add(latLng)
                    latLongB.include(latLng)
                }
                options.add(list[1]!!)
                latLongB.include(list[1]!!)
                val bounds: LatLngBounds = latLongB.build()

                viewModel.startAnim(route)

                viewModel.mMap!!.setOnMapLoadedCallback {
                    try {
                        // The callback waits for map load because bounds-based camera updates need
                        // a laid-out map; 100 is the edge padding in pixels.
                        viewModel.mMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }

            }

        }
    }
}
