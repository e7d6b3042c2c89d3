/*
 * Loads the dashboard screen's start-up data as a chain of four server requests: ads slider, saved
 * cards, completed bookings, then converted vouchers. Each step starts only after the previous one
 * answers, and the first three start the next step from both their success and error handlers, so
 * one call to getAdsListApiCall fills the whole dashboard. Every request runs on a new thread and
 * delivers its result on the main thread, where the handler finds views on the activity by id and
 * shows or hides panels. Card results are also written to preferences under keys such as
 * card_active and card_last_four, and all steps share one progress dialog.
 */
package com.gallaria.userapp.activity.dashboard

import android.app.ProgressDialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.viewpager.widget.ViewPager

import com.gallaria.userapp.R
import com.gallaria.userapp.adapter.DashboardAdsAdapter
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.booking_list_all.BookingListAllResponse
import com.gallaria.userapp.retrofit.api_response.booking_list_all.BookingsItem
import com.gallaria.userapp.retrofit.api_response.dashboard_response.DashboardSliderListResponse
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardListResponse
import com.gallaria.userapp.retrofit.api_response.referfriendresponse.convertdcouponlist.ConvertdVouchersResponse
import com.gallaria.userapp.retrofit.api_response.referfriendresponse.convertdcouponlist.VouchersItem
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Retrofit

/**
 * Holds the dashboard activity itself rather than a plain context, because the handlers use its
 * fields models, adapter, dotscount and BookingKey as well as its views. Every handler looks views
 * up with findViewById and uses the result without a null check, so the activity's layout must
 * already contain those ids when results arrive.
 */
class DashboardViewModel(var mContext: DashboardActivity) : BaseObservable() {
    /** The screen's requests, released when the screen is destroyed. */
    val disposables = CompositeDisposable()

    /*declared*/
    private var dialog: ProgressDialog? = null
    /**
     * Set once in init and never replaced; every load method dereferences mApiInterface with !!,
     * so both must be non-null before any request starts.
     */
    private var mAppClient: Retrofit? = null
    private var mApiInterface: ApiInterface? = null
    /**
     * Replaced by the server's booking list on each successful non-empty load; only its first item
     * is shown.
     */
    var completelistData = ArrayList<BookingsItem>()
    /**
     * Cleared and refilled on each non-empty voucher load, then reversed, so index 0 holds the
     * server's last voucher.
     */
    var listData = ArrayList<VouchersItem>()
    /**
     * Holds the last result of getDateConvert, which returns this field rather than a local value.
     */
    private var dateRemaning: String? = "0"

    /*constructor*/
    init {
        mAppClient = AppClient().getClient(mContext)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
    }

    /**
     * One dialog is created on first use and reused by every request, so each step shows the same
     * window again after the previous step hid it. Any exception from creating or showing it is
     * swallowed, so the request still goes out.
     */
    private fun showDialog() {
        try {
            if (dialog == null) {
                dialog = AppUtil.createProgressDialog(mContext)
                dialog!!.show()
            } else {
                dialog!!.show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only dismisses; the dialog object is kept for the next showDialog, and errors are ignored as
     * in showDialog.
     */
    internal fun hideDialog() {
        try {
            if (dialog != null) {
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Second step of the chain. It loads the saved cards, records the outcome in preferences, and
     * switches the book button's background and the add-card panel. getAdsListApiCall passes an
     * empty customer_type. Whatever the result, it then starts getBookingListComplete.
     */
    fun cardPaymentListApiCall(customer_type: String, apiKey: String) {
        showDialog()
        // Subscribed on a new thread and observed on the main thread so the handlers may touch
        // views; doOnSubscribe adds the subscription to disposables before the request runs.
        mApiInterface!!.cardPaymentList(customer_type, apiKey)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribeWith(object : DisposableObserver<CardListResponse>() {
                    override fun onNext(cardListResponse: CardListResponse) {
                        hideDialog()
                        // The bookings step starts before this handler updates the screen, and its
                        // dialog is shown right after the line above hid it.
                        getBookingListComplete(apiKey)
                        // A missing or non-200 status, or an empty card list, counts as having no
                        // card. The flags are reset and the add-card prompt is shown.
                        if (cardListResponse.status == null || cardListResponse.status != 200 || cardListResponse.cards.isNullOrEmpty()) {
                            PreferenceConnector.writeBoolean(mContext, "is_card_added", false)
                            PreferenceConnector.writeString(mContext, "card_active", "false")
                            PreferenceConnector.writeString(mContext,"card_active_second","false")
                            // A grey button background plus a visible add-card panel mark the
                            // no-card state; the else branch uses the pink background and hides
                            // the panel.
                            val tv_book_for_now = mContext.findViewById<TextView>(R.id.tv_book_for_now)
                            tv_book_for_now.background = mContext.resources
                                    .getDrawable(R.drawable.rect_roundshadow_grey)

                            val lay_add_card = mContext.findViewById<LinearLayout>(R.id.lay_add_card)
                            lay_add_card.visibility = View.VISIBLE
                        } else {
                            // One card stores only the first last-four digits and clears the
                            // second flag. Two or more cards store the first two cards.
                            if(cardListResponse!!.cards!!.size == 1){
                                PreferenceConnector.writeString(mContext, "card_active", "true")
                                PreferenceConnector.writeString(mContext, "card_last_four", cardListResponse.cards!!.get(0).last4.toString())
                                PreferenceConnector.writeString(mContext,"card_active_second","false")
                            }else if(cardListResponse!!.cards!!.size > 1){
                                PreferenceConnector.writeString(mContext, "card_active", "true")
                                PreferenceConnector.writeString(mContext, "card_last_four", cardListResponse.cards!!.get(0).last4.toString())
                                PreferenceConnector.writeString(mContext,"card_active_second","true")
                                PreferenceConnector.writeString(mContext, "card_last_four_second", cardListResponse.cards!!.get(1).last4.toString())
                            }

                            val tv_book_for_now = mContext.findViewById<TextView>(R.id.tv_book_for_now)
                            tv_book_for_now.background = mContext.resources
                                    .getDrawable(R.drawable.rec_rounded_corner_pink)

                            val lay_add_card = mContext.findViewById<LinearLayout>(R.id.lay_add_card)
                            lay_add_card.visibility = View.GONE

                            // The list is not empty here, so is_card_added records true.
                            if(cardListResponse!!.cards!!.size>0){
                                PreferenceConnector.writeBoolean(mContext, "is_card_added", true)
                            }else{
                                PreferenceConnector.writeBoolean(mContext, "is_card_added", false)
                            }
                        }
                    }

                    // A failed request clears both card_active flags as if there were no card.
                    // is_card_added is not written here, so it keeps its stored value. The
                    // bookings step starts after the views are updated, not before as in onNext.
                    override fun onError(e: Throwable) {
                        hideDialog()
                        System.out.println("Error Throwable= " + e.toString())
                        PreferenceConnector.writeString(mContext, "card_active", "false")
                        PreferenceConnector.writeString(mContext,"card_active_second","false")
                        val tv_book_for_now = mContext.findViewById<TextView>(R.id.tv_book_for_now)
                        tv_book_for_now.background = mContext.resources
                                .getDrawable(R.drawable.rect_roundshadow_grey)
                        val lay_add_card = mContext.findViewById<LinearLayout>(R.id.lay_add_card)
                        lay_add_card.visibility = View.VISIBLE
                        getBookingListComplete(apiKey)
                    }

                    override fun onComplete() {

                    }
                })
    }


    /**
     * First step and the usual entry point of the chain. It builds the ads slider on the activity
     * with one page and one indicator dot per item, or hides the slider when the list is empty or
     * the call fails. In each case it then starts cardPaymentListApiCall with an empty customer
     * type.
     */
    fun getAdsListApiCall(apiKey: String) {
        showDialog()
        mApiInterface!!.getAdsList(apiKey)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribeWith(object : DisposableObserver<DashboardSliderListResponse>() {
                    override fun onNext(sliderListResponse: DashboardSliderListResponse) {
                        hideDialog()

                        try {
                            // A null data list throws here and lands in the catch below, as does
                            // any other failure while building the slider.
                            if (sliderListResponse!!.data!!.size > 0) {
                                val lay_view_pager = mContext.findViewById<LinearLayout>(R.id.lay_view_pager)
                                lay_view_pager.visibility = View.VISIBLE
                                // Items are appended to the activity's models list, which the new
                                // adapter then wraps.
                                mContext.models.addAll(sliderListResponse!!.data!!)
                                mContext.adapter = DashboardAdsAdapter(mContext.models,mContext)
                                mContext.findViewById<ViewPager>(R.id.view_pager).adapter = mContext.adapter
                                // setPadding takes pixels, so these 30-pixel side insets are not
                                // scaled for screen density.
                                mContext.findViewById<ViewPager>(R.id.view_pager).setPadding(30,0,30,0)
                                mContext.dotscount = sliderListResponse!!.data!!.size
                                // One dot per slide: for 3 slides, dots holds indices 0 to 2. Each
                                // dot starts inactive, and dot 0 is then marked active for the
                                // first page.
                                val dots = arrayOfNulls<ImageView>(sliderListResponse!!.data!!.size)
                                /*show indicators*/
                                for (i in 0 until sliderListResponse!!.data!!.size) {
                                    dots[i] = ImageView(mContext)
                                    dots[i]!!.setImageDrawable(ContextCompat.getDrawable(mContext,
                                                R.drawable.non_active_dot))
                                    val params = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    params.setMargins(8, 0, 8, 0)
                                    mContext.findViewById<LinearLayout>(R.id.slider_dots).addView(
                                            dots[i],
                                            params
                                    )
                                }
                                dots[0]?.setImageDrawable(ContextCompat.getDrawable(mContext,
                                        R.drawable.active_dot))

                                /*view pager change indicators*/
                                mContext.findViewById<ViewPager>(R.id.view_pager).setOnPageChangeListener(object:ViewPager.OnPageChangeListener{
                                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                                    }

                                    // Resets every dot to inactive, then marks the selected one,
                                    // so selecting page 2 of 3 leaves only dots[2] active. The
                                    // listener captures dots and the response, so it keeps using
                                    // them while the pager holds it.
                                    override fun onPageSelected(position: Int) {
                                        for (i in 0 until sliderListResponse!!.data!!.size) {
                                            dots[i]?.setImageDrawable(
                                                    ContextCompat.getDrawable(
                                                            mContext,
                                                            R.drawable.non_active_dot
                                                    )
                                            )
                                        }

                                        dots[position]?.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                        mContext,
                                                        R.drawable.active_dot
                                                )
                                        )
                                    }

                                    override fun onPageScrollStateChanged(state: Int) {
                                    }

                                })

                            }else{
                                val lay_view_pager = mContext.findViewById<LinearLayout>(R.id.lay_view_pager)
                                lay_view_pager.visibility = View.GONE
                            }
                        }catch (e: Exception){
                            // Any failure while building the slider shows the server's message as
                            // a toast, and the chain still continues below.
                            sliderListResponse!!.message!!.toast(mContext)
                        }
                        // Reached after both the normal path and the caught-failure path.
                        cardPaymentListApiCall("", apiKey)

                    }

                    override fun onError(e: Throwable) {
                        hideDialog()
                        System.out.println("Error Throwable= " + e.toString())
                        val lay_view_pager = mContext.findViewById<LinearLayout>(R.id.lay_view_pager)
                        lay_view_pager.visibility = View.GONE
                        // A failed request also hides the slider and still moves on to the cards
                        // step.
                        cardPaymentListApiCall("", apiKey)
                    }

                    override fun onComplete() {

                    }
                })
    }


    /**
     * Third step. It shows the first booking the server returns in the ride-complete panel, or
     * hides the panel when the list is empty or the call fails. Both handlers then start
     * getConvertedVouchersAPI.
     */
    fun getBookingListComplete(apikey: String) {
        showDialog()
        val c = Calendar.getInstance().time
        // The timestamp is taken when the request is set up, so the connection log records the
        // request's start time in the device's default date-time format, not the time of failure.
        val df = SimpleDateFormat.getDateTimeInstance()

        val formattedDate = df.format(c)

        mApiInterface!!.bookinglistCompleted(apikey)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribeWith(object : DisposableObserver<BookingListAllResponse>() {
                    override fun onNext(response: BookingListAllResponse) {
                        hideDialog()
                        getConvertedVouchersAPI(apikey)
                        // A missing or non-200 status changes nothing here and leaves the panel as
                        // it was; the vouchers step has already been started above.
                        if (response!!.status != null && response!!.status == 200) {
                            if (response.bookings!!.size > 0) {
                                completelistData = response.bookings as ArrayList<BookingsItem>
                                val lay_ride_complete = mContext.findViewById<LinearLayout>(R.id.lay_ride_complete)
                                lay_ride_complete.visibility = View.VISIBLE

                                // The first booking's key is stored on the activity as BookingKey
                                // and shown with its pickup time, which must be non-null because
                                // of the !! on it.
                                mContext.BookingKey = completelistData[0].key
                                mContext.findViewById<TextView>(R.id.tvbookinDetail).text = "Booking ID "+completelistData[0].key +" - "+AppUtil.convertIntoPreetyTimeDash(completelistData[0].pickUpDateTime!!)

                            } else {
                                val lay_ride_complete = mContext.findViewById<LinearLayout>(R.id.lay_ride_complete)
                                lay_ride_complete.visibility = View.GONE

                            }
                        }
                    }

                    // Unlike the success path, this starts the vouchers step before hiding the
                    // dialog. The failure is then written to the connection log with the request's
                    // start time and the error message.
                    override fun onError(e: Throwable) {
                        val lay_ride_complete = mContext.findViewById<LinearLayout>(R.id.lay_ride_complete)
                        lay_ride_complete.visibility = View.GONE
                        getConvertedVouchersAPI(apikey)
                        hideDialog()
                        e.printStackTrace()
                        try {
                            // Errors from logging are caught and printed so they cannot escape the
                            // error handler.
                            AppUtil.addConnectionToLog(
                                    mContext, "",
                                    formattedDate, "" + e.message
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onComplete() {

                    }
                })
    }


    /**
     * Last step of the chain and the only one that starts no further request. It fills the voucher
     * detail panel from the first voucher of the reversed list. When there are no vouchers or the
     * call fails, it shows the clickable voucher prompt instead.
     */
    fun getConvertedVouchersAPI(apiKey: String){
        showDialog()
        mApiInterface!!.getConvertedVouchersAPI(apiKey)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribeWith(object : DisposableObserver<ConvertdVouchersResponse>() {
                    override fun onNext(vouchersResponse: ConvertdVouchersResponse) {
                        hideDialog()
                        // As with bookings, a missing or non-200 status leaves both voucher panels
                        // unchanged.
                        if(vouchersResponse!!.status!=null && vouchersResponse!!.status==200) {
                            if(vouchersResponse!!.vouchers!!.size>0){
                                listData!!.clear()
                                listData.addAll(vouchersResponse!!.vouchers!!)
                                // Reversing puts the server's last voucher at index 0, so with
                                // vouchers A, B, C the panel shows C.
                                listData.reverse()

                                val lay_clickVoucher = mContext.findViewById<LinearLayout>(R.id.lay_clickVoucher)
                                lay_clickVoucher.visibility = View.GONE

                                val lay_clickVoucherDetail = mContext.findViewById<LinearLayout>(R.id.lay_clickVoucherDetail)
                                lay_clickVoucherDetail.visibility = View.VISIBLE

                                mContext.findViewById<TextView>(R.id.tv_voucher_code).text = listData.get(0).voucherCode
                                // Discount type "0", compared ignoring case, is shown with a
                                // percent sign. Any other type is shown as a currency amount:
                                // dollars when AppClient.BASE_URL contains "us", pounds otherwise.
                                if(listData.get(0).voucherDiscountType.equals("0",true)){
                                    mContext.findViewById<TextView>(R.id.tv_voucher_valueD).text = mContext.getString(R.string.value_vouch)+" %"+listData.get(0).voucherValue
                                }else if(AppClient.BASE_URL.contains("us")){
                                    mContext.findViewById<TextView>(R.id.tv_voucher_valueD).text = mContext.getString(R.string.value_vouch)+" $"+listData.get(0).voucherValue
                                }else{
                                    mContext.findViewById<TextView>(R.id.tv_voucher_valueD).text = mContext.getString(R.string.value_vouch)+" £"+listData.get(0).voucherValue
                                }

                                // voucherValidity must be non-null; getDateConvert trims it to its
                                // date part.
                                mContext.findViewById<TextView>(R.id.tv_voucher_validityD).text = mContext.getString(R.string.validity_vo)+" "+getDateConvert(listData.get(0).voucherValidity!!)
                                mContext.findViewById<TextView>(R.id.tv_voucher_usageD).text = mContext.getString(R.string.usage_usage)+" "+listData.get(0).maxUse
                            }else{
                                val lay_clickVoucher = mContext.findViewById<LinearLayout>(R.id.lay_clickVoucher)
                                lay_clickVoucher.visibility = View.VISIBLE

                                val lay_clickVoucherDetail = mContext.findViewById<LinearLayout>(R.id.lay_clickVoucherDetail)
                                lay_clickVoucherDetail.visibility = View.GONE
                            }
                        }

                    }

                    // A failed request gives the same screen as an empty voucher list: the prompt
                    // is visible and the detail panel hidden.
                    override fun onError(e: Throwable) {
                        val lay_clickVoucher = mContext.findViewById<LinearLayout>(R.id.lay_clickVoucher)
                        lay_clickVoucher.visibility = View.VISIBLE

                        val lay_clickVoucherDetail = mContext.findViewById<LinearLayout>(R.id.lay_clickVoucherDetail)
                        lay_clickVoucherDetail.visibility = View.GONE
                        hideDialog()
                        System.out.println("Error voucherClientApiCall= "+e.toString())
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Returns only the date part (before 'T') of an ISO-style timestamp. If parsing fails, it
     * returns the unparsed text.
     */
    fun getDateConvert(tokenDate: String):String{

        // The pattern has no fraction or zone field. DateFormat.parse reads from the start of the
        // text and may stop before its end, so a trailing fraction or zone suffix is ignored
        // rather than causing a failure.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        try {
            val date = simpleDateFormat.parse(tokenDate)
            println(date)
            // Re-formatting with the same pattern normalises the value, so the text before 'T' has
            // the yyyy-MM-dd shape even when the input carried extra suffixes.
            val formatted = simpleDateFormat.format(date)
            println(formatted)

            println("getDays getDateConvert:11 " + formatted)

            val timeIndex = formatted.indexOf("T")
            val datePart = formatted.substring(0, timeIndex)
            println("getDays getDateConvert:22 " + datePart)
            dateRemaning = datePart
        } catch (e: ParseException) {
            println("getDays ParseException:11 "+e)
            e.printStackTrace()
            // On a parse failure the caller gets the input unchanged, time part included.
            dateRemaning = tokenDate
        }

        // dateRemaning is assigned on both paths above, so this !! always finds a value.
        return dateRemaning!!
    }

}
