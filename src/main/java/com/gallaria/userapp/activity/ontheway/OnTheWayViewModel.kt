/*
 * Loads the user's live bookings and shows only those whose status equals 13 in the activity's
 * RecyclerView, or shows the nobookinglist text when none match. The init block does all the setup
 * and then calls getOntheWayBookingListAll, so creating the object starts the request at once. The
 * request runs on a new thread and its results are handled on the main thread. Each subscription
 * is added to disposables, which the activity clears in onDestroy. A lazily created progress
 * dialog is shown for the duration of the request.
 */
package com.gallaria.userapp.activity.ontheway

import android.app.ProgressDialog
import android.view.View
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.adapter.ShowOntheWayBookingAdapter
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.live_bookings.BookingsItem
import com.gallaria.userapp.retrofit.api_response.live_bookings.LiveBookingResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class OnTheWayViewModel(mContext: OnTheWayActivity) : BaseObservable() {
    /** The screen's requests, released when the screen is destroyed. */
    val disposables = CompositeDisposable()
    /**
     * Read from preferences in init. It is nullable because readString is, and the request asserts
     * that it is non-null.
     */
    var apikey: String?
    private var dialog: ProgressDialog? = null
    var mContext: OnTheWayActivity
    private var mApiInterface: ApiInterface? = null
    /**
     * Reused across loads: it is cleared and refilled on each successful response, and handed to
     * the adapter.
     */
    lateinit var listData: ArrayList<BookingsItem>
    /**
     * Built in init, but onNext installs a separate LinearLayoutManager on the list.
     */
    val layoutManagerAppointment: LinearLayoutManager
    var listAdapter: ShowOntheWayBookingAdapter? = null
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
            // Exception().stackTrace[0] is the frame where the Exception is created, so this
            // prints the class, method and line of hideDialog itself.
            println("-------------" + Exception().stackTrace[0].className + "/" + Exception().stackTrace[0].methodName + ":" + Exception().stackTrace[0].lineNumber)
        }
    }

    /**
     * Fetches all live bookings for apikey and filters them into listData, then shows either the
     * list or the empty text.
     */
    fun getOntheWayBookingListAll() {
        showDialog()
        var liveBookingsCall: Observable<LiveBookingResponse>? = null
        if (mApiInterface != null) {
            liveBookingsCall = mApiInterface!!.liveBookingList(apikey!!)
        }
        liveBookingsCall!!
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribeWith(object : DisposableObserver<LiveBookingResponse>() {
                    override fun onNext(liveBookingResponse: LiveBookingResponse) {
                        hideDialog()
                        // If the status is anything other than 200, only the dialog is hidden, and
                        // neither the list nor the empty text changes.
                        if (liveBookingResponse.status != null &&
                                liveBookingResponse.status != null && liveBookingResponse.status == 200) {
                            // For example, bookings with statuses 13, 5 and 13 leave two items in
                            // listData.
                            if (liveBookingResponse.bookings!!.size > 0) {
                                // Clearing first stops the entries from an earlier load from
                                // piling up.
                                listData.clear()
                                for (liveBookingResponse1 in liveBookingResponse.bookings!!) {
                                    if (liveBookingResponse1.status != null && liveBookingResponse1.status == 13) {
                                        listData.add(liveBookingResponse1)
                                    }
                                }
                                if (listData.size > 0) {
                                    mContext.findViewById<TextView>(R.id.nobookinglist).visibility = View.GONE
                                    mContext.findViewById<RecyclerView>(R.id.rclonthewaybookingList).adapter = ShowOntheWayBookingAdapter(mContext, listData)
                                    val linearLayoutManager = LinearLayoutManager(mContext)
                                    // reverseLayout lays items out from the end, so the last
                                    // booking in listData appears at the top and the first at the
                                    // bottom.
                                    linearLayoutManager.reverseLayout = true
                                    mContext.findViewById<RecyclerView>(R.id.rclonthewaybookingList).layoutManager = linearLayoutManager
                                    mContext.findViewById<RecyclerView>(R.id.rclonthewaybookingList).adapter!!.notifyDataSetChanged()
                                } else {
                                    // Bookings were returned, but none had status 13.
                                    mContext.findViewById<TextView>(R.id.nobookinglist).visibility = View.VISIBLE
                                }
                            } else {
                                mContext.findViewById<TextView>(R.id.nobookinglist).visibility = View.VISIBLE
                            }
                        }
                    }

                    // An error hides the dialog and shows the tryagain toast, and the list keeps
                    // whatever it showed before.
                    override fun onError(e: Throwable) {
                        hideDialog()
                        e.printStackTrace()
                        mContext.getString(R.string.tryagain).toast(mContext)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * mContext, listData, apikey and mApiInterface must all be set before the final call, because
     * getOntheWayBookingListAll and its callbacks read them.
     */
    init {
        this.mContext = mContext
        listData = ArrayList()
        layoutManagerAppointment = LinearLayoutManager(this.mContext)
        apikey = ""
        apikey = PreferenceConnector.readString(this.mContext, "apiKey", "")
        val mApiClient = AppClient().getClient(this.mContext)
        mApiInterface = mApiClient.create(ApiInterface::class.java)
        getOntheWayBookingListAll()
    }
}
