/*
 * Sends a ticket reply to the server and reacts to the result on the activity that owns it. The
 * init block builds a Retrofit client for the activity and creates the ApiInterface from it.
 * replyTicketApi shows a progress dialog and posts the ticket id, the current text of et_detail
 * and the API key. The CommonResponse is handled on the main thread: status 200 shows the server
 * message and closes the activity, while any other status or an error hides the dialog and shows
 * the retry text.
 */
package com.gallaria.userapp.activity.clientsupport.replyticket

import android.app.ProgressDialog
import android.widget.EditText

import androidx.databinding.BaseObservable

import com.gallaria.userapp.R
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.common.CommonResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Retrofit

class TicketReplyModelView(var mContext: TicketReplyActivity) : BaseObservable() {


    private var mAppClient: Retrofit? = null
    /**
     * showDialog creates one dialog on first use and reuses it on later calls; hideDialog only
     * dismisses it and never clears it.
     */
    private var dialog: ProgressDialog? = null
    private var mApiInterface: ApiInterface?

    init {
        mAppClient = AppClient().getClient(mContext)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
    }

    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(mContext)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }

    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    fun replyTicketApi(ticketID: String, apikey: String) {
        showDialog()
        val mCalendar = Calendar.getInstance()
        val mCurrentTime = mCalendar.time
        // The time the request started is captured here and used only in the error log entry.
        val formatedDate = SimpleDateFormat.getDateTimeInstance().format(mCurrentTime)
        // The call runs on a new thread and its callbacks run on the main thread, so the toasts
        // and finish() happen on the UI thread.
        mApiInterface?.replyTicketAPI(
            ticketID,
            mContext.findViewById<EditText>(R.id.et_detail).text.toString(),
            apikey
        )!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                object : DisposableObserver<CommonResponse>() {
                    override fun onNext(t: CommonResponse) {
                        hideDialog()
                        // Only status 200 counts as success; every other status keeps the screen
                        // open so the user can try again.
                        when (t.status) {
                            200 -> {
                                t.message.toString().toast(mContext)
                                mContext.finish()
                            }
                            else -> {
                                mContext.getString(R.string.tryagain).toast(mContext)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideDialog()
                        mContext.getString(R.string.tryagain).toast(mContext)
                        // Any exception from writing the log entry is caught and ignored, so the
                        // error callback still finishes after the toast.
                        try {
                            AppUtil.addConnectionToLog(mContext, "", formatedDate, "" + e.message)
                        } catch (e: Exception) {

                        }
                    }

                    // Nothing is done on completion because onNext has already handled the single
                    // response.
                    override fun onComplete() {

                    }
                }
            )
    }
}
