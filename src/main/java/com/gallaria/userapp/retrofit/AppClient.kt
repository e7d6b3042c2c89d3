package com.gallaria.userapp.retrofit

import android.content.Context
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.utill.PreferenceConnector
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit clients. The app's server is the one stored in pref dev_toggle (one of
 * MyApp's DEV/LIVE UK/US URLs, live UK by default), on the branch chosen in app_timezone. Errors
 * with an HTTP status reach onError as retrofit2.HttpException.
 */
class AppClient {

    fun getClient(mContext: Context?): Retrofit {
        BASE_URL = server(mContext)
        return build(mContext!!, BASE_URL)
    }

    /** The server in dev_toggle, moved to the dev or live server of the branch chosen in app_timezone. */
    private fun server(mContext: Context?): String {
        val toggle = PreferenceConnector.readString(mContext, "dev_toggle", MyApp.LIVE_UK_URL)!!
        return when (PreferenceConnector.readString(mContext, "app_timezone", "")) {
            MyApp.US_TIMEZONE -> mapOf(MyApp.DEV_UK_URL to MyApp.DEV_US_URL, MyApp.LIVE_UK_URL to MyApp.LIVE_US_URL)[toggle]
            MyApp.UK_TIMEZONE -> mapOf(MyApp.DEV_US_URL to MyApp.DEV_UK_URL, MyApp.LIVE_US_URL to MyApp.LIVE_UK_URL)[toggle]
            else -> null
        } ?: toggle
    }

    fun getGoogleClient(mContext: Context): Retrofit = build(mContext, GOOGLE_BASE_URL)

    /**
     * The websocket of the server getClient uses, with the apiKey as query parameter.
     */
    fun getWssUrl(apiKey: String, mContext: Context): String {
        val socketUrl = when (server(mContext)) {
            MyApp.DEV_UK_URL -> MyApp.SOCKET_DEV_UK_URL
            MyApp.DEV_US_URL -> MyApp.SOCKET_DEV_US_URL
            MyApp.LIVE_US_URL -> MyApp.SOCKET_LIVE_US_URL
            else -> MyApp.SOCKET_LIVE_UK_URL
        }
        return "$socketUrl?apiKey=$apiKey"
    }

    private fun build(mContext: Context, baseUrl: String): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor(ConnectivityInterceptor(mContext))
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    companion object {
        // The server of the last getClient; US servers are recognised by "us" in this URL.
        var BASE_URL: String = MyApp.LIVE_UK_URL

        // Base of the Google Maps web services (geocoding, directions).
        var GOOGLE_BASE_URL: String = "https://maps.googleapis.com/maps/"

        var mAppClient: Retrofit? = null
        var mApiInterface: ApiInterface? = null
    }
}
