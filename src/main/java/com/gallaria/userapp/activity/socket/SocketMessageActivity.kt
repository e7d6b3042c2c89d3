/*
 * Shows a pop-up for an incoming socket or push message, which arrives as a JSON string in the
 * "data" extra. On creation it plays a bundled sound, vibrates for 500 ms, reads the numeric
 * "event" code and message text, and labels the button to match. When the button is tapped,
 * eventStatus uses that same code to open a booking, news, ticket or chat screen, or just closes.
 * For event 30 it first fetches the booking over the network and fills shared top-level values
 * before opening MainActivity. onCreate must set event and the id fields before eventStatus reads
 * them; onStop silences the alert, and onDestroy disposes the request and the dialog.
 */
package com.gallaria.userapp.activity.socket

import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailsActivity
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingSocketDetailsActivity
import com.gallaria.userapp.activity.chat.ChatMessageActivity
import com.gallaria.userapp.activity.chat.ChatUserListActivity
import com.gallaria.userapp.activity.clientsupport.tickethistory.TicketsHistoryActivity
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.notificationdetails.NewsDetailsActivity
import com.gallaria.userapp.activity.socket.response.ReceivedPostResponse
import com.gallaria.userapp.adapterrow.amount
import com.gallaria.userapp.adapterrow.extraChargesAmount
import com.gallaria.userapp.adapterrow.driverName
import com.gallaria.userapp.adapterrow.bookingID
import com.gallaria.userapp.adapterrow.checkInLuggageNumber
import com.gallaria.userapp.adapterrow.checkInSmallLuggageNumber
import com.gallaria.userapp.adapterrow.driverCarType
import com.gallaria.userapp.adapterrow.driverStatus
import com.gallaria.userapp.adapterrow.dropOffAddress
import com.gallaria.userapp.adapterrow.extraAccess
import com.gallaria.userapp.adapterrow.flightNumber
import com.gallaria.userapp.adapterrow.flightTime
import com.gallaria.userapp.adapterrow.passengerEmail
import com.gallaria.userapp.adapterrow.passengerName
import com.gallaria.userapp.adapterrow.passengerNumber
import com.gallaria.userapp.adapterrow.passengerPhone
import com.gallaria.userapp.adapterrow.paymentAmmount
import com.gallaria.userapp.adapterrow.paymentLeftpayNow
import com.gallaria.userapp.adapterrow.paymentMethod
import com.gallaria.userapp.adapterrow.pickUpAddress
import com.gallaria.userapp.adapterrow.totalAmount
import com.gallaria.userapp.fragment.firstTime
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.Single_Booking_response.SingleBookingResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import org.json.JSONObject

import retrofit2.Retrofit

class SocketMessageActivity : AppCompatActivity() {
    var ringtone: Ringtone? = null
    var vibrator: Vibrator? = null
    /**
     * Raw JSON payload from the intent. onCreate parses it, and event 840 parses it again with
     * Gson.
     */
    var obj: String = ""
    /**
     * Stays 0 until onCreate reads it from the payload. Both the button label and the routing in
     * eventStatus switch on it.
     */
    var event: Int = 0
    var newsid: Int = 0
    var ticketID: Int = 0
    var message: String = ""
    /**
     * Filled only for booking-type codes. It is sent as the "booking_id" extra or used as the key
     * for the booking request.
     */
    var booking_key: String = ""
    var apikey: String = ""
    private var dialog: ProgressDialog? = null
    private var mApiInterface: ApiInterface? = null
    private var mAppClient: Retrofit? = null
    /**
     * Kept so onDestroy can cancel an in-flight booking request.
     */
    private var bookingDisposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_socket_message)
        mAppClient = AppClient().getClient(this)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        // The !! makes a null result from readString throw here, before any UI is set up.
        apikey = PreferenceConnector.readString(this, "apiKey", "")!!
        obj = intent.getStringExtra("data")
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        activityManager.getRunningTasks(10)
        // Points at a raw sound resource inside this app's own package, so no system ringtone
        // setting is involved.
        val notification = Uri.parse("android.resource://" + packageName + "/raw/oringz_w440")
        ringtone = RingtoneManager.getRingtone(this, notification)
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val vibrationDuration = 500
        // API 26 and up need a VibrationEffect; older devices use the millisecond overload. Both
        // branches skip vibrating on hardware without a vibrator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (vibrator!!.hasVibrator()) {
                vibrator!!.vibrate(VibrationEffect.createOneShot(vibrationDuration.toLong(), VibrationEffect.DEFAULT_AMPLITUDE))
            }
        } else {
            if (vibrator!!.hasVibrator()) { // Vibrator availability checking
                vibrator!!.vibrate(vibrationDuration.toLong()) // deprecated in API 26
            }
        }

        // Plays as soon as the pop-up opens. The only place it is stopped is onStop.
        ringtone!!.play()
        if (obj != null) {
            // JSONObject throws on malformed text, and getInt throws if "event" is missing or not
            // numeric, so every payload must carry a numeric event.
            val jsonObject = JSONObject(obj)
            event = jsonObject.getInt("event")
            // A payload without "message" still shows this fixed fallback text.
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message")
            } else {
                message = "You have new message."
            }

            findViewById<TextView>(R.id.tvMessage).setText(message)
            println("JSON EVENT------" + event)
            // Codes 30, 40, 50, 51, 65 and 130 read the "booking" string, as does any unlisted
            // code through else. An unlisted code without "booking" therefore throws here. For
            // example, {"event":70,"news":{"id":5}} sets newsid to 5 and labels the button "Open
            // News".
            when (event) {
                30 -> {
                    booking_key = jsonObject.getString("booking")
                    findViewById<Button>(R.id.btnOkay).setText("Open Booking")
                }
                40 -> {
                    booking_key = jsonObject.getString("booking")
                    findViewById<Button>(R.id.btnOkay).setText("Open Booking")
                }
                50 -> {
                    booking_key = jsonObject.getString("booking")
                    findViewById<Button>(R.id.btnOkay).setText("Open Booking")

                }
                51 -> {
                    booking_key = jsonObject.getString("booking")
                    findViewById<Button>(R.id.btnOkay).setText("Open Booking")
                }
                65 -> {
                    booking_key = jsonObject.getString("booking")
                    findViewById<Button>(R.id.btnOkay).setText("Open Booking")
                }
                70 -> {
                    // The news id is nested one level down, under "news".
                    newsid = jsonObject.getJSONObject("news").getInt("id")
                    findViewById<Button>(R.id.btnOkay).setText("Open News")
                }
                110 -> {
                    // The ticket id is read as an int. eventStatus later passes it on as a string.
                    ticketID = jsonObject.getInt("ticket")

                    findViewById<Button>(R.id.btnOkay).setText("Open Tickets")
                }
                // Chat codes 839 and 840 carry nothing extra here; 840's topic is read from the
                // raw payload only when the button is tapped.
                839 -> {
                    findViewById<Button>(R.id.btnOkay).setText("Open Messages")
                }
                840 -> {
                    findViewById<Button>(R.id.btnOkay).setText("Open Messages")
                }
                121 -> {
                    findViewById<Button>(R.id.btnOkay).setText("Ok")
                }
                130 -> {
                    booking_key = jsonObject.getString("booking")
                    findViewById<Button>(R.id.btnOkay).setText("Ok")
                }
                else -> {
                    booking_key = jsonObject.getString("booking")
                    findViewById<Button>(R.id.btnOkay).setText("Open Booking")
                }
            }
        }

        // The button only dispatches; all data it needs was stored in fields above.
        findViewById<Button>(R.id.btnOkay).setOnClickListener {
            eventStatus()
        }

        // Tapping the root layout dismisses the pop-up without acting on the event.
        findViewById<RelativeLayout>(R.id.main_rl).setOnClickListener {
            finish()
        }
    }

    /**
     * Routes the tap by the event code stored in onCreate. Each branch that opens a screen
     * finishes this pop-up right away, except 30, which finishes only after a successful fetch.
     */
    fun eventStatus() {
        when (event) {
            // Event 30 opens nothing directly. The pop-up stays open until the booking request
            // succeeds.
            30 -> {
                println("JSON EVENT------" + event)
                getBookingDetailsForSocket()
            }
            40 -> {
                // Event 40 goes to the history details screen, while 50, 51 and 65 use the socket
                // details screen. All of them pass the booking key and the event code. CLEAR_TOP
                // reuses an existing instance of the target from the back stack.
                val intent = Intent(this, BookingHistoryDetailsActivity::class.java).putExtra("booking_id", booking_key).putExtra("event", event).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            50 -> {
                val intent = Intent(this, BookingSocketDetailsActivity::class.java).putExtra("booking_id", booking_key).putExtra("event", event)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            51 -> {
                val intent = Intent(this, BookingSocketDetailsActivity::class.java).putExtra("booking_id", booking_key).putExtra("event", event)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            65 -> {
                val intent = Intent(this, BookingSocketDetailsActivity::class.java).putExtra("booking_id", booking_key).putExtra("event", event)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            70 -> {
                val intent = Intent(this, NewsDetailsActivity::class.java).putExtra("newsid", newsid)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            110 -> {
                // The ticket id travels as a String extra, not an int.
                val intent = Intent(this, TicketsHistoryActivity::class.java).putExtra("ticketID", ticketID.toString())
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            // 130 only closes, even though onCreate stored a booking key for it.
            130 -> {
                finish()
            }
            839 -> {
                val intent = Intent(this, ChatUserListActivity::class.java)
                startActivity(intent)
                finish()
            }
            840 -> {
                // Re-parses the whole raw payload into ReceivedPostResponse. The !! calls make a
                // payload without data.topic throw instead of opening the chat.
                val responseAPI = Gson().fromJson(obj, ReceivedPostResponse::class.java)
                val intent = Intent(this, ChatMessageActivity::class.java)
                intent.putExtra("hash", responseAPI.data!!.topic!!)
                startActivity(intent)
                finish()
            }
            121 -> {
                finish()
            }
            else -> {
                // Unlisted codes were labelled "Open Booking" but only perform a back action.
                onBackPressed()
            }
        }
    }

    /**
     * Stopping here ends the sound and vibration whenever the pop-up is hidden, including when it
     * opens another screen. Both fields are assigned in onCreate, so the null check normally
     * passes.
     */
    override fun onStop() {
        super.onStop()
        if (vibrator != null && ringtone != null) {
            vibrator!!.cancel()
            ringtone!!.stop()
        }
    }

    override fun onDestroy() {
        // Disposing first stops a late response from reaching onNext, where it would start
        // MainActivity from a destroyed activity.
        bookingDisposable?.dispose()
        // Dismisses the progress dialog while its window still belongs to a live activity.
        hideDialog()
        super.onDestroy()
    }

    /**
     * Looks up booking_key with the stored api key on a new thread, then handles the result on the
     * main thread. The !! throws if the API interface was never created.
     */
    fun getBookingDetailsForSocket() {
        showDialog()
        bookingDisposable = mApiInterface?.getProfiledata(booking_key, apikey)!!.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<SingleBookingResponse>() {
                    override fun onNext(singleBookingResponse: SingleBookingResponse) {
                        hideDialog()
                        // Only status 200 continues. Any other status just hides the dialog and
                        // leaves the pop-up open with no message.
                        if (singleBookingResponse.status != null && singleBookingResponse.status == 200) {
                            // Sets a shared flag and a preference value ("ontheway") that other
                            // code reads.
                            firstTime = true
                            PreferenceConnector.setFromToMainActivity("ontheway")
                            var intent = Intent(this@SocketMessageActivity, MainActivity::class.java)
                            intent.putExtra("driverName", singleBookingResponse.booking!!.driver!!.internalName)
                            intent.putExtra("drivermobile", singleBookingResponse.booking!!.driver!!.mobilePhone)
                            intent.putExtra("driverphone", singleBookingResponse.booking.driver!!.phone)
                            // A missing driver rating is sent as 0.00, so the receiving screen
                            // always gets a double.
                            if (singleBookingResponse.booking.driver.ratingDriver != null)
                                intent.putExtra("driverrating", singleBookingResponse.booking.driver.ratingDriver!!.toDouble())
                            else
                                intent.putExtra("driverrating", 0.00)

                            intent.putExtra("pickupAddress", singleBookingResponse.booking.pickUpAddress)
                            intent.putExtra("bookingKey", singleBookingResponse.booking.key)
                            intent.putExtra("booking_id", singleBookingResponse.booking.key)
                            intent.putExtra("car_type", singleBookingResponse.booking.carType!!.shortName)
                            intent.putExtra("destinationaddress", singleBookingResponse.booking.destinationAddress)
                            intent.putExtra("isFromSocket", 1)
                            // Coordinates are passed as Serializable extras, whatever their
                            // declared type is.
                            intent.putExtra("pickUpLat", singleBookingResponse.booking.pickUpLat as Serializable)
                            intent.putExtra("pickUpLong", singleBookingResponse.booking.pickUpLng as Serializable)
                            intent.putExtra("destinationLat", singleBookingResponse.booking.destinationLat as Serializable)
                            intent.putExtra("destinationLong", singleBookingResponse.booking.destinationLng as Serializable)
                            intent.putExtra("driverLat", singleBookingResponse.booking.driver.lat as Serializable)
                            intent.putExtra("driverLong", singleBookingResponse.booking.driver.lng as Serializable)
                            intent.putExtra("onThedriverName", singleBookingResponse.booking.driver.internalName)
                            intent.putExtra("onThewayDriverCar", singleBookingResponse.booking.carType.name)

                            // From here on, shared top-level values in adapterrow are overwritten
                            // for the booking screens. Each !! requires the server to send that
                            // field.
                            driverName = if (singleBookingResponse.booking.driver.internalName != null) singleBookingResponse.booking.driver.internalName!! else ""
                            driverStatus = singleBookingResponse.booking.status.toString()
                            driverCarType = singleBookingResponse.booking.carType.name!!
                            passengerName = singleBookingResponse.booking.clientFirstName + " " + singleBookingResponse.booking.clientLastName
                            passengerEmail = singleBookingResponse.booking.clientEmail!!
                            passengerPhone = singleBookingResponse.booking.clientPhone!!
                            passengerNumber = singleBookingResponse.booking.passengersNumber.toString()
                            checkInLuggageNumber = singleBookingResponse.booking.checkinLuggage!!
                            checkInSmallLuggageNumber = singleBookingResponse.booking.handLuggage!!
                            pickUpAddress = singleBookingResponse.booking.pickUpAddress!!
                            dropOffAddress = singleBookingResponse.booking.destinationAddress!!
                            // Only the name of the first booking extra is kept. It is empty when
                            // the list is null or empty, or when that name is null.
                            extraAccess = singleBookingResponse.booking.extras?.firstOrNull()?.bookingExtra?.name ?: ""


                            // Flight number and landing time are optional. If either is null or
                            // fails conversion, that global is cleared.
                            try {
                                flightNumber = singleBookingResponse.booking.flightNumber!!
                            } catch (e: Exception) {
                                flightNumber = ""
                            }

                            try {
                                flightTime = AppUtil.convertIntoTime(singleBookingResponse.booking.flightLandingTime!!)
                            } catch (e: Exception) {
                                flightTime = ""
                            }


                            bookingID = singleBookingResponse.booking.key!!
                            // The booking's payment amount is required here; a payment block
                            // without an amount throws.
                            amount = singleBookingResponse.booking.payment!!.amount!!

                            // extraChargesAmount is not set in this method, so the total uses
                            // whatever value it already holds. For example, an amount of 40 with 5
                            // in extra charges gives 45.
                            totalAmount = amount + extraChargesAmount
                            Log.d("PAYMENTAMMOUNT", extraChargesAmount.toString())
                            Log.d("RATING-------", singleBookingResponse.booking.driver.ratingDriver.toString())
                            // The currency comes from preferences and is joined with a space. With
                            // "€" and 40, the result is "€ 40".
                            paymentAmmount = PreferenceConnector.readString(this@SocketMessageActivity, "currencyofCountry", "") + " " + amount
                            paymentMethod = singleBookingResponse.booking.payment!!.typeText!!
                            // Unlike paymentAmmount, there is no space after the currency. With
                            // "€" and 12 left, this gives "PAY NOW €12".
                            paymentLeftpayNow = "PAY NOW " + PreferenceConnector.readString(this@SocketMessageActivity, "currencyofCountry", "") + singleBookingResponse.booking.payment!!.amountLeft
                            // MainActivity is opened and the pop-up closed only on this success
                            // path.
                            startActivity(intent)
                            finish()
                        }
                    }

                    // On a network or parse error the pop-up stays open, so tapping the button
                    // again retries the request.
                    override fun onError(e: Throwable) {
                        hideDialog()
                        e.printStackTrace()
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Creates the dialog once on first use. Later calls show the same instance again.
     */
    private fun showDialog() {
        if (null == dialog) {
            dialog = AppUtil.createProgressDialog(this)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }

    /**
     * Does nothing if the dialog was never created. That allows onDestroy and onNext to call it
     * unconditionally.
     */
    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }
}
