/*
 * Carries the support-ticket screen's network work. It builds the API interface from the app
 * client, reads the stored API key and settings when constructed, and runs two requests: one
 * fetches departments and one creates a ticket. Each request shows a progress dialog, runs on a
 * new thread, delivers its reply on the main thread, and adds its subscription to the shared
 * disposables so the activity can cancel it. A reply with status 200 refills the department lists
 * or closes the screen. Any other status, or a failed call, shows a try-again toast and is logged
 * with the request's start time.
 */
package com.gallaria.userapp.activity.clientsupport.newticket

import android.app.ProgressDialog
import android.widget.EditText
import androidx.databinding.BaseObservable
import com.gallaria.userapp.R
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.client_support.ClientSupportResponse
import com.gallaria.userapp.retrofit.api_response.client_support.DepartmentListResponse
import com.gallaria.userapp.retrofit.api_response.client_support.DepartmentsItems
import com.gallaria.userapp.retrofit.api_response.settings_apiclient.SettingsItem
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import java.text.SimpleDateFormat
import java.util.Calendar

class ClientSupportViewModel(var mContext: ClientSupportActivity) : BaseObservable() {
    /** The screen's requests, released when the screen is destroyed. */
    val disposables = CompositeDisposable()
    /**
     * Created on the first show and reused for later requests; hideDialog only dismisses it and
     * never drops it.
     */
    private var dialog: ProgressDialog? = null
    private val mAppClient: Retrofit? = AppClient().getClient(mContext)
    private val mApiInterface: ApiInterface? = mAppClient?.create(ApiInterface::class.java)

    var listSize: String? = null
    var officeemail: String? = null
    var clientemail: String? = null
    /**
     * Id of the chosen department as text. It stays null until the user picks one in the
     * activity's popup, and createTicketApi needs it to be set.
     */
    var departmentProblem: String? = null
    /**
     * Names shown in the popup, kept in the same order as listData so one index fits both lists.
     */
    var listDepartmentName: ArrayList<String> = ArrayList()
    var listData: ArrayList<DepartmentsItems> = ArrayList()
    var apikey: String = ""
    /**
     * A new dialog is shown at once, while a reused one is shown again only if the activity is not
     * finishing.
     */
    private fun showDialog() {

        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(mContext)
            dialog!!.show()
        } else {
            if (!mContext.isFinishing) {
                dialog!!.show()
            }
        }
    }

    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    init {
        // Read once here, so both requests send the key that was stored when the screen opened.
        apikey = PreferenceConnector.readString(mContext, "apiKey", "")!!
        val dd=PreferenceConnector.readString(mContext,"settingdata","")
        if(dd!=""){
            // The stored settings are parsed as a JSON array of SettingsItem. Only the entry keyed
            // main_office_email is used, and if several entries match, the last one wins.
            val list= Gson().fromJson(dd,Array<SettingsItem>::class.java).toList()
                for (settingitems in list)
                {

                    if(settingitems.key== "main_office_email"){

                        clientemail = settingitems.value!!}

                }

        }
    }

    fun getDepartmentListApi() {

        showDialog()
        val calendar = Calendar.getInstance()
        val currentLocalTime = calendar.time
        // Formatted before the call, so the log entry records when the request was sent, not when
        // the reply came.
        val formatedData = SimpleDateFormat.getDateTimeInstance().format(currentLocalTime)

        val mObservable = mApiInterface?.getDepartmentList(apikey)


        mObservable!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : DisposableObserver<DepartmentListResponse>() {
                override fun onComplete() {
                }

                override fun onNext(t: DepartmentListResponse) {
                    hideDialog()
                    if (t.status != null && t.status == 200) {

                        // Both lists are cleared before refilling, so a repeated fetch replaces
                        // the departments instead of adding duplicates.
                        listData.clear()
                        listDepartmentName.clear()

                        listData.addAll(t.departments!!)
                        for (s in t.departments!!) {
                            listDepartmentName.add(s.name!!)

                        }

                    } else {
                        // The reply arrived but with a status other than 200, so it is logged with
                        // that status and an empty message.
                        val str = mContext.getString(R.string.tryagain)
                        str.toast(mContext)
                        try {
                            AppUtil.addConnectionToLog(
                                mContext,
                                "" + t.status,
                                formatedData,
                                ""
                            )
                        } catch (e: Exception) {
                        }
                    }

                }

                // On a failed call the dialog is closed, a try-again toast is shown and the error
                // message is logged.
                override fun onError(e: Throwable) {
                    hideDialog()
                    mContext.getString(R.string.tryagain).toast(mContext)
                    try {
                        AppUtil.addConnectionToLog(
                            mContext,
                            "",
                            formatedData,
                            "" + e.message
                        )
                    } catch (e: Exception) {
                    }
                }
            })
    }

    fun createTicketApi() {


        showDialog()
        val calendar = Calendar.getInstance()
        val currentLocalTime = calendar.time
        val formatedData = SimpleDateFormat.getDateTimeInstance().format(currentLocalTime)

        // The subject is fixed. The department id, message and booking id are read from the screen
        // at the moment of sending, after the activity has checked them.
        val mObservable = mApiInterface?.createTicketAPI(
            "Client New Ticket",
            departmentProblem!!,
            mContext.findViewById<EditText>(R.id.et_detail).text.toString(),
            mContext.findViewById<EditText>(R.id.et_booking_id).text.toString(),
            apikey
        )
        mObservable!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : DisposableObserver<ClientSupportResponse>() {
                override fun onComplete() {
                }

                override fun onNext(t: ClientSupportResponse) {
                    hideDialog()
                    if (t.status != null && t.status == 200) {
                        if (t.status != null && t.status == 200) {
                            // On success the server's message is shown, the screen closes, and
                            // then the success is logged as well.
                            t.message.toString().toast(mContext)
                            mContext.finish()
                            try {
                                AppUtil.addConnectionToLog(
                                    mContext,
                                    "" + t.status,
                                    formatedData,
                                    ""
                                )
                            } catch (e: Exception) {
                            }
                        }

                    } else {
                        val str = mContext.getString(R.string.tryagain)
                        str.toast(mContext)
                        try {
                            AppUtil.addConnectionToLog(
                                mContext,
                                "" + t.status,
                                formatedData,
                                ""
                            )
                        } catch (e: Exception) {
                        }
                    }

                }

                // Unlike a success, a failure leaves the screen open with its input intact, so the
                // user can send again.
                override fun onError(e: Throwable) {
                    hideDialog()
                    mContext.getString(R.string.tryagain).toast(mContext)
                    try {
                        AppUtil.addConnectionToLog(
                            mContext,
                            "",
                            formatedData,
                            "" + e.message
                        )
                    } catch (e: Exception) {
                    }
                }
            })
    }


}
