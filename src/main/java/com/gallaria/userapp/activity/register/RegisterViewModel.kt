/*
 * Drives the register screen. On construction it builds a Retrofit client, calls defaulApi, and
 * fills the branch spinner with two fixed regions; choosing a region stores a timezone preference
 * and rebuilds the API clients. The three register methods send requests through mApiInterface on
 * a new thread and handle the result on the main thread, with one shared progress dialog shown
 * while a call runs. A status of 200 with a user writes the session fields to PreferenceConnector,
 * starts LocationService and opens DashboardActivity. Every other outcome shows a toast.
 */
package com.gallaria.userapp.activity.register

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.databinding.BaseObservable

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.US
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.activity.login.mDefaulApiResponse
import com.gallaria.userapp.databinding.ActivityRegisterBinding
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.DefaulApiResponse
import com.gallaria.userapp.retrofit.api_response.RegistrationResponse
import com.gallaria.userapp.service.LocationService
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_register.*

import retrofit2.Retrofit

/**
 * mContext must be a RegisterActivity whose layout holds spinnerBranch, because the synthetic view
 * access in defaulApiCall reads that view straight from it.
 */
class RegisterViewModel(val mContext: RegisterActivity, val binding:ActivityRegisterBinding) : BaseObservable() {

    /**
     * Created on first use and then kept, so every call reuses one dialog instance.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Rebuilt as a fresh two-item list on each successful defaulApi response.
     */
    var listadapter: MutableList<String>? = null
    /**
     * Holds the text of the last selected spinner item, and stays empty until the first selection.
     */
    var spinnerValue = ""
    private var mAppClient: Retrofit? = null
    /**
     * Every request method dereferences this with !!, so it must be set before any call; init sets
     * it first.
     */
    private var mApiInterface: ApiInterface? = null

    init {

        mAppClient = AppClient().getClient(mContext)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        // Constructing the view model starts a network call and shows the dialog at once, so it
        // should only be created once the activity's views exist.
        defaulApiCall()
    }


    /**
     * Calling show again on the kept dialog is how repeated calls reuse it instead of stacking new
     * dialogs.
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
     * Dismisses without clearing the field, so the next showDialog shows the same instance again.
     */
    fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    fun defaulApiCall() {
        showDialog()
        // The two ?. steps mean that a null observable from defaulApi subscribes nothing, and the
        // dialog shown above then stays on screen.
        mApiInterface!!.defaulApi()
            ?.subscribeOn(Schedulers.newThread())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableObserver<List<DefaulApiResponse>>() {
                override fun onNext(defaulApiResponse: List<DefaulApiResponse>) {
                    hideDialog()
                    // The response list is stored only in the shared mDefaulApiResponse property;
                    // the spinner below does not use it.
                    mDefaulApiResponse = defaulApiResponse
                    listadapter = ArrayList<String>()
                    // The spinner always gets exactly these two entries in this order, whatever
                    // the response holds.
                    listadapter?.add("UK")
                    listadapter?.add("USA")
                    val spinnerArrayAdapter = ArrayAdapter(mContext, R.layout.row_spinner, listadapter!!)
                    mContext.spinnerBranch.adapter = spinnerArrayAdapter
                    // The listener is set after the adapter, and Android's spinner reports its
                    // initial selection, so the first item's timezone and the client rebuild run
                    // without any user action.
                    mContext.spinnerBranch.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            spinnerValue = mContext.spinnerBranch.selectedItem.toString()
                            // An item whose text contains US stores the US timezone, and any other
                            // item stores the UK timezone.
                            if (spinnerValue.contains(US)){
                                PreferenceConnector.writeString(mContext, "app_timezone", MyApp.US_TIMEZONE)
                            }else{
                                PreferenceConnector.writeString(mContext, "app_timezone", MyApp.UK_TIMEZONE)
                            }
                            // rebuild the shared and local clients for the selected region
                            AppClient.mAppClient = AppClient().getClient(mContext)
                            AppClient.mApiInterface = AppClient.mAppClient?.create(ApiInterface::class.java)
                            mAppClient = AppClient().getClient(mContext)
                            // The local interface is created from the shared client rebuilt above.
                            // From this point later requests in this class use that client, while
                            // mAppClient holds a separate instance.
                            mApiInterface = AppClient.mAppClient?.create(ApiInterface::class.java)
                        }
                        // No selection leaves the stored timezone and the clients unchanged.
                        override fun onNothingSelected(parent: AdapterView<*>) {
                        }
                    }
                }
                // Errors hide the dialog and show a generic retry text.
                override fun onError(e: Throwable) {
                    hideDialog()
                    toast(mContext.getString(R.string.tryagain), mContext)
                }
                override fun onComplete() {}
            })
    }

    /**
     * The arguments go to registerapi in this order, and the result is handled on the main thread.
     */
    fun registerapiCall(
        email: String,
        password: String,
        firstname: String,
        lastname: String,
        phone: String
    ) {
        showDialog()
        mApiInterface!!.registerapi(email, password, firstname, lastname, phone)
            ?.subscribeOn(Schedulers.newThread())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableObserver<RegistrationResponse>() {
                override fun onNext(t: RegistrationResponse) {
                    hideDialog()
                    // A successful session needs both status 200 and a non-null user. Status 200
                    // with no user falls through to the server message or the retry text.
                    if (t.status == 200) {
                        if (t.user!=null){
                            PreferenceConnector.writeBoolean(mContext, "isLogin", true)
                            // Missing user fields are stored as "" or 0, so a partial profile
                            // still completes the session and reaches the dashboard.
                            PreferenceConnector.writeString(mContext, "apiKey", t.user!!.apiKey ?: "")
                            PreferenceConnector.writeInteger(mContext, "id", t.user!!.id ?: 0)
                            PreferenceConnector.writeString(mContext, "EMAIL", t.user!!.email ?: "")
                            PreferenceConnector.writeString(mContext, "lastname", t.user!!.lastname ?: "")
                            PreferenceConnector.writeString(mContext, "firstname", t.user!!.firstname ?: "")
                            PreferenceConnector.writeString(mContext, "phoneUser", t.user!!.phone ?: "")
                            // This method marks the session as "normal"; socialregisterapi writes
                            // "social" to the same key.
                            PreferenceConnector.writeString(mContext, "login_type", "normal")
                            // The location service starts only after the session preferences have
                            // been written.
                            mContext.startService(Intent(mContext, LocationService::class.java))

                            val intent = Intent(mContext, DashboardActivity::class.java)
                            mContext.startActivity(intent)
                            // Only the register activity is finished here, with no task flags,
                            // unlike the social paths.
                            mContext.finish()
                        }else if (t.message!=null){
                            toast(t.message!!, mContext)
                        }else{
                            val msg = mContext.getString(R.string.tryagain)
                            toast(msg, mContext)
                        }
                    } else {
                        // For a non-200 status the server's message is preferred, and the generic
                        // retry text is used only when the message is null.
                        if (t.message != null) {
                            toast(t.message!!, mContext)
                        } else {
                            val msg = mContext!!.getString(R.string.tryagain)
                            toast(msg, mContext)
                        }
                    }
                }
                // Network or parse errors hide the dialog and show a generic retry text.
                override fun onError(e: Throwable) {
                    hideDialog()
                    toast(mContext.getString(R.string.tryagain), mContext)
                }
                override fun onComplete() {}
            })
    }

    /**
     * This sends the same five-field social request as getAccessToken, and the two differ only in
     * what they store on success.
     */
    fun socialregisterapi(
        type: String,
        socialId: String,
        accessToken: String,
        email: String,
        phone: String
    ) {
        showDialog()
        mApiInterface!!.socialregisterapi( type, socialId, accessToken, email,phone)
            ?.subscribeOn(Schedulers.newThread())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableObserver<RegistrationResponse>() {
                override fun onNext(t: RegistrationResponse) {
                    hideDialog()
                    // Both the status and the user are checked, so a 200 response without a user
                    // never starts a session.
                    if(t.status==200) {
                        if (t.user!=null){
                            PreferenceConnector.writeBoolean(mContext, "isLogin", true)
                            // Like registerapiCall, missing fields are stored as "" or 0 instead
                            // of throwing, so a partial social profile still logs in.
                            PreferenceConnector.writeString(mContext, "apiKey", t.user!!.apiKey ?: "")
                            PreferenceConnector.writeInteger(mContext, "id", t.user!!.id ?: 0)
                            PreferenceConnector.writeString(mContext, "EMAIL", t.user!!.email ?: "")
                            PreferenceConnector.writeString(mContext, "lastname", t.user!!.lastname ?: "")
                            PreferenceConnector.writeString(mContext, "firstname", t.user!!.firstname ?: "")
                            PreferenceConnector.writeString(mContext, "phoneUser", t.user!!.phone ?: "")
                            PreferenceConnector.writeString(mContext, "login_type", "social")
                            mContext.startService(Intent(mContext, LocationService::class.java))
                            val intent = Intent(mContext, DashboardActivity::class.java)
                            // NEW_TASK and CLEAR_TOP, together with finishAffinity below, clear
                            // the activities of this task from the stack, so back does not return
                            // to registration.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)
                            // This finishes through the static RegisterActivity.activity rather
                            // than mContext, so that reference must point at a live activity when
                            // the response arrives.
                            RegisterActivity.activity.finishAffinity();
                        }else if (t.message!=null){
                            // Status 200 with no user but a message shows the fixed "user not
                            // registered" text, not the server's message.
                            val msg = mContext.getString(R.string.user_not_registered)
                            toast(msg, mContext)
                        }else{
                            val msg = mContext.getString(R.string.tryagain)
                            toast(msg, mContext)
                        }

                    }else{
                        // The non-200 handling matches registerapiCall, with the server message
                        // first and the retry text as the fallback.
                        if (t.message != null) {
                            toast(t.message!!, mContext)
                        } else {
                            val msg = mContext!!.getString(R.string.tryagain)
                            toast(msg, mContext)
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    hideDialog()
                    toast(mContext.getString(R.string.tryagain), mContext)
                }
                override fun onComplete() {}
            })
    }

    /**
     * This calls socialregisterapi with the same arguments and handles the result like
     * socialregisterapi, except that it never writes login_type. The value stored by an earlier
     * login is therefore left as it was.
     */
    fun getAccessToken(
        type: String,
        socialId: String,
        accessToken: String,
        email: String,
        phone: String
    ) {
        showDialog()
        mApiInterface!!.socialregisterapi(type, socialId, accessToken, email,phone)
            ?.subscribeOn(Schedulers.newThread())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableObserver<RegistrationResponse>() {
                override fun onNext(t: RegistrationResponse) {
                    hideDialog()
                    if (t.status==200) {
                        if (t.user!=null){
                            // The same null fallbacks as above apply, and a missing field is
                            // written as "" or 0.
                            PreferenceConnector.writeBoolean(mContext, "isLogin", true)
                            PreferenceConnector.writeString(mContext, "apiKey", t.user!!.apiKey ?: "")
                            PreferenceConnector.writeInteger(mContext, "id", t.user!!.id ?: 0)
                            PreferenceConnector.writeString(mContext, "EMAIL", t.user!!.email ?: "")
                            PreferenceConnector.writeString(mContext, "lastname", t.user!!.lastname ?: "")
                            PreferenceConnector.writeString(mContext, "firstname", t.user!!.firstname ?: "")
                            PreferenceConnector.writeString(mContext, "phoneUser", t.user!!.phone ?: "")
                            mContext.startService(Intent(mContext, LocationService::class.java))
                            val intent = Intent(mContext, DashboardActivity::class.java)
                            // The same flags and finishAffinity as in socialregisterapi clear the
                            // stack before the dashboard shows.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)
                            RegisterActivity.activity.finishAffinity();
                        }else if (t.message!=null){
                            // As in socialregisterapi, a message without a user shows the fixed
                            // "not registered" text.
                            val msg = mContext.getString(R.string.user_not_registered)
                            toast(msg, mContext)
                        }else{
                            val msg = mContext.getString(R.string.tryagain)
                            toast(msg, mContext)
                        }

                    }else{
                        if (t.message != null) {
                            toast(t.message!!, mContext)
                        } else {
                            val msg = mContext!!.getString(R.string.tryagain)
                            toast(msg, mContext)
                        }
                    }
                }

                // Network or parse failures hide the dialog and show the generic retry text,
                // leaving stored preferences untouched.
                override fun onError(e: Throwable) {
                    hideDialog()
                    toast(mContext.getString(R.string.tryagain), mContext)
                }

                // onComplete does nothing, because all handling happens in onNext and onError.
                override fun onComplete() {}
            })
    }
}
