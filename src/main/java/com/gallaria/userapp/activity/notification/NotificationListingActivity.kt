/*
 * Loads notifications from the server with the stored API key and shows them in a RecyclerView, or
 * a text label when there are none. onCreate sets up the toolbar, builds the ApiInterface from the
 * Retrofit client, reads the key and calls notificationApiCall. That method runs the request on a
 * background thread and handles its callbacks on the main thread, where they hide the progress
 * dialog and fill listData. Every subscription goes into one CompositeDisposable, which onDestroy
 * clears.
 */
package com.gallaria.userapp.activity.notification

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.adapter.NotificationApdater
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.notification.NotificationItem
import com.gallaria.userapp.retrofit.api_response.notification.NotificationResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class NotificationListingActivity : AppCompatActivity(), View.OnClickListener {
    private var dialog: ProgressDialog? = null

    private var mAppClient: Retrofit? = null
    private var mApiInterface: ApiInterface? = null
    /**
     * Collects every subscription made by notificationApiCall, so repeated calls can all be
     * disposed together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shared with NotificationApdater, so refilling it and notifying the adapter changes the rows
     * shown.
     */
    var listData: ArrayList<NotificationItem> = ArrayList()
    var apikey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_listing)

        val lay_left = findViewById<LinearLayout>(R.id.lay_left)
        lay_left.setOnClickListener(this)
        val lay_right = findViewById<LinearLayout>(R.id.lay_right)
        // INVISIBLE keeps the right toolbar slot's space while hiding it.
        lay_right.visibility = View.INVISIBLE
        val toolbar_title = findViewById<TextView>(R.id.toolbar_title)
        toolbar_title.setText(resources.getString(R.string.notifications))

        mAppClient = AppClient().getClient(this)
        // notificationApiCall asserts that this is non-null, so it has to be set before that call.
        mApiInterface = mAppClient?.create(ApiInterface::class.java)

        // An empty string is used when no key is stored under "apiKey", and it is sent as is.
        apikey = PreferenceConnector.readString(this, "apiKey", "")!!;
        notificationApiCall(apikey)
    }



    fun notificationApiCall(apiKey: String) {
        listData.clear()
        showDialog()
        val notificationsCall = mApiInterface?.notificationList(apiKey)
        // Adding the subscription to disposables lets onDestroy cancel it; the callbacks then run
        // on the main thread because they change views.
        disposables.add(notificationsCall!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<NotificationResponse>() {
                override fun onNext(t: NotificationResponse) {
                    hideDialog()


                    // Only a status of 200 updates the screen; any other status leaves the list
                    // and the label unchanged.
                    if (t.status != null && t.status == 200) {

                        // Clearing here makes each response replace the current items instead of
                        // adding to them.
                        listData.clear()

                        val nodataLay = findViewById<TextView>(R.id.tv_nodata)
                        // Example: 5 items hide the label and show 5 rows; an empty list makes the
                        // label visible with its text.
                        if (t.data!!.size > 0) {
                            listData.addAll(t.data!!)
                            nodataLay.visibility = View.GONE
                            // Each successful response builds a fresh adapter and layout manager
                            // for the same RecyclerView.
                            findViewById<RecyclerView>(R.id.rcly_news).adapter =
                                NotificationApdater(this@NotificationListingActivity, listData)
                            val manager = LinearLayoutManager(this@NotificationListingActivity)
                            manager.reverseLayout = false
                            findViewById<RecyclerView>(R.id.rcly_news).layoutManager = manager
                            findViewById<RecyclerView>(R.id.rcly_news).adapter!!.notifyDataSetChanged()
                        } else {
                            nodataLay.visibility = View.VISIBLE
                            nodataLay.text = "No News"
                        }
                    }

                }

                // On failure only the dialog is hidden and the error printed, so the screen keeps
                // its earlier content.
                override fun onError(e: Throwable) {
                    hideDialog()
                    System.out.println("Error voucherClientApiCall= " + e.toString())
                }

                override fun onComplete() {
                }
            }))
    }

    override fun onDestroy() {
        // clear disposes every added subscription but leaves the container usable, so later adds
        // are still accepted.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Creates the dialog lazily on first use and shows the same instance afterwards.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this)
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

    /**
     * Only the left toolbar slot has this listener, and it acts as back navigation.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.lay_left -> {
                onBackPressed()
            }

        }
    }



}
