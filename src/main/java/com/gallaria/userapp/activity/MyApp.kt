/*
 * Application subclass that registers itself as a process-wide lifecycle observer, so it hears
 * when the app as a whole goes to the background and records that in
 * PreferenceConnector.APP_IN_BG. Its companion object holds mutable shared settings: timezone
 * strings, HTTP and websocket base URLs for UK and US dev and live servers, booking time limits
 * and intervals, and two Calendar values. It also holds a nullable websocket connection that
 * disConnect closes.
 */
package com.gallaria.userapp.activity

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.gallaria.userapp.utill.PreferenceConnector
import io.crossbar.autobahn.websocket.WebSocketConnection
import java.util.Calendar

class MyApp : Application(),  LifecycleObserver {

    companion object {

        var US_TIMEZONE = "GMT-04:00"
        var UK_TIMEZONE = "GMT+00:00"

        var DEV_UK_URL: String = "https://dev.booking.example/"
        var LIVE_UK_URL: String = "https://www.booking.example/"
        var DEV_US_URL: String = "https://devus1.booking.example/"
        var LIVE_US_URL: String = "https://us1.booking.example/"

        var SOCKET_DEV_UK_URL: String = "wss://dev.booking.example/devcall"
        var SOCKET_LIVE_UK_URL: String = "wss://www.booking.example/devcall"
        var SOCKET_DEV_US_URL: String = "wss://devus1.booking.example/devcall"
        var SOCKET_LIVE_US_URL: String = "wss://us1.booking.example/devcall"


        var UK_TIMEZONE_WITHOUT_ONEHOUR = "GMT+00:00"
        /**
         * The product is 54000; the day and night limits below work out to 43200 and 54000, and
         * asap_interval to 14400.
         */
        var limit_time_before_booking: Int = 60 * 60 * 15
        var limit_time_before_booking_day: Int = 60 * 60 * 12
        var limit_time_before_booking_night: Int = 60 * 60 * 15
        var limit_time_before_booking_morning: Int = 0
        var asap_interval: Int = 60 * 60 * 4
        var book_Now_Interval: Int = 0
        var book_now_mili_5min: Int = 60 * 5
        var booking_morning_interval_start: String = "03:00"
        var booking_day_interval_start: String = "07:00"
        var booking_night_interval_start: String = "20:00"
        var waiting_time_booking_form: Int = 60
        var asap_drivers_step_size: Int = 5


        var book_now_mili_3600sec : Int = 3600

        /**
         * Both Calendars are captured once, when the companion is first touched, and do not
         * advance on their own.
         */
        var pickupDateTime: Calendar = Calendar.getInstance()
        var currntDateTime: Calendar = Calendar.getInstance()
    }

    var connection: WebSocketConnection? = null


    override fun onCreate() {
        super.onCreate()

        // Observing ProcessLifecycleOwner makes ON_START and ON_STOP fire for the whole process
        // rather than per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun disConnect() {
        // The !! throws a NullPointerException if connection has not been assigned first.
        connection!!.sendClose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
    }

    //On App background callback..................
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        //App in background
        PreferenceConnector.APP_IN_BG = true
        // Sets the flag on each process ON_STOP.
        System.out.println("APP_IN_BG onAppBackgrounded = " + PreferenceConnector.APP_IN_BG)
    }
}
