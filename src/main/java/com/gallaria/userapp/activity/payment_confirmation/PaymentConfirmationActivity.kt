/*
 * Opens the confirmation screen after a payment and, when it is launched with a "status" extra of
 * "10", sends one booking-status update to the server. onCreate binds the layout, creates the view
 * model, reads the stored API key, builds the Retrofit interface and then reads the extra. Only a
 * non-empty status reaches bookingStatusUpdateApi. Its request runs on a new thread, and the
 * result arrives on the main thread, where the progress dialog is hidden. The subscription is kept
 * in disposable so that onDestroy can cancel a request that is still in flight.
 */
package com.gallaria.userapp.activity.payment_confirmation

import android.app.ProgressDialog
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.gallaria.userapp.R
import com.gallaria.userapp.databinding.ActivityPaymentConfirmationBinding
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.profile.BookingResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class PaymentConfirmationActivity : AppCompatActivity() {
    var paymentConfirmationViewModel: PaymentConfirmationViewModel? = null
    var activityPaymentConfirmationBinding: ActivityPaymentConfirmationBinding? = null
    private var dialog: ProgressDialog? = null
    private var mAppClient: Retrofit? = null
    private var mApiInterface: ApiInterface? = null
    private var disposable: Disposable? = null
    var apikey = ""
    var status = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPaymentConfirmationBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_payment_confirmation
        )
        // The view model's init reads the bookingid view, so the view model has to be created
        // after setContentView has run.
        paymentConfirmationViewModel = PaymentConfirmationViewModel(this)
        activityPaymentConfirmationBinding!!.viewModel = paymentConfirmationViewModel
        apikey =
            PreferenceConnector.readString(this, "apiKey", "")!!
        mAppClient = AppClient().getClient(this)
        // mApiInterface has to be set before bookingStatusUpdateApi is called further down in
        // onCreate.
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        // A missing extras bundle throws at !! and is caught, which leaves status empty. A bundle
        // without the key gives the text "null", because toString is called on the null result;
        // that is non-empty, so the API method is entered but sends nothing.
        try {
            val extras = intent.extras
            status = extras!!.getString("status").toString()
        } catch (e: Exception) {
            status = ""
            e.printStackTrace()
        }
        if (!status.equals("", ignoreCase = true)) {
            bookingStatusUpdateApi()
        }
    }

    fun bookingStatusUpdateApi() {
        // Only the status "10" triggers a request, and 10 is also the value sent. Any other
        // non-empty value returns without doing anything.
        if (status == "10") {
            showDialog()
            // Sends the stored booking key, the status code 10 and the API key. An empty stored
            // booking key is still sent.
            disposable = mApiInterface?.updateBookingStatus(
                PreferenceConnector.readString(
                    this,
                    "bookingkey",
                    ""
                )!!, 10, apikey
            )!!
                .subscribeOn(
                    Schedulers.newThread()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribeWith(object : DisposableObserver<BookingResponse?>() {
                    override fun onNext(bookingResponse: BookingResponse) {
                        hideDialog()
                        try {
                            // The parsed number is not kept. A status that is not numeric throws
                            // NumberFormatException, which is caught and printed.
                            if (bookingResponse.status != null) bookingResponse.status!!.toInt()
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideDialog()
                        println("Error " + e.message)
                    }

                    override fun onComplete() {}
                })
        }
    }

    /**
     * The dialog is created and shown on first use and reused after that. A reused dialog is not
     * shown again once the activity is finishing.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this@PaymentConfirmationActivity)
            dialog!!.show()
        } else if (!isFinishing) dialog!!.show()
    }

    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        // Disposing stops delivery of a pending response, so onNext cannot touch the dialog of a
        // destroyed activity.
        disposable?.dispose()
        super.onDestroy()
    }
}
