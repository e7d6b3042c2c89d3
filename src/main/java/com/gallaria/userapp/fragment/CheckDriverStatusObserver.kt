/*
 * Handles each driver-status response for an ASAP booking and writes the results into the shared
 * HomeFragmentViewModel. A 200 status stores the notified-driver list and booking key, then sets
 * apiCall from the confirmed-driver count, which the timers read before each poll. When exactly
 * one driver has confirmed, it cancels the timer, hides the toolbar and fills the driver-found
 * panel with car type, driver name, distance, duration, stops and addresses, then wires the
 * panel's two buttons. A count of zero stores the response and reports no driver with a false
 * flag. Any other status shows a retry toast.
 */
package com.gallaria.userapp.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.adapter.ViasAdapterHome
import com.gallaria.userapp.retrofit.api_response.check_driver_status.CheckDriverStatus
import com.gallaria.userapp.retrofit.api_response.check_driver_status.DriverLocation
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.observers.DisposableObserver

class CheckDriverStatusObserver(private val viewModel: HomeFragmentViewModel) : DisposableObserver<CheckDriverStatus>() {
    override fun onNext(t: CheckDriverStatus) {
        System.out.println("ALog: 7to20 CheckDriverStatus = $t")
        // Only a 200 status is processed; a null status falls through to the toast branch.
        if (t.status != null && t.status == 200) {
            try {
                // Unescape the quoted list of notified drivers
                viewModel.driverarrayReplace =t.bookingRequest!!.notifiedDrivers!!.replace("\\\"", "\"")
                viewModel.driverbookingKey = t.bookingRequest!!.key
            } catch (e: Exception) {
                System.out.println("Exception : $e")
                viewModel.driverbookingKey = "0"
            }
            // The safe call leaves apiCall null when bookingRequest is missing, and then neither
            // branch below runs.
            viewModel.apiCall = t.bookingRequest?.driversConfirmedNumber
            System.out.println("ALog: 7to20 apiCall= " + viewModel.apiCall)
            System.out.println("driverLocation = " + t.driverLocation)
            System.out.println("Exception 3:----- ")
            // A count of 2 or more matches neither branch, so nothing on screen changes for it.
            if (viewModel.apiCall != null && viewModel.apiCall == 1) {
                System.out.println("Exception 4:----- ")
                viewModel.timer!!.cancel()
                viewModel.binding!!.driverfound.visibility = View.VISIBLE
                viewModel.mContext.findViewById<Toolbar>(R.id.toolbar)!!.visibility = View.GONE
                val tvCarTypeD = viewModel.binding!!.driverfoundid.findViewById<TextView>(R.id.tvCarTypeDD)
                tvCarTypeD.text = t.bookingRequest!!.carType!!.name
                // Round-trips driverLocation through Gson JSON into a DriverLocation stored on the
                // view model, which the labels below read.
                val gson = Gson()
                val jsonString = gson.toJson(t.driverLocation)
                val type = object : TypeToken<DriverLocation?>() {}.type
                viewModel.tDriverLocation = gson.fromJson(jsonString, type)
                System.out.println("jsonString = $jsonString")
                System.out.println("Exception 5:----- ")
                val tvdriverFNameD = viewModel.binding!!.driverfoundid.findViewById<TextView>(R.id.tvdriverFNameD)
                tvdriverFNameD.text = viewModel.tDriverLocation!!.driverFirstName
                // Distance and duration labels are filled only when present; otherwise the views
                // keep their current text.
                if (viewModel.tDriverLocation!!.distance != null) {
                    val tvdistanceToPickupD = viewModel.binding!!.driverfoundid.findViewById<TextView>(R.id.tvdistanceToPickupDD)
                    tvdistanceToPickupD.text = viewModel.tDriverLocation!!.distance!!.text
                }
                if (viewModel.tDriverLocation!!.duration != null) {
                    val tvdtimetoPickupD = viewModel.binding!!.driverfoundid.findViewById<TextView>(R.id.tvtimetoPickupDD)
                    tvdtimetoPickupD.text = viewModel.tDriverLocation!!.duration!!.text
                }
                System.out.println("Exception 6:----- ")
                // Failures while building the stop list are only printed, so the address fields
                // and buttons below are still set up.
                try {
                    viewModel.viasList = ArrayList()
                    // Checks stop indices 0 through 5 in the shared mapBookingRequest, reading
                    // vias_custom address keys when BOOK_NOW is set and vias value keys otherwise;
                    // missing indices are skipped, so stops at 0 and 2 give a two-item list.
                    for (i in 0..5) {
                        if (PreferenceConnector.BOOK_NOW) {
                            if (mapBookingRequest.containsKey("vias_custom[$i][address]")) {
                                viewModel.viasList!!.add(mapBookingRequest?.get("vias_custom[$i][address]")!!)
                            }
                        } else {
                            if (mapBookingRequest!!.containsKey("vias[$i][value]")) {
                                viewModel.viasList!!.add(mapBookingRequest!!["vias[$i][value]"]!!)
                            }
                        }
                    }
                    val mLayoutManager = LinearLayoutManager(viewModel.mContext)
                    viewModel.binding!!.driverfoundid.findViewById<RecyclerView>(R.id.viasRecycle).adapter = if (viewModel.viasList != null) ViasAdapterHome(viewModel.mContext, viewModel.viasList!!) else null
                    viewModel.binding!!.driverfoundid.findViewById<RecyclerView>(R.id.viasRecycle).layoutManager = mLayoutManager
                    viewModel.binding!!.driverfoundid.findViewById<RecyclerView>(R.id.viasRecycle).adapter!!.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                viewModel.binding!!.txtaddstop.visibility = View.GONE
                viewModel.binding!!.driverfoundid.findViewById<TextView>(R.id.tvLocationOneF).text = t.bookingRequest?.pickUpAddress
                viewModel.binding!!.driverfoundid.findViewById<TextView>(R.id.tvLocationThreeF).text = t.bookingRequest?.destinationAddress
                // Book-now button: resets the five-minute window, restores the toolbar, hides the
                // panel, tags the request with the current booking key as booking_asap and submits
                // it through normalBooking.
                viewModel.binding!!.driverfoundid.findViewById<TextView>(R.id.btnbooknowF).setOnClickListener {
                    PreferenceConnector.TIME_FIVE_MINUTE = 5 * 60 * 1000L // for 5 minutes
                    viewModel.timerCancel()
                    viewModel.mContext.findViewById<Toolbar>(R.id.toolbar)!!.visibility = View.VISIBLE
                    viewModel.binding!!.driverfound.visibility = View.GONE
                    mapBookingRequest!!["booking_asap"] =HomeFragment.bookingKey!!
                    viewModel.normalBooking()
                    PreferenceConnector.ISSEARCH = true
                }
                // Close button: same reset and hiding, but clears the booking key and restarts
                // MainActivity instead of booking.
                viewModel.binding!!.driverfoundid.findViewById<TextView>(R.id.btnCloseF).setOnClickListener {
                    PreferenceConnector.TIME_FIVE_MINUTE = 5 * 60 * 1000L // for 5 minutes
                    viewModel.timerCancel()
                    viewModel.mContext.findViewById<Toolbar>(R.id.toolbar)!!.visibility = View.VISIBLE
                    viewModel.binding!!.driverfound.visibility = View.GONE
                    HomeFragment.bookingKey = null
                    val intent = Intent(viewModel.mContext, MainActivity::class.java)
                    viewModel.mContext.startActivity(intent)
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity, leaving the new MainActivity.
                    viewModel.mContext.finishAffinity()
                    PreferenceConnector.ISSEARCH = true
                }
            } else if (viewModel.apiCall != null && viewModel.apiCall == 0) {
                viewModel.tCheckDriverStatus = t
                viewModel.driverNotFound(false)
            }
        } else {
            // apiCall is left unchanged here, so the timers keep the polling state they had.
            toast(viewModel.mContext.getString(R.string.tryagain), viewModel.mContext)
        }
    }

    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
