package com.gallaria.userapp.activity.calling

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.sinch.android.rtc.Sinch
import com.sinch.android.rtc.SinchClient
import com.sinch.android.rtc.calling.Call

/**
 * Bound service that owns the Sinch client. Calls placed through the binder live as long as the
 * service; destroying it ends any call still going.
 */
class SinchService : Service() {
    private val binder = SinchServiceInterface()
    private var sinchClient: SinchClient? = null

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        sinchClient?.terminate()
        sinchClient = null
        super.onDestroy()
    }

    private fun client(): SinchClient =
        sinchClient ?: Sinch.getSinchClientBuilder().context(applicationContext).build().also { sinchClient = it }

    inner class SinchServiceInterface : Binder() {
        fun callPhoneNumber(phoneNumber: String): Call? = client().callClient.callPhoneNumber(phoneNumber)

        /** Null for a null id or one this service did not place. */
        fun getCall(callId: String?): Call? = callId?.let { sinchClient?.callClient?.getCall(it) }
    }
}
