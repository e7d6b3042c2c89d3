/*
 * Loads the user's payment history and renders it into the owning activity's views. Construction
 * reads the stored API key, builds the Retrofit interface and immediately calls getPaymentList.
 * That method shows a progress dialog, runs the request off the main thread and handles the
 * response back on it. A 200 response either fills the RecyclerView with a PaymentAdapter or
 * reveals the no-data text, and an error shows a toast. Each subscription is kept in disposables
 * so the activity can cancel it when it is destroyed.
 */
package com.gallaria.userapp.activity.payment.previous_payments

import android.app.ProgressDialog
import android.view.View
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.utill.toast
import com.gallaria.userapp.adapter.PaymentAdapter
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.payment_list_api_response.PaymentListApiResponse
import com.gallaria.userapp.retrofit.api_response.payment_list_api_response.PaymentsItem
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import android.widget.TextView

class PaymentListingViewModel(mContext: PaymentListActivity) : BaseObservable() {
    /** The screen's requests, released when the screen is destroyed. */
    val disposables = CompositeDisposable()
    var mContext: PaymentListActivity = mContext
    var listAdapter: PaymentAdapter? = null
    private var dialog: ProgressDialog? = null
    private var listData = ArrayList<PaymentsItem>()
    val layoutManagerAppointment: LinearLayoutManager = LinearLayoutManager(mContext)
    var apikey: String? = ""
    private var mApiInterface: ApiInterface? = null

    companion object {
        var paymentsList: ArrayList<String>? = null
    }


    init {
        // The key is read only here, so a key stored later is not used until a new view model is
        // built.
        apikey = PreferenceConnector.readString(mContext, "apiKey", "")
        mApiInterface = AppClient().getClient(mContext).create(ApiInterface::class.java)
        getPaymentList()


    }


    /**
     * Creates the progress dialog on first use and shows that same instance on later calls.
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
     * Does nothing if showDialog has never run.
     */
    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()

        }

    }


    fun getPaymentList() {
        showDialog()
        // doOnSubscribe adds the subscription to disposables before any result arrives, so
        // clearing them from the activity cancels a request that is still in flight.
        mApiInterface?.paymentlistapi(apikey!!)!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { disposables.add(it) }.subscribeWith(object :
            DisposableObserver<PaymentListApiResponse>() {
            override fun onNext(t: PaymentListApiResponse) {
                hideDialog()
                // Only status 200 is handled; any other status just removes the dialog and leaves
                // the list as it was.
                when (t.status) {
                    200 -> {
                        if (t.payments!!.size > 0) {
                            val manager = LinearLayoutManager(mContext)
                            // Together these two flags reverse the response order on screen:
                            // payments A, B, C read C, B, A from the top.
                            manager.reverseLayout= true
                            manager.stackFromEnd = true
                            mContext.findViewById<RecyclerView>(R.id.rclpaymentList).adapter =

                                PaymentAdapter(
                                    mContext,
                                    t.payments!!
                                )
                            mContext.findViewById<RecyclerView>(R.id.rclpaymentList).layoutManager = manager
                            mContext.findViewById<RecyclerView>(R.id.rclpaymentList).adapter!!.notifyDataSetChanged()
                        }
                        else
                        {
                            // An empty list leaves the RecyclerView without a new adapter and
                            // shows the no-data text instead.
                            mContext.findViewById<TextView>(R.id.tvNoData).visibility=View.VISIBLE
                        }

                    }

                }
            }

            // A failed request removes the dialog, logs and shows a try-again message.
            override fun onError(e: Throwable) {
                hideDialog()
                e.printStackTrace()
                mContext.getString(R.string.tryagain).toast(mContext)
            }

            override fun onComplete() {

            }

        })
    }

}
