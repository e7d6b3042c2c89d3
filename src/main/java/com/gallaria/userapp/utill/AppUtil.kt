package com.gallaria.userapp.utill

import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.util.Patterns
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.bean.ConnectionLogData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.ocpsoft.prettytime.PrettyTime
import java.text.SimpleDateFormat
import java.util.Locale

object AppUtil {

    // Timestamps from the server, e.g. "2021-03-05T14:30:00+00:00"; parse ignores the offset.
    private const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    fun createProgressDialog(context: Context): ProgressDialog {
        val dialog = ProgressDialog(context)
        dialog.setMessage("Please wait...")
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Appends one entry to the log kept in the preference "connectionLog" as {"list":[...]}. The
     * link is the server the app is set to (pref dev_toggle).
     */
    fun addConnectionToLog(context: Context, status: String, date: String, error: String) {
        val list = getConnectionLogList(context)!!
        val data = ConnectionLogData()
        data.status = status
        data.link = PreferenceConnector.readString(context, "dev_toggle", MyApp.LIVE_UK_URL)!!
        data.date = date
        data.error = error
        list.add(data)
        val json = JsonObject()
        json.add("list", Gson().toJsonTree(list))
        PreferenceConnector.writeString(context, "connectionLog", json.toString())
    }

    /**
     * The stored log, oldest first; an empty list when nothing is stored yet.
     */
    fun getConnectionLogList(context: Context): ArrayList<ConnectionLogData>? {
        val stored = PreferenceConnector.readString(context, "connectionLog", "")
        if (stored.isNullOrEmpty()) {
            return ArrayList()
        }
        val list = Gson().fromJson(stored, JsonObject::class.java).get("list")
        return Gson().fromJson(list, object : TypeToken<ArrayList<ConnectionLogData>>() {}.type)
    }

    fun chkStatus(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Relative time ("3 days ago") of a server timestamp; the input itself if it cannot be parsed.
     */
    fun convertIntoPreetyTime(date: String): String {
        return try {
            PrettyTime().format(SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(date))
        } catch (e: Exception) {
            date
        }
    }

    fun convertIntoPreetyTimeDash(date: String): String = convert(date, SERVER_FORMAT, "dd-MM-yyyy HH:mm")

    // Flight landing time: only the time of day. A null time gives "".
    fun convertIntoTime(date: String?): String = if (date == null) "" else convert(date, SERVER_FORMAT, "HH:mm")

    fun convertTDate(date: String): String = convert(date, SERVER_FORMAT, "dd-MM-yyyy")

    fun convertTDate2(date: String): String = convert(date, SERVER_FORMAT, "dd-MM-yyyy HH:mm")

    // Birth date from "dd-MM-yyyy" into the "dd/MM/yyyy" the profile date picker writes.
    fun convertDate2(date: String): String = convert(date, "dd-MM-yyyy", "dd/MM/yyyy")

    // Chat post time, stored as "yyyy-MM-dd HH:mm:ss".
    fun setDate(date: String): String = convert(date, "yyyy-MM-dd HH:mm:ss", "HH:mm")

    /**
     * Re-formats date from one pattern to another; returns the input unchanged if it does not
     * parse.
     */
    private fun convert(date: String, from: String, to: String): String {
        return try {
            SimpleDateFormat(to, Locale.US).format(SimpleDateFormat(from, Locale.US).parse(date)!!)
        } catch (e: Exception) {
            date
        }
    }
}
