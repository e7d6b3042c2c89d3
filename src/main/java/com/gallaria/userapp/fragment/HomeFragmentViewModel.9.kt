package com.gallaria.userapp.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.util.Log
import android.widget.TextView
import androidx.databinding.BaseObservable
import com.gallaria.userapp.R
import com.gallaria.userapp.utill.DataParser
import com.gallaria.userapp.utill.MapUtil
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import org.json.JSONObject

class HomeFragmentViewModel : BaseObservable(), OnMapReadyCallback,
    LocationListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnCameraMoveListener {

    private var fContext: HomeFragment? = null
    var pickUpLatLng: LatLng? = null
    var destLatLng: LatLng? = null
    var driverLatLng: LatLng? = null
    var mMap: GoogleMap? = null

    /**
     * Parses a route response off the main thread, then draws markers and moves the camera in
     * onPostExecute, which runs on the UI thread as GoogleMap calls require.
     */
    inner class ParserTask : AsyncTask<String, Int, List<List<HashMap<String, String>>>>() {
        lateinit var parser: DataParser

        protected override fun doInBackground(vararg jsonData: String): List<List<HashMap<String, String>>>? {
            val jObject: JSONObject
            var routes: List<List<HashMap<String, String>>>? = null
            try {
                // Only the first argument is read; calling execute with no arguments throws inside
                // the try and yields null.
                jObject = JSONObject(jsonData[0])
                Log.d("ParserTask", jsonData[0])
                parser = DataParser()
                Log.d("ParserTask", parser.toString())

                // Starts parsing data
                routes = parser.parse(jObject)
                Log.d("ParserTask", "Executing routes")
                // If parse returns null, this throws, and the task returns null instead of routes.
                Log.d("ParserTask", routes!!.toString())
            } catch (e: Exception) {
                Log.d("ParserTask", e.toString())
                e.printStackTrace()
            }
            // Null means the JSON or the parse failed; onPostExecute must handle that.
            return routes
        }

        override fun onPostExecute(result: List<List<HashMap<String, String>>>?) {
            var lineOptions: PolylineOptions? = null
            var points: ArrayList<LatLng>? = null
            // Traversing through all the routes
            try {
                // A null result throws here and the outer catch skips everything, including
                // resetting firstTimeZoom, so the next run still zooms.
                if (result!!.size != 0) {
                    // Removes every marker and polyline from earlier runs before redrawing.
                    mMap!!.clear()

                    for (i in result.indices) {
                        // Rebuilt for each route, so after the loop only the last route's points
                        // reach startAnim.
                        points = ArrayList()
                        lineOptions = PolylineOptions()

                        // Fetching i-th route
                        val path = result[i]
                        // Fetching all the points in i-th route
                        for (j in path.indices) {
                            val point = path[j]
                            // Each point must carry numeric "lat" and "lng" entries; a missing or
                            // bad one aborts all drawing for this result.
                            val lat = point["lat"]!!.toDouble()
                            val lng = point["lng"]!!.toDouble()
                            val position = LatLng(lat, lng)
                            points.add(position)
                        }
                        lineOptions.color(Color.parseColor("#c21f54"))
                        Log.d("onPostExecute", "onPostExecute lineoptions decoded")
                    }

                    Log.d("MyCall", "called")
                    if (fContext != null) {
                        Log.d("MyCall", "called sourcePickUp ${pickUpLat} ${pickUpLong}")

                        var bitmapResized: Bitmap?
                        pickUpLatLng = LatLng(
                            pickUpLat.toString().toDouble(),
                            pickUpLong.toString().toDouble()
                        )

                        var height = heightMarker
                        var width = widthMarker

                        bitmapResized =
                            Bitmap.createScaledBitmap(
                                MapUtil.getBitmapFromVectorDrawable(
                                    mContext,
                                    R.drawable.location_
                                ), width, height, false
                            )


                        val marker = MarkerOptions()
                            .position(pickUpLatLng!!)
                            .snippet(mContext!!.findViewById<TextView>(R.id.txtPickaddress).text.toString())
                            .title("source").draggable(true)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    bitmapResized
                                )
                            )

                        try {
                            sourceMarker = mMap!!.addMarker(marker)
                            sourceMarker!!.remove()
                            mMap!!.addMarker(marker)
                            val bl = LatLngBounds.Builder()
                            bl.include(sourceMarker!!.position)
                            val zl = 10
                            // Bounds of a single point with 10 px padding; newLatLngBounds padding
                            // is in pixels.
                            val cu = CameraUpdateFactory.newLatLngBounds(bl.build(), zl)
                            if (firstTimeZoom) {
                                mMap!!.animateCamera(cu, object : GoogleMap.CancelableCallback {
                                    override fun onFinish() {
                                    }

                                    override fun onCancel() {}
                                })
                            }
                            mMap!!.addMarker(marker)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    var bitmapResized: Bitmap?
                    driverLatLng = LatLng(
                        driverLat.toString().toDouble(),
                        driverLong.toString().toDouble()
                    )

                    val height = heightMarkerCar
                    val width = widthMarkerCar

                    bitmapResized =
                        Bitmap.createScaledBitmap(
                            MapUtil.getBitmapFromVectorDrawable(
                                mContext,
                                R.drawable.car
                            ), width, height, false
                        )

                    val marker = MarkerOptions()
                        .position(driverLatLng!!)
                        .title("onLocation")
                        .draggable(true)
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                bitmapResized
                            )
                        )

                    //Showing Current Location Marker on Map
                    try {
                        driverMarker = mMap!!.addMarker(marker)
                        val bl = LatLngBounds.Builder()
                        // Depends on sourceMarker from the pickup step or an earlier run; if it is
                        // null, the driver marker is already on the map but the camera does not
                        // move.
                        bl.include(sourceMarker!!.position)
                        bl.include(driverMarker!!.position)


                        // 100 px padding keeps both markers away from the screen edges.
                        val zl = 100
                        val cu = CameraUpdateFactory.newLatLngBounds(bl.build(), zl)
                        mMap!!.addMarker(marker)
                        if (firstTimeZoom) {
                            // newLatLngBounds fails before the map has a layout size, so the
                            // animation waits for the map to finish loading.
                            mMap!!.setOnMapLoadedCallback {
                                mMap!!.animateCamera(cu)
                            }
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // An empty route list draws a destination marker only when a drop-off name is
                    // shown.
                    if (mContext!!.findViewById<TextView>(R.id.txtdropname).text.toString() != "") {
                        try {
                            Log.d(
                                "MyCall",
                                "called destinationDropOff ${destinationLat} ${destinationLong}"
                            )
                            destLatLng = LatLng(
                                destinationLat.toString().toDouble(),
                                destinationLong.toString().toDouble()
                            )

                            val height = heightMarker
                            val width = widthMarker
                            val bitmapResized =
                                Bitmap.createScaledBitmap(
                                    MapUtil.getBitmapFromVectorDrawable(
                                        mContext,
                                        R.drawable.location_red
                                    ), width, height, false
                                )

                            val marker = MarkerOptions()
                                .position(destLatLng!!)
                                .title("destination")
                                .snippet(mContext!!.findViewById<TextView>(R.id.txtdropname).text.toString())
                                .draggable(true)
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        bitmapResized
                                    )
                                )
                            try {
                                destinationMarker = mMap!!.addMarker(marker)
                                val bl = LatLngBounds.Builder()
                                bl.include(sourceMarker!!.position)
                                bl.include(destinationMarker!!.position)
                                val zl = 10
                                val cu = CameraUpdateFactory.newLatLngBounds(bl.build(), zl)
                                if (firstTimeZoom) {

                                    // Jumps without animation, unlike the pickup and driver cases.
                                    mMap!!.moveCamera(cu)
                                }
                                mMap!!.addMarker(marker)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                        }
                    }

                }

                // Both stay null when the route list is empty, so nothing is animated.
                if (lineOptions != null && points != null) {
                    startAnim(points)
                } else {
                    Log.d("onPostExecute", "without Polylines drawn")
                }
                // Reached only when nothing threw above; later updates then keep the user's camera
                // position.
                firstTimeZoom = false

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
