/*
 * Places an outgoing voice call through the bound SinchService to a phone number from the
 * launching intent, or from stored settings, and shows a call screen with end, speaker and mute
 * controls. onCreate reads the extras and starts binding. When the service connects, the call is
 * placed and a listener drives the progress tone and teardown. A timer running between onResume
 * and onPause looks the call up by mCallId to show its duration. The end button and the call-ended
 * event both close the screen through endCall, which stops the tone, hangs up and finishes the
 * activity.
 */
package com.gallaria.userapp.activity.call_in_progress

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.calling.AudioPlayer
import com.gallaria.userapp.activity.calling.SinchService
import com.gallaria.userapp.databinding.OnTheWayActivityBinding
import com.gallaria.userapp.retrofit.api_response.settings_apiclient.SettingsItem
import com.gallaria.userapp.utill.error
import com.gallaria.userapp.utill.toast
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.gson.Gson
import com.sinch.android.rtc.PushPair
import com.sinch.android.rtc.calling.Call
import com.sinch.android.rtc.calling.CallListener
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * The activity is its own ServiceConnection, so the binding callbacks below set and clear the
 * service interface.
 */
class CallDriverActivity : AppCompatActivity(), ServiceConnection {
    /**
     * Set only while bound, and read through sinchServiceInterface, which throws when this is
     * null.
     */
    private var mSinchServiceInterface: SinchService.SinchServiceInterface? = null
    /**
     * Id of the call placed in onServiceConnected. The duration timer and endCall use it to look
     * the call up again.
     */
    var mCallId: String? = null
    /**
     * A new Timer is made in each onResume and cancelled in onPause, because a cancelled Timer
     * cannot be scheduled again.
     */
    private var mTimer: Timer? = null
    var mBiniding: OnTheWayActivityBinding? = null
    var viewModel: OnTheWayViewModel? = null
    var mobileNo: String = ""
    var passengerName: String = ""
    var pickupAddress: String = ""
   var dropOffAddress: String = ""
   var bookingKey: String = ""

    private var audioManager: AudioManager? = null
    private var mAudioPlayer: AudioPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBiniding = DataBindingUtil.setContentView(this, R.layout.on_the_way_activity)
        // Binding starts before the extras are read. The connection callback runs on the main
        // thread after onCreate returns, so mobileNo is already set when the call is placed.
        bindService()
            try {
                // An absent extra makes its assignment to a non-null String throw, which skips the
                // reads after it. With no drivermobile, mobileNo stays empty and the office phone
                // is used. If only dropaddress is missing, the driver number is kept.
                mobileNo = intent.getStringExtra("drivermobile")
                passengerName = intent.getStringExtra("passengername")
                pickupAddress = intent.getStringExtra("pickupaddress")
                dropOffAddress = intent.getStringExtra("dropaddress")
                bookingKey = intent.getStringExtra("bookingKey")
            } catch (e: Exception) {
                // Missing extras: fall back to the office phone from the stored settings
                val json = PreferenceConnector.readString(
                    this@CallDriverActivity,
                    "settingdata", ""
                )
                // Only when settings were stored and no driver number was read; if several entries
                // are "office_phone", the last one wins.
                if (json != "" && mobileNo.isEmpty()) {
                    // Settings are stored as a JSON array of SettingsItem key/value pairs.
                    val settings: List<SettingsItem>? =
                        Gson().fromJson(json, Array<SettingsItem>::class.java).toList()
                    if (settings != null) {
                        for (key in settings) {
                            if (key.key.equals("office_phone")) {
                                mobileNo = key.value!!
                            }
                        }
                    }
                }
            }

        // Lets the call screen show over the lock screen, wake the display and keep it on during
        // the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        viewModel = OnTheWayViewModel(this@CallDriverActivity)
        mAudioPlayer = AudioPlayer(this@CallDriverActivity)


        audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The audio mode is changed only when the microphone is muted: it switches to
        // communication mode and unmutes the microphone.
        if (audioManager!!.isMicrophoneMute()) {
            audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager?.isMicrophoneMute = false
        }
        mBiniding!!.viewModel = viewModel
        val header = mBiniding!!.topHeader
        val txtTitle = header.findViewById<TextView>(R.id.toolbar_title)
        txtTitle.text = getString(R.string.call_in_progress)
        val layLeft = header.findViewById<LinearLayout>(R.id.lay_left)
        layLeft.visibility = View.INVISIBLE


        // If any label view is missing, the exception is printed and the labels after it are not
        // set.
        try {
           findViewById<TextView>(R.id.tvPassengerName).setText(passengerName)
           findViewById<TextView>(R.id.yvBookingKey).setText(bookingKey)
           findViewById<TextView>(R.id.tvLocationOne).setText(pickupAddress)
           findViewById<TextView>(R.id.tvLocationThree).setText(dropOffAddress)
        }
        catch (e: Exception){
            e.printStackTrace()

        }


        findViewById<RelativeLayout>(R.id.linEndConversation).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                try {

                    // Speaker output is an AudioManager setting, so it is turned off before
                    // hanging up.
                    audioManager?.isSpeakerphoneOn = false
                    endCall()
                } catch (ilsex: IllegalStateException) {
                    ilsex.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        })

        findViewById<RelativeLayout>(R.id.imgSpeakerRelay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                if (audioManager != null) {
                    // Flips the speaker state and loads the icon for the state being switched to.
                    if (audioManager!!.isSpeakerphoneOn()) {
                        Glide.with(this@CallDriverActivity)
                            .load(R.drawable.inactive_speaker)
                            .into(findViewById<View>(R.id.imgSpeaker) as ImageView)

                        audioManager?.isSpeakerphoneOn = false
                    } else {
                        Glide.with(this@CallDriverActivity)
                            .load(R.drawable.speaker)
                            .into(findViewById<View>(R.id.imgSpeaker) as ImageView)
                        // Turning the speaker on also sets communication mode.
                        audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
                        audioManager?.isSpeakerphoneOn = true
                    }
                }
            }
        })

        findViewById<RelativeLayout>(R.id.imgMutePhone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                if (audioManager != null) {
                    // Each tap sets communication mode, flips the microphone mute flag and swaps
                    // the icon with it.
                    audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
                    if (audioManager!!.isMicrophoneMute()) {
                        audioManager!!.isMicrophoneMute = false
                        Glide.with(this@CallDriverActivity)
                            .load(R.drawable.inactive_microphone)
                            .into(findViewById<View>(R.id.imgMike) as ImageView)
                    } else {
                        Glide.with(this@CallDriverActivity)
                            .load(R.drawable.microphone)
                            .into(findViewById<View>(R.id.imgMike) as ImageView)
                        audioManager!!.isMicrophoneMute = true
                    }
                }
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // With no delay and a 500 ms period, the label updates at once and then about twice a
        // second. The task runs on the timer thread and posts the view update to the UI thread.
        mTimer = Timer()
        // Refresh the call duration twice a second
        mTimer!!.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        try {
                            // Before the service connects or a call id exists, this lookup fails
                            // or gives no call. The label is then left as it is, and every
                            // exception is swallowed.
                            val call = sinchServiceInterface.getCall(mCallId)
                            if (call != null) {
                                findViewById<TextView>(R.id.txtMoneyfixedprice)
                                    .setText(formatTimespan(call.details!!.duration.toInt()))
                            }
                        } catch (e: Exception) {
                        }

                    }
                })
            }
        }, 0, 500)
    }

    override fun onPause() {
        super.onPause()
        try {
            mTimer?.cancel()
        } catch (e: Exception) {

        }

    }

    /**
     * Splits seconds into minutes and seconds with no hour field. For example, 125 gives 02:05,
     * 3725 gives 62:05 and 0 gives 00:00.
     */
    internal fun formatTimespan(timespan: Int): String {
        val totalSeconds = timespan
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60
        return String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }


    override fun onServiceDisconnected(componentName: ComponentName) {
        // Only the SinchService connection is tracked. After this, sinchServiceInterface throws
        // until the service connects again.
        if (SinchService::class.java.name == componentName.className) {
            mSinchServiceInterface = null
        }
    }

    /**
     * Dials mobileNo, keeps the returned call id, then fetches the call again by that id to attach
     * the listener. Any exception on the way finishes the screen and shows a retry toast.
     */
    protected fun onServiceConnected() {
        var call: Call? = null
        try {

            call = sinchServiceInterface.callPhoneNumber(mobileNo);
            mCallId = call!!.getCallId();
            call = sinchServiceInterface.getCall(mCallId);
        } catch (ex: Exception) {

            finish();
            "Please try again".toast(this@CallDriverActivity)
        }
        if (call != null) {
            call.addCallListener(object:CallListener{
                override fun onCallProgressing(p0: Call) {
                    mAudioPlayer?.playProgressTone()
                    // Hardware volume keys now adjust the voice call stream.
                    setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                }

                override fun onShouldSendPushNotification(
                    p0: Call,
                    p1: List<PushPair?>
                ) {

                }

                // Logs the call details, then picks a toast. An error in the details shows a
                // failure message; otherwise a NO_ANSWER end cause shows a not-picked-up message,
                // and other causes show nothing. Finally it turns the speaker off and runs the
                // shared teardown.
                override fun onCallEnded(p0: Call) {
                    mAudioPlayer?.stopProgressTone()
                    error(p0.state.toString())
                    error(p0.details!!.duration.toString())
                    error(p0.details!!.endCause!!.name.toString())
                    val endMsg = "Call ended: " + call.details.toString()
                    val endTime = call.details!!.endedTime
                    val startTime = call.details!!.establishedTime
                    val duration = call.details!!.duration
                    if(call.details!!.error!=null){
                        "Please try again or check contact number".toast(this@CallDriverActivity)
                    }else {
                        if (p0.details!!.endCause!!.name.equals("NO_ANSWER"))
                            "Driver don't pick up the phone".toast(this@CallDriverActivity)
                    }


                    error(endMsg)
                    audioManager?.isSpeakerphoneOn = false
                    endCall()


                }

                // Stops the progress tone once the call is answered.
                override fun onCallEstablished(p0: Call) {
                    mAudioPlayer?.stopProgressTone()
                    val cause = call.details.endCause
                    error(p0.state.toString())
                    error(p0.details!!.duration.toString())
                    error(p0.details!!.endCause!!.name.toString())
                }

            })
            Log.e("jordan---------Service", call.state.toString())
        } else {
            Log.e("-------", "jordan---------Started with invalid callId, aborting.")
        }


    }

    /**
     * Called by the platform. It filters by class name, stores the binder cast to the service
     * interface and places the call.
     */
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        if (SinchService::class.java.name == componentName.className) {
            mSinchServiceInterface = iBinder as SinchService.SinchServiceInterface
            onServiceConnected()
        }
    }

    /**
     * Unbinds through the application context, the same context bindService used. Unbinding when
     * not bound throws, and that is caught and printed.
     */
    override fun onDestroy() {
        try {
            applicationContext.unbindService(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    private fun bindService() {
        val serviceIntent = Intent(this, SinchService::class.java)
        // Bound through the application context and released in onDestroy.
        applicationContext.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)
    }

    /**
     * Non-null accessor that throws a NullPointerException when not bound. Each caller in this
     * class wraps it in a try block.
     */
    protected val sinchServiceInterface: SinchService.SinchServiceInterface
        get() = mSinchServiceInterface!!

    /**
     * Shared teardown for the end button and onCallEnded. It stops the tone, hangs up the call
     * still found by mCallId if there is one, and finishes. If the lookup throws, the exception is
     * logged and the activity stays open.
     */
    private fun endCall() {
        var call: Call? = null;
        try{
            Log.e("----------","jordan---------endCall: ");
            mAudioPlayer?.stopProgressTone();
        } catch (ilex: IllegalStateException){
            ilex.printStackTrace();
            Log.e("----","jordan---------IllegalStateException: ");

        }catch (ex: Exception) {
            ex.printStackTrace();
            Log.e("------","jordan---------Exception: ");
        }
        try {
            call = sinchServiceInterface.getCall(mCallId);
            if (call != null) {
                call.hangup();
                Log.e("-------","jordan---------call.hangup(): ");
            }
            finish()

        }catch (ilex: IllegalStateException){
            ilex.printStackTrace();
            Log.e("------","jordan---------IllegalStateException222222");
        }catch (exe: Exception) {
            exe.printStackTrace();
            Log.e("-------","jordan---------IllegalSta3333333333");
        }
    }
}
