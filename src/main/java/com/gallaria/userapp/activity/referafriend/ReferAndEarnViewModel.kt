/*
 * Drives the refer-and-earn screen. Each public request method sends one call through the Retrofit
 * interface built in init, subscribes to it on a new thread and handles the reply on the main
 * thread, where it writes results straight into the activity's views and into PreferenceConnector.
 * The calls chain together: a client-voucher lookup, or a conversion with status 200, refreshes
 * the profile, and every profile reply or failure then reloads the converted-voucher list. The
 * lookup, validation and conversion calls show one shared progress dialog and dismiss it in their
 * callbacks. Every subscription goes into one CompositeDisposable, which the activity clears
 * through onDestroy.
 */
package com.gallaria.userapp.activity.referafriend

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.adapter.ReferConvertCouponAdapter
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.profile.ProfileResponse
import com.gallaria.userapp.retrofit.api_response.referfriendresponse.VoucherClientDetailResponse
import com.gallaria.userapp.retrofit.api_response.referfriendresponse.VoucherValidationResponse
import com.gallaria.userapp.retrofit.api_response.referfriendresponse.convertdcouponlist.ConvertdVouchersResponse
import com.gallaria.userapp.retrofit.api_response.referfriendresponse.convertdcouponlist.VouchersItem
import com.gallaria.userapp.retrofit.api_response.referfriendresponse.creditvoucher.CreditCovertResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections

import retrofit2.Retrofit

/**
 * The activity serves as the Context for dialogs, preferences and the adapter, and as the root for
 * every findViewById lookup, so this class only works while that activity's layout is set.
 */
class ReferAndEarnViewModel(var mContext: ReferAndEarnActivity) :
    BaseObservable() {
    /**
     * Built once in init and used by every request method.
     */
    private val mApiInterface: ApiInterface?
    private val mAppClient: Retrofit?
    private var dialog: ProgressDialog? = null
    private var totalDays = "0"
    /**
     * Holds the most recent result of getDate or getDateConvert.
     */
    private var dateRemaning = "0"
    /**
     * This single list instance is handed to the adapter and refilled in place, so the adapter and
     * this class always see the same data.
     */
    var listData: ArrayList<VouchersItem> = ArrayList()
    /**
     * Collects every request subscription so that onDestroy can dispose all of them together.
     */
    private val disposables = CompositeDisposable()


    /**
     * Reuses the dialog while it still exists. Because hideDialog sets the field to null, the next
     * show after a hide creates a fresh dialog.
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
     * Any exception from dismiss is ignored, and the finally block still clears the field, so a
     * later showDialog never reuses a dialog that failed to close.
     */
    private fun hideDialog() {
        try {
            if (dialog != null)
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
        } catch (e: Exception) {

        } finally {
            dialog = null
        }


    }

    /**
     * Looks up the client's own voucher code. Status 0 counts as success here. Reply or failure,
     * the profile is always refreshed afterwards, which in turn reloads the converted-voucher
     * list.
     */
    fun voucherClientApiCall(code: String, apiKey: String) {
        showDialog()
        val response = mApiInterface?.voucherClient(code, apiKey)
        disposables.add(response!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<VoucherClientDetailResponse>() {
                override fun onNext(response: VoucherClientDetailResponse) {
                    hideDialog()
                    userProfile(apiKey)
                    if (response.status == 0) {
                        // Shows the code and saves it under "client_voucher" so it can be read
                        // back later.
                        mContext.findViewById<TextView>(R.id.tv_cleint_voucher)
                            .setText(response.voucherCode)
                        PreferenceConnector.writeString(
                            mContext,
                            "client_voucher",
                            response.voucherCode!!
                        )
                    } else {
                        // On any other status, the server message is shown as a toast and the
                        // saved code is left unchanged.
                        toast(response.message!!, mContext)
                    }

                }

                override fun onComplete() {
                }

                override fun onError(error: Throwable) {
                    hideDialog()
                    userProfile(apiKey)
                    println("Error voucherClientApiCall= $error")
                }
            }))
    }


    /**
     * Validates a voucher the user entered. Both status 0 and status 200 are treated as valid. The
     * response text view is made visible before the branch, so every reply shows either the
     * applied or the invalid message.
     */
    fun voucherValidationDetailApiCall(code: String, apiKey: String) {
        showDialog()
        val response = mApiInterface?.voucherValidationDetail(code, apiKey)
        disposables.add(response!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<VoucherValidationResponse>() {
                override fun onNext(response: VoucherValidationResponse) {
                    hideDialog()
                    mContext.findViewById<TextView>(R.id.tv_response).visibility = View.VISIBLE
                    if (response.status == 0 || response.status == 200) {
                        mContext.findViewById<TextView>(R.id.tv_response)
                            .setTextColor(mContext.resources.getColor(R.color.greenLine))
                        mContext.findViewById<TextView>(R.id.tv_response)
                            .text = mContext.getString(R.string.applied)
                        mContext.findViewById<LinearLayout>(R.id.lay_voucher_detail).visibility =
                            View.VISIBLE
                        mContext.findViewById<TextView>(R.id.tv_voucher_value).text =
                            mContext.resources.getString(R.string.value_vouch) + " " + response.voucher!!.value

                        // The validity string goes through getDate, so only its date part is
                        // displayed.
                        mContext.findViewById<TextView>(R.id.tv_voucher_validity).text =
                            mContext.resources.getString(R.string.validity_vo) + " " + getDate(
                                response.voucher!!.validity!!.date!!
                            )
                        // Saves the entered code together with the value and validity returned by
                        // the server, so the applied voucher is kept in preferences.
                        PreferenceConnector.writeString(
                            mContext,
                            "voucher_code", code
                        )
                        PreferenceConnector.writeString(
                            mContext,
                            "voucher_value", response.voucher!!.value.toString()
                        )
                        PreferenceConnector.writeString(
                            mContext,
                            "voucher_validity",
                            getDate(response.voucher!!.validity!!.date!!)
                        )
                        PreferenceConnector.writeString(
                            mContext,
                            "voucher_usage", ""
                        )
                    } else {
                        // An invalid voucher turns the message red. The detail layout and the
                        // saved preferences are left as they were.
                        mContext.findViewById<TextView>(R.id.tv_response)
                            .setTextColor(mContext.resources.getColor(R.color.red))
                        mContext.findViewById<TextView>(R.id.tv_response)
                            .text = mContext.getString(R.string.invalid_voucher)
                    }

                }

                override fun onComplete() {
                }

                override fun onError(error: Throwable) {
                    hideDialog()
                    println("Error voucherValidationDetailApiCall= $error")
                }
            }))
    }

    /**
     * Only the dialog is dismissed here. Pending requests keep running, and their callbacks can
     * still update the views.
     */
    fun onPause() {
        hideDialog()
    }

    /**
     * clear() disposes every pending subscription, so no callback touches the views after the
     * activity is destroyed. The container can still accept new subscriptions afterwards.
     */
    fun onDestroy() {
        hideDialog()
        disposables.clear()
    }

    /**
     * Converts credit into a voucher. Only status 200 refreshes the profile. Both branches of
     * onNext dismiss the dialog.
     */
    fun voucherConvertApiCall(code: String, apiKey: String) {
        showDialog()
        val response = mApiInterface?.voucherConvert(code, apiKey)
        disposables.add(response!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<CreditCovertResponse>() {
                override fun onNext(response: CreditCovertResponse) {

                    if (response.status == 200) {
                        hideDialog()
                        userProfile(apiKey)
                        // A status 200 reply with a voucher requests the converted list here, and
                        // requests it again through userProfile once the profile reply arrives.
                        if (response.voucher != null) {
                            getConvertedVouchersAPI(apiKey)

                            mContext.findViewById<LinearLayout>(R.id.lay_voucher_detail_convert).visibility = View.VISIBLE
                            mContext.findViewById<TextView>(R.id.tv_covert_res).visibility = View.GONE
                            PreferenceConnector.writeString(
                                mContext,
                                "convert_voucher",
                                response.voucher!!.voucherCode!!
                            )
                            PreferenceConnector.writeString(
                                mContext,
                                "voucher_value_convert",
                                response.voucher!!.voucherValue.toString()
                            )
                            // The validity is in ISO form with a 'T' separator, so it is shortened
                            // with getDateConvert rather than getDate.
                            PreferenceConnector.writeString(
                                mContext,
                                "voucher_validity_convert",
                                getDateConvert(response.voucher!!.voucherValidity!!)
                            )
                            PreferenceConnector.writeString(
                                mContext,
                                "voucher_usage_convert",
                                response.voucher!!.maxUse.toString()
                            )
                        } else {
                            // A status 200 reply without a voucher is handled like a failure: the
                            // list is hidden and the server message is shown instead.
                            mContext.findViewById<LinearLayout>(R.id.lay_voucher_detail_convert).visibility = View.GONE
                            mContext.findViewById<TextView>(R.id.tv_covert_res).visibility = View.VISIBLE
                            mContext.findViewById<TextView>(R.id.tv_covert_res).text =
                                response.message.toString()
                        }
                    } else {
                        hideDialog()
                        mContext.findViewById<LinearLayout>(R.id.lay_voucher_detail_convert).visibility = View.GONE
                        mContext.findViewById<TextView>(R.id.tv_covert_res).visibility = View.VISIBLE
                        mContext.findViewById<TextView>(R.id.tv_covert_res).text =
                            response.message.toString()
                    }


                }

                override fun onComplete() {
                }

                override fun onError(error: Throwable) {
                    hideDialog()
                    println("Error voucherConvertApiCall= $error")
                }
            }))
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" timestamp into its "yyyy-MM-dd" part. The parse and format
     * round trip normalises the value: SimpleDateFormat is lenient by default, so a field that is
     * out of range, such as minute 75, rolls over into the next hour before formatting.
     */
    fun getDate(tokenDate: String): String {
        @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val futureDate = format.parse(tokenDate)
            println(futureDate)
            val formatted = format.format(futureDate)
            println(formatted)

            // keep only the date part before the time
            val index: Int = formatted.indexOf(" ")
            // The formatted pattern always contains one space, so the index is never -1 at this
            // point.
            val datePart = formatted.substring(0, index)

            println("getDays Days:11 $datePart")
            // dateRemaning is shared with getDateConvert; on a ParseException it takes the
            // unparsed text.
            dateRemaning = datePart


        } catch (e: ParseException) {
            e.printStackTrace()
            dateRemaning = tokenDate
        }


        // Returns this call's own result, because the field is written just before it on the same
        // thread.
        return dateRemaning
    }

    /**
     * Works like getDate but for "yyyy-MM-dd'T'HH:mm:ss". The literal T in the pattern guarantees
     * that indexOf finds it in the formatted text. If parsing fails, the input is returned
     * unchanged.
     */
    fun getDateConvert(tokenDate: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        try {
            val futureDate = format.parse(tokenDate)
            println(futureDate)
            val formatted = format.format(futureDate)
            println(formatted)
            println("getDays getDateConvert:11 $formatted")
            val index: Int = formatted.indexOf("T")
            val datePart = formatted.substring(0, index)

            println("getDays getDateConvert:22 $datePart")
            dateRemaning = datePart


        } catch (e: ParseException) {
            println("getDays ParseException:11 $e")
            e.printStackTrace()
            dateRemaning = tokenDate
        }


        return dateRemaning
    }

    /**
     * Fetches the profile without showing the dialog. The converted-voucher list is requested
     * first on every reply, whatever its status, and again on failure.
     */
    fun userProfile(apikey: String) {
        val response = mApiInterface?.clientProfile(apikey)
        println("apikey 1 = ***")
        disposables.add(response!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ProfileResponse>() {
                override fun onNext(response: ProfileResponse) {
                    getConvertedVouchersAPI(apikey)
                    if (response.status == 200) {
                        // A missing account makes the !! throw. The catch prints it and leaves
                        // both the saved credit and the credit view unchanged.
                        try {
                            if (response.user != null) {

                                PreferenceConnector
                                    .writeString(
                                        mContext,
                                        "client_credit",
                                        response.user!!.account!!.credit.toString()
                                    )
                                val credit = response.user!!.account!!.credit.toString()
                                // The currency symbol is chosen from the server URL. It is "$"
                                // when BASE_URL contains "us" and "£" otherwise, so a credit of 40
                                // shows as "$ 40" or "£ 40".
                                if (AppClient.BASE_URL.contains("us")) {
                                    mContext.findViewById<TextView>(R.id.tv_credit)
                                        .setText("$ $credit")
                                } else {
                                    mContext.findViewById<TextView>(R.id.tv_credit)
                                        .setText("£ $credit")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    }
                }

                override fun onComplete() {
                }

                override fun onError(error: Throwable) {
                    getConvertedVouchersAPI(apikey)
                    error.printStackTrace()

                }
            }))
    }

    /**
     * Loads the vouchers the user has already converted. Replies with a status other than 200, and
     * failures, leave the screen unchanged.
     */
    fun getConvertedVouchersAPI(apiKey : String) {
        val rs = mApiInterface?.getConvertedVouchersAPI(apiKey)
        disposables.add(rs!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ConvertdVouchersResponse>() {
                override fun onNext(response: ConvertdVouchersResponse) {
                    if (response.status == 200) {
                        if (response.vouchers?.size!! > 0) {

                            mContext.findViewById<LinearLayout>(R.id.lay_voucher_detail_convert).visibility = View.VISIBLE
                            mContext.findViewById<TextView>(R.id.tv_covert_res).visibility = View.GONE
                            // Clears and refills the same list so that repeated loads never
                            // duplicate entries. The reversal then puts the server's last item
                            // first.
                            listData.clear()
                            listData.addAll(response.vouchers!!)
                            Collections.reverse(listData)
                            // Each load installs a new adapter and a new layout manager over the
                            // shared list.
                            mContext.findViewById<RecyclerView>(R.id.recyl_convert_coupons).adapter =
                                ReferConvertCouponAdapter(
                                    mContext,
                                    listData
                                )
                            val linearLayoutManager =
                                LinearLayoutManager(mContext)
                            mContext.findViewById<RecyclerView>(R.id.recyl_convert_coupons)
                                .layoutManager = linearLayoutManager
                            mContext.findViewById<RecyclerView>(R.id.recyl_convert_coupons).adapter!!
                                .notifyDataSetChanged()

                        } else {
                            // An empty list makes the layout INVISIBLE rather than GONE, so it
                            // keeps its space in the screen.
                            mContext.findViewById<LinearLayout>(R.id.lay_voucher_detail_convert).visibility =
                                View.INVISIBLE
                        }
                    }
                }

                override fun onComplete() {}
                override fun onError(error: Throwable) {
                    println("Error voucherClientApiCall= $error")

                }
            }))
    }


    /**
     * Runs after the property initialisers, and builds the Retrofit client from the activity
     * context before any request method can be called.
     */
    init {
        mAppClient = AppClient().getClient(mContext)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
    }
}
