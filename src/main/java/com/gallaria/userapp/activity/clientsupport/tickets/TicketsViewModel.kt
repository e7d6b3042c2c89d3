/*
 * Loads the ticket list over Retrofit with RxJava and writes the result directly into the owning
 * activity's views. The API interface is built once in init. Each getTicketListApiCall shows a
 * progress dialog, runs the request on a new thread and handles the result on the main thread. The
 * subscription is registered in disposables, which the activity clears in onDestroy. A 200
 * response with tickets fills the RecyclerView, and an empty list shows the no-record panel.
 */
package com.gallaria.userapp.activity.clientsupport.tickets

import android.app.ProgressDialog
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.adapter.TicketsListAdapter
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.client_support.TicketsItem
import com.gallaria.userapp.retrofit.api_response.client_support.TicketsListResponse
import com.gallaria.userapp.utill.AppUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Collections

import retrofit2.Retrofit

class TicketsViewModel(var mContext: TicketsActivity) : BaseObservable() {
    /** The screen's requests, released when the screen is destroyed. */
    val disposables = CompositeDisposable()
    var listData: ArrayList<TicketsItem> = ArrayList()
    private var mAppClient: Retrofit? = null
    private var mApiInterface: ApiInterface? = null
    private var dialog: ProgressDialog? = null

    init {
        mAppClient = AppClient().getClient(mContext)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
    }

    /**
     * The dialog is created once and reused, so repeated resumes show the same dialog instead of
     * stacking new ones.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(mContext)
            dialog!!.show()
        } else dialog!!.show()
    }

    /**
     * If no dialog was ever created, this does nothing.
     */
    private fun hideDialog() {
        if (dialog != null) dialog!!.dismiss()
    }


    fun getTicketListApiCall(apiKey:String) {
        showDialog()
        // The request runs on a fresh background thread, and observeOn moves the callbacks to the
        // main thread so they can touch views. doOnSubscribe adds the subscription to disposables
        // so that clear() can cancel it.
        mApiInterface?.getTicketList(apiKey)!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object :
                DisposableObserver<TicketsListResponse>() {
                override fun onNext(response: TicketsListResponse) {
                    // If the activity was destroyed while the call was pending, the dialog and
                    // view updates are skipped.
                    if (mContext.isDestroyed) return
                    hideDialog()
                    // For a null or non-200 status, the dialog is hidden but the screen keeps
                    // whatever it showed before.
                    if (response.status != null && response.status == 200) {

                        if (response.tickets!!.size > 0) {
                            setRecordUI(true)
                            // Clearing before addAll keeps a reload on each resume from
                            // duplicating rows.
                            listData.clear()
                            listData.addAll(response.tickets!!)
                            // This reverses the server's order, so a response of [A, B, C] is
                            // shown as C, B, A.
                            Collections.reverse(listData)
                            // A new adapter is built on every load. The activity is both its
                            // context and its click listener, so row taps reach showOrderDetail.
                            mContext.findViewById<RecyclerView>(R.id.ticketsRecyclerList).adapter = TicketsListAdapter(mContext, listData,mContext)
                            val layoutManager = LinearLayoutManager(mContext)
                            mContext.findViewById<RecyclerView>(R.id.ticketsRecyclerList).layoutManager = layoutManager
                            mContext.findViewById<RecyclerView>(R.id.ticketsRecyclerList).adapter!!.notifyDataSetChanged()

                        } else setRecordUI(false)
                    }
                }
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    if (mContext.isDestroyed) return
                    hideDialog()
                    // A failure is only printed to standard output, and the list and record panels
                    // stay as they were.
                    println("Error voucherClientApiCall= $e")

                }
            })
    }

    /**
     * true shows the list header and hides the no-record panel. false sets the no-active-ticket
     * message and swaps the two visibilities.
     */
    private fun setRecordUI(status: Boolean) {
        if (status) {
            mContext.findViewById<RelativeLayout>(R.id.nav_header_container).visibility = View.VISIBLE
            mContext.findViewById<View>(R.id.lay_norecord).visibility = View.GONE
        } else {
            mContext.findViewById<TextView>(R.id.tv_msg).text = mContext.resources.getString(R.string.no_active_ticket)
            mContext.findViewById<View>(R.id.lay_norecord).visibility = View.VISIBLE
            mContext.findViewById<RelativeLayout>(R.id.nav_header_container).visibility = View.GONE
        }
    }



}
