/*
 * Gives subclass activities a Braintree authorization and keeps it current. onCreate builds the
 * Retrofit ApiInterface, and each onResume or permission result checks the held authorization
 * against the stored tokenization key and customer id. A mismatch runs performReset, which drops
 * the authorization and BraintreeFragment, calls the subclass reset and then fetchAuthorization.
 * Authorization comes either from the stored tokenization key or, in client token mode, from
 * getClientTokenAPI, which also starts clientApi to refresh server settings into preferences. Both
 * requests live in one CompositeDisposable that onDestroy clears, and subclasses get results
 * through onAuthorizationFetched.
 */
package com.gallaria.userapp.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.interfaces.BraintreeCancelListener
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.BraintreePaymentResultListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.BraintreePaymentResult
import com.braintreepayments.api.models.PaymentMethodNonce
import com.gallaria.userapp.R
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.NoConnectivityException
import com.gallaria.userapp.retrofit.api_response.clinettoken.ClientTokenResponse
import com.gallaria.userapp.retrofit.api_response.settings_apiclient.SettingResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.Settings
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit

/**
 * Only the nonce and payment result callbacks have bodies here, so concrete subclasses must supply
 * the cancel and error callbacks themselves.
 */
abstract class BaseBrainActivity : AppCompatActivity(), ActivityCompat.OnRequestPermissionsResultCallback, PaymentMethodNonceCreatedListener, BraintreeCancelListener, BraintreeErrorListener, BraintreePaymentResultListener {
    /**
     * Read from the "apiKey" preference by fetchAuthorization and sent by getClientTokenAPI, so a
     * direct call to getClientTokenAPI uses whatever value the last fetch read.
     */
    var apikey: String = ""
    private var mActionBarSetup: Boolean = false
    /**
     * Null means no authorization yet, and handleAuthorizationState treats null as stale and
     * resets.
     */
    var mAuthorization: String? = null
    protected var mBraintreeFragment: BraintreeFragment? = null
    /**
     * Customer id the current authorization belongs to; every check compares it with
     * Settings.getCustomerId, so a changed customer forces a new fetch.
     */
    protected var mCustomerId: String? = null
    /**
     * Created lazily by the no-argument showDialog and reused for later requests.
     */
    private var dialog: ProgressDialog? = null
    private val mDisposables = CompositeDisposable()

    /**
     * Built in onCreate; both request methods dereference it with !!, so they throw if called
     * before onCreate.
     */
    private var mApiInterface: ApiInterface? = null
    private var mAppClient: Retrofit? = null

    /**
     * Runs on the main thread when mAuthorization is usable; it can fire many times for one
     * activity, for example on every resume while the authorization stays valid.
     */
    protected abstract fun onAuthorizationFetched()

    /**
     * Called by performReset after the old authorization and fragment are dropped and before the
     * new fetch, so subclass state is cleared before new results arrive.
     */
    protected abstract fun reset()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAppClient = AppClient().getClient(this)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        // requestWindowFeature must run before content is set, so subclasses should call
        // setContentView only after super.onCreate.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS)
        setProgressBarIndeterminateVisibility(true)

        if (savedInstanceState != null) {
            // On restore the authorization comes from the bundle.
            mAuthorization = savedInstanceState.getString(EXTRA_AUTHORIZATION)
            mCustomerId = savedInstanceState.getString(EXTRA_CUSTOMER_ID)
        }
    }

    override fun onResume() {
        super.onResume()
        handleAuthorizationState()
    }

    override fun onDestroy() {
        // Disposing the requests before the activity goes away stops their callbacks from showing
        // dialogs or writing state on a destroyed activity.
        mDisposables.clear()
        hideDialog()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Returning from a permission prompt re-runs the same check as onResume.
        handleAuthorizationState()
    }

    private fun handleAuthorizationState() {
        // Valid only if all three hold. For example, in tokenization key mode, after clientApi
        // stores a new "paymentTokenBrainTree" value, the held key differs and performReset runs.
        // TextUtils.equals counts two null customer ids as equal.
        if (mAuthorization != null && !(Settings.useTokenizationKey(this) && mAuthorization != PreferenceConnector.readString(this, "paymentTokenBrainTree", "")!!) && TextUtils.equals(mCustomerId, Settings.getCustomerId(this)))
        {
            onAuthorizationFetched()
        } else
        {
            performReset()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are saved together or not at all, so a restored activity with no
        // authorization starts with nulls and resets on resume.
        if (mAuthorization != null) {
            outState.putString(EXTRA_AUTHORIZATION, mAuthorization)
            outState.putString(EXTRA_CUSTOMER_ID, mCustomerId)
        }
    }

    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
        setProgressBarIndeterminateVisibility(true)
        // The callback here only turns on the progress indicator and logs; subclasses handle the
        // nonce.
        Log.d(javaClass.simpleName, "Payment Method Nonce received: " + paymentMethodNonce.typeLabel)
    }

    override fun onBraintreePaymentResult(result: BraintreePaymentResult) {
        setProgressBarIndeterminateVisibility(true)
        Log.d(javaClass.simpleName, "Braintree Payment Result received: " + result.javaClass.simpleName)
    }

    private fun performReset() {
        setProgressBarIndeterminateVisibility(true)
        mAuthorization = null
        // Adopts the current customer id now, so the next check matches once a new authorization
        // arrives.
        mCustomerId = Settings.getCustomerId(this)
        if (mBraintreeFragment != null) {
            // The old fragment holds the old authorization, so it is removed and must be recreated
            // by the subclass.
            supportFragmentManager.beginTransaction().remove(mBraintreeFragment!!).commit()
            mBraintreeFragment = null
        }

        reset()
        fetchAuthorization()
    }

    protected fun fetchAuthorization() {
        if (mAuthorization != null) {
            onAuthorizationFetched()
        }
        apikey = PreferenceConnector.readString(this, "apiKey", "")!!
        // The !! throws if no type is stored; a type matching neither resource string fetches
        // nothing and fires no callback.
        val authorizationType = Settings.getAuthorizationType(this)!!
        if (authorizationType == getString(R.string.tokenization_key)) {
            // Tokenization key mode needs no request; the stored key is used directly and the
            // callback fires at once.
            mAuthorization = PreferenceConnector.readString(this, "paymentTokenBrainTree", "")!!
            onAuthorizationFetched()

        } else if (authorizationType == getString(R.string.client_token)) {
            getClientTokenAPI()

        }
    }

    fun getClientTokenAPI(){
        var clientTokenCall: Observable<ClientTokenResponse> = mApiInterface!!.getClientTokenAPI(apikey)

        mDisposables.add(clientTokenCall
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ClientTokenResponse>() {
                override fun onNext(value: ClientTokenResponse) {
                    // Only status 200 stores the token and fires the callback. Any other status
                    // leaves mAuthorization null and fires nothing. An error is shown to the user.
                    if(value.status != null && value.status == 200){
                        mAuthorization = value.clientToken
                        onAuthorizationFetched()
                    }
                }

                override fun onError(e: Throwable) {
                    println("Error voucherClientApiCall= " + e.toString())
                    // Stops the indicator that onCreate and performReset turned on, then shows the
                    // failure text in an alert.
                    setProgressBarIndeterminateVisibility(false)
                    showDialog(e.message ?: e.toString())
                }

                override fun onComplete() {
                }

            }))
            // Starts the settings request right after subscribing, so both requests run at the
            // same time and may finish in either order.
            clientApi()
    }



    companion object {
        /**
         * Bundle keys under which onSaveInstanceState stores the authorization and customer id.
         */
        private val EXTRA_AUTHORIZATION = "com.braintreepayments.demo.EXTRA_AUTHORIZATION"
        private val EXTRA_CUSTOMER_ID = "com.braintreepayments.demo.EXTRA_CUSTOMER_ID"
    }

    /**
     * Exceptions from creating or showing the dialog are swallowed, so a failure leaves the
     * request running without a progress dialog.
     */
    private fun showDialog() {
        try {
            if (dialog == null ) {
                dialog = AppUtil.createProgressDialog(this)
                dialog!!.show()
            } else {
                dialog!!.show()
            }
        } catch (e: Exception) {
        }

    }

    private fun hideDialog() {
        try {
            if (dialog != null) {
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Shows an alert with a single OK button that only closes it; unlike the overload, nothing is
     * kept in a field.
     */
    fun showDialog(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(
                R.string.ok,
                { dialog, which -> dialog.dismiss() })
            .show()
    }


    /**
     * Shows the progress dialog, loads server settings and copies them into preferences; each
     * outcome, success, non-200 or error, adds a connection log entry.
     */
    fun clientApi() {
        showDialog()
        // The timestamp is taken when the request starts, so log entries show the request time,
        // not the response time.
        val mCalendar = Calendar.getInstance()
        val mDate = mCalendar.time
        val sdf = SimpleDateFormat.getDateTimeInstance()
        val formatedDate = sdf.format(mDate)
        val api_key = PreferenceConnector.readString(this, "apiKey", "")
        var settingcall: Observable<SettingResponse> =  mApiInterface!!.settingClientApi(api_key!!)
        mDisposables.add(settingcall
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SettingResponse>() {
                override fun onNext(value: SettingResponse) {
                    // Dismissed before the status check, so the dialog closes on any response.
                    hideDialog()

                    if (value.status != null && value.status == 200) {
                        // A 200 response without a currency leaves the stored currency as it is.
                        value.currency?.let { PreferenceConnector.writeString(this@BaseBrainActivity, "currencyofCountry", it) }
                        if (value.settings != null) {
                            for (set in value.settings!!) {
                                // Keys are matched with contains, not equality, and the checks are
                                // not exclusive. For example, any key containing "currency" is
                                // written to "currency_value". Each numeric value goes through
                                // toIntOrNull, so a non-integer value is skipped.
                                if (set!!.key!!.contains("max_passengers_allowed_form")) {
                                    set.value!!.toIntOrNull()?.let { PreferenceConnector.writeInteger(this@BaseBrainActivity, "max_passenger_number", it) }
                                }
                                if (set.key!!.contains("max_handluggage_nr_form")) {
                                    set.value!!.toIntOrNull()?.let { PreferenceConnector.writeInteger(this@BaseBrainActivity, "max_handluggage_nr_form", it) }
                                }
                                if (set.key!!.contains("max_checkin_nr_form")) {
                                    set.value!!.toIntOrNull()?.let { PreferenceConnector.writeInteger(this@BaseBrainActivity, "max_checkin_nr_form", it) }
                                }
                                if (set.key!!.contains("stripe_publish_key")) {
                                    PreferenceConnector.writeString(this@BaseBrainActivity, "paymentTokenStrip", set.value!!)
                                }
                                if (set.key!!.contains("braintree_tokenization_key")) {
                                    // This is the value handleAuthorizationState compares against,
                                    // so a changed server key forces a reset on the next resume or
                                    // permission result.
                                    PreferenceConnector.writeString(this@BaseBrainActivity, "paymentTokenBrainTree", set.value!!)
                                }
                                if (set.key!!.contains("office_phone")) {
                                    PreferenceConnector.writeString(this@BaseBrainActivity, "office_number", set.value!!)
                                }
                                if (set.key!!.contains("booking_for_now_interval")) {
                                    // The text is always stored, but the in-memory interval
                                    // changes only for an integer: "15" sets both, "15m" only the
                                    // preference.
                                    PreferenceConnector.writeString(this@BaseBrainActivity, "book_now_interval", set.value!!)
                                    set.value!!.toIntOrNull()?.let { MyApp.book_Now_Interval = it }
                                }
                                if (set.key!!.contains("currency")) {
                                    PreferenceConnector.writeString(this@BaseBrainActivity, "currency_value", set.value!!)
                                }
                            }
                        }


                        val gson = Gson()
                        // The whole settings list is stored, including keys that matched none of
                        // the checks above.
                        val jsonCars = gson.toJson(value.settings)
                        PreferenceConnector.writeString(this@BaseBrainActivity,
                            "settingdata", jsonCars)
                        Log.d("TAG", "jsonCars = " + jsonCars)
                        try {

                            // The status is turned into a string by prefixing it, and any logging
                            // failure is ignored so the response handling still completes.
                            AppUtil.addConnectionToLog(this@BaseBrainActivity, "" + value.status, formatedDate, "")
                        } catch (ex: Exception) {
                        }

                    } else {
                        try {

                            // A non-200 status is only logged; no preference is changed.
                            AppUtil.addConnectionToLog(this@BaseBrainActivity, "" + value.status, formatedDate, "")
                        } catch (ex: Exception) {
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    if (e is HttpException) {
                        val body = e.response().errorBody()
                        val response = body!!.string()
                        try {
                            val errorObj = JSONObject(response)
                            val errorMessage = errorObj.optString("message")

                        } catch (e1: JSONException) {
                        }

                    } else if (e is NoConnectivityException) {

                    } else if (e is UnknownHostException) {

                    } else if (e is ConnectException) {

                    } else {

                    }
                    // Every error type reaches this entry, logged with an empty status and the
                    // exception message.
                    try {

                        AppUtil.addConnectionToLog(this@BaseBrainActivity, "",  formatedDate, "" + e.message)
                    } catch (ex: Exception) {
                    }
                }

                override fun onComplete() {
                }

            }))
    }

}
