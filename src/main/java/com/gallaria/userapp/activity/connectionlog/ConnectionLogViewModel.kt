/*
 * Builds the connection log list by hand on the activity's own views. On construction it reads the
 * stored log entries through AppUtil and inflates one row per entry into dynamicLayout. It then
 * attaches handlers to the reset, refresh and email buttons. All of this runs in init, so the
 * activity's content view must already be set. Reset overwrites the stored log and clears the
 * rows, refresh rebuilds the rows from storage, and email sends the stored log serialized as JSON.
 */
package com.gallaria.userapp.activity.connectionlog

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.BaseObservable

import com.gallaria.userapp.R
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.gson.Gson

class ConnectionLogViewModel(private var mContext: ConnectionLogActivity) : BaseObservable() {
    init {
        // This list is read once here. The refresh handler reads storage again, so entries saved
        // after the screen opened appear only after a refresh.
        val connection_log = AppUtil.getConnectionLogList(mContext)

        val dynamicLayout: LinearLayout = mContext.findViewById(R.id.dynamicLayout)
        val btnReset: TextView = mContext.findViewById(R.id.btnReset)
        val btnRefresh: TextView = mContext.findViewById(R.id.btnRefresh)
        val btnEmailLog: TextView = mContext.findViewById(R.id.btnEmailLog)

        dynamicLayout.removeAllViews()
        var connecCount = 0
        // The list must be non-null; a null result throws here. Rows are numbered from 1 in list
        // order, so the third entry for link L reads "3. Connection to L".
        for (data in connection_log!!) {
            val inflater = LayoutInflater.from(mContext)
            val v = inflater.inflate(R.layout.row_connection_log, null)
            val tvConnection = v.findViewById(R.id.txtconnection) as TextView
            val tvDateError = v.findViewById(R.id.txtdateerror) as TextView
            val tvSuccess = v.findViewById(R.id.txtSuccess) as TextView
            val tvOptionalError = v.findViewById(R.id.txtoptionalerror) as TextView

            connecCount++
            tvConnection.text =
                connecCount.toString() + ". Connection to ${data.link}"
            tvDateError.text = "@${data.date}"
            // Status is compared as text. "200" gets a green "200 OK" and its error line is
            // hidden. A blank status shows "0 Fail" with the error. Any other code, such as "404",
            // is shown as is with the error.
            if (data.status.equals("200")) {
                tvSuccess.text = "${data.status} OK"
                tvSuccess.setTextColor(mContext.resources.getColor(R.color.greenLine))
                tvOptionalError.text = ""
                tvOptionalError.visibility = View.GONE
            } else if (data.status.equals("")) {
                tvSuccess.text = "0 Fail"
                tvOptionalError.text = data.error
            } else {
                tvSuccess.text =
                    "${data.status}"
                tvOptionalError.text = data.error
            }
            dynamicLayout.addView(v)
        }
        btnReset.setOnClickListener {
            val builder =
                AlertDialog.Builder(mContext)
            // Nothing changes unless "Yes" is tapped. setCancelable(false) stops back and outside
            // taps from dismissing the dialog.
            builder.setMessage("Do you want to clear all the logs?")
                .setCancelable(false)
                .setPositiveButton("Yes") { dialog, id ->
                    PreferenceConnector.writeString(
                        mContext,
                        "connectionLog",
                        "{\"list\":[]}"
                    )
                    // Storage now holds an empty list. Clearing the in-memory list and the rows
                    // makes the screen match it without reading storage again.
                    connection_log.clear()
                    dynamicLayout.removeAllViews()
                }
                .setNegativeButton("No") { dialog, id -> //  Action for 'NO' Button
                    dialog.cancel()
                }
            //Creating dialog box
            val alert: AlertDialog = builder.create()
            alert.setTitle("Reset Log")
            alert.show()
        }
        btnRefresh.setOnClickListener {
            dynamicLayout.removeAllViews()
            // Reloads from storage so the rows show entries added since the screen opened. The row
            // building and the status rules repeat those in init.
            val connection_log = AppUtil.getConnectionLogList(mContext)
            var connectionCount = 0
            for (data in connection_log!!) {
                val inflater = LayoutInflater.from(mContext)
                val v = inflater.inflate(R.layout.row_connection_log, null)
                val tvConnection = v.findViewById(R.id.txtconnection) as TextView
                val tvDateError = v.findViewById(R.id.txtdateerror) as TextView
                val tvSuccess = v.findViewById(R.id.txtSuccess) as TextView
                val tvOptionalError = v.findViewById(R.id.txtoptionalerror) as TextView

                connectionCount++
                tvConnection.text =
                    connectionCount.toString() + ". Connection to ${data.link}"
                tvDateError.text = "@${data.date}"
                if (data.status.equals("200")) {
                    tvSuccess.text = "${data.status} OK"
                    tvSuccess.setTextColor(mContext.resources.getColor(R.color.greenLine))
                    tvOptionalError.text = ""
                    tvOptionalError.visibility = View.GONE
                } else if (data.status.equals("")) {
                    tvSuccess.text = "0 Fail"
                    tvOptionalError.text = data.error
                } else {
                    tvSuccess.text =
                        "${data.status}"
                    tvOptionalError.text = data.error
                }
                dynamicLayout.addView(v)
            }
        }
        // The body is the stored log, read again when the button is tapped and serialized with
        // Gson.
        btnEmailLog.setOnClickListener {
            try {
                // ACTION_SENDTO with a mailto URI limits the handling apps to email apps.
                val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
                emailSelectorIntent.data =
                    Uri.parse("mailto:support@mail.example")
                emailSelectorIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    "support@mail.example"
                )
                emailSelectorIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Connection log"
                )
                emailSelectorIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "" + Gson().toJson(AppUtil.getConnectionLogList(mContext))
                )
                // If no app can handle the intent, startActivity throws and the catch prints
                // the trace and tells the user.
                mContext.startActivity(emailSelectorIntent)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(mContext, "No email app found to send the log", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }


}
