/*
 * Fetches the user's full booking list once, as soon as the view model is built, and renders it
 * into the activity's RecyclerView or an empty-state label. The init block reads the stored API
 * key, builds the Retrofit interface and fires the request, so construction must follow
 * setContentView. The request runs on a new thread and delivers on the main thread. Its Disposable
 * goes into a CompositeDisposable that onDestroy clears. One progress dialog is created lazily,
 * shown when the request starts and dismissed by onError, onNext and onDestroy.
 */
package com.gallaria.userapp.activity.bookinghistory

import android.app.ProgressDialog
import android.view.View
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.adapter.ShowAllBookingAdapter
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.booking_list_all.BookingListAllResponse
import com.gallaria.userapp.retrofit.api_response.booking_list_all.BookingsItem
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class BookingHistoryViewModel(private var mContext: BookingHistoryActivity, val title: String) : BaseObservable() {
    private var dialog: ProgressDialog? = null
    var listAdapter: ShowAllBookingAdapter? = null
    var listData = ArrayList<BookingsItem>()
    val layoutManagerAppointment = LinearLayoutManager(mContext)
    var apikey: String? = ""
    private var mApiInterface: ApiInterface? = null
    private val disposables = CompositeDisposable()

    /** Called when the screen is destroyed: releases the request and closes the dialog. */
    fun onDestroy() {
        disposables.clear()
        hideDialog()
    }

    /**
     * Reuses a single dialog instance, so repeated calls never stack several dialogs.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(mContext)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }

    /**
     * Does nothing if no dialog was created yet, so onDestroy can call it before any request has
     * shown one.
     */
    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    fun getBookingListAll() {
        showDialog()
        // The timestamp is taken once when the request starts, formatted in the default locale's
        // date-time style, and reused by every log entry for this call.
        val c = Calendar.getInstance()
        val date = c.time
        val df = SimpleDateFormat.getDateTimeInstance()
        val formatedDate = df.format(date)
        // doOnSubscribe registers the Disposable with disposables so that onDestroy can cancel a
        // call that is still in flight.
        mApiInterface?.bookinglist(apikey!!)!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : DisposableObserver<BookingListAllResponse>() {
                // An error dismisses the dialog and logs the message, leaving the list views
                // unchanged.
                override fun onError(e: Throwable) {
                    hideDialog()
                    e.printStackTrace()
                    try {
                        AppUtil.addConnectionToLog(mContext, "", formatedDate, "" + e.message)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }

                }

                override fun onNext(t: BookingListAllResponse) {
                    hideDialog()
                    // Only status 200 updates the views. Any other or missing status is logged and
                    // nothing else happens.
                    if (t.status != null && t.status == 200) {
                        // t.bookings!! requires a list to be present whenever the status is 200.
                        if (t.bookings!!.size > 0) {
                            listData = t.bookings!!
                            val linearLayoutManager = LinearLayoutManager(mContext)
                            // reverseLayout with stackFromEnd shows the last response item at the
                            // top, so bookings [A, B, C] appear as C, B, A.
                            linearLayoutManager.reverseLayout = true
                            linearLayoutManager.stackFromEnd = true
                            // The adapter is set before the layout manager, and the list is then
                            // refreshed through the adapter it now holds.
                            mContext.findViewById<View>(R.id.rclbookingList).let {
                                (it as RecyclerView).adapter = ShowAllBookingAdapter(
                                    mContext,
                                    listData
                                )
                            }
                            mContext.findViewById<View>(R.id.rclbookingList).let {
                                (it as RecyclerView).layoutManager = linearLayoutManager
                            }
                            mContext.findViewById<View>(R.id.rclbookingList).let {
                                ((it as RecyclerView).adapter)!!.notifyDataSetChanged()
                            }
                        } else {
                            // For an empty list, the no-bookings label is shown and the
                            // RecyclerView is hidden.
                            mContext.findViewById<View>(R.id.bookingno).let {
                                (it as TextView).visibility = View.VISIBLE
                            }
                            mContext.findViewById<View>(R.id.rclbookingList).let {
                                (it as RecyclerView).visibility = View.GONE
                            }
                        }

                        // Logging failures are caught here so they cannot escape onNext.
                        try {
                            AppUtil.addConnectionToLog(mContext, "" + t.status, formatedDate, "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        try {
                            AppUtil.addConnectionToLog(mContext, "" + t.status, formatedDate, "")
                        } catch (e: Exception) {
                        }

                    }
                }

                // Nothing is done on completion because onNext has already hidden the dialog.
                override fun onComplete() {}
            })
    }

    /**
     * Runs after the property initialisers above, so disposables and the dialog field exist when
     * getBookingListAll is called.
     */
    init {
        apikey = PreferenceConnector.readString(mContext, "apiKey", "")
        mApiInterface = AppClient().getClient(mContext).create(ApiInterface::class.java)
        getBookingListAll()
    }
}
