/*
 * Drives a booking-details screen by holding its BookingSocketDetailsActivity and writing straight
 * into that activity's views with findViewById. The constructor reads the API key from
 * preferences, builds the Retrofit ApiInterface and starts getBookingDetails, whose response is
 * spread over the screen by setValue and then by the vias-list, pay-button and status code that
 * follows it; onResume repeats that load. Every request method shows the shared progress dialog,
 * subscribes on a new thread, observes on the main thread, hides the dialog on a response or an
 * error and branches on status 200. Adding a via runs onActivityResultCallBack, which stores the
 * picked address and coordinates, then viasUpdate for a quote, newPriceConfirmDialog and
 * confirmViasUpdate, and both requests read those stored fields. The onClick listener sends the
 * cancel and pay-now buttons to their own requests and result dialogs.
 */
package com.gallaria.userapp.activity.bookinghistory.bookingdetails

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.SearchAddressActivity
import com.gallaria.userapp.activity.bookinghistory.BookingHistoryActivity
import com.gallaria.userapp.activity.clientsupport.newticket.ClientSupportActivity
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.activity.payment.cardlist.PaymentActivity
import com.gallaria.userapp.adapter.ViasAdapter
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.Single_Booking_response.SingleBookingResponse
import com.gallaria.userapp.retrofit.api_response.Single_Booking_response.ViasItem
import com.gallaria.userapp.retrofit.api_response.genralresponse.GeneralResponse
import com.gallaria.userapp.retrofit.api_response.search_address.SearchAddressResponse
import com.gallaria.userapp.retrofit.api_response.viasupdate.ConfirmViasResponse
import com.gallaria.userapp.retrofit.api_response.viasupdate.Quote
import com.gallaria.userapp.retrofit.api_response.viasupdate.UpdateViasResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * Although it extends BaseObservable, the screen is filled by direct writes to the activity's
 * views from the request callbacks rather than through binding notifications from these accessors.
 */
class BookingSocketDetailsViewModel : BaseObservable {

    /**
     * The activity whose views every method reads and writes; it also supplies bookingKey, event
     * and paymentToken. Request callbacks touch its views on the main thread, so it has to still
     * hold its layout when a response arrives.
     */
    var mContext: BookingSocketDetailsActivity
    /**
     * Sent unchanged to updateVias as the live-update flag; it stays true unless the setter
     * changes it.
     */
    private var live_booking_update: Boolean = true
    /**
     * Latitude and longitude stay "0.0" until onActivityResultCallBack stores the coordinates of
     * the picked via; both viasUpdate and confirmViasUpdate send them.
     */
    private var latitude: String = "0.0"
    private var longitude: String = "0.0"
    /**
     * Created once for the layout; getBookingDetails builds its own LinearLayoutManager for the
     * vias list on every load.
     */
    val layoutManagerAppointment: LinearLayoutManager
    /**
     * Read from the "apiKey" preference in the constructor; every request dereferences it with !!,
     * so a null here throws before the call is built.
     */
    private var apikey: String? =""

    /**
     * Human-readable status label chosen from the booking status code in getBookingDetails; it
     * stays "" until the first successful load.
     */
    private var statusBookingSet:String =""
    /**
     * These three strings are filled by setValue and feed the cancel-button time check there;
     * booking_for_now_interval must hold a whole number of seconds for that check to run.
     */
    private var pickup_date_time=""
    private var booking_date=""
    private var booking_for_now_interval=""
    /**
     * The via picked on the address screen. viasUpdate and confirmViasUpdate read
     * address!!.address!! and postcode!!, so both must only run after onActivityResultCallBack has
     * set it, including when the retry dialog calls viasUpdate.
     */
    var address: SearchAddressResponse? = null

    /**
     * Set from the vias flag passed to onActivityResultCallBack and sent with both the quote and
     * the confirm request.
     */
    private var live_can_change_destination:Boolean=false
    private var mApiInterface: ApiInterface? = null

    constructor(mContext: BookingSocketDetailsActivity) {
        this.mContext = mContext
        live_booking_update = true
        latitude = "0.0"
        longitude = "0.0"
        layoutManagerAppointment = LinearLayoutManager(mContext)

        apikey = PreferenceConnector.readString(mContext,"apiKey" , "")
        statusBookingSet=""
        pickup_date_time=""
        booking_date=""
        booking_for_now_interval=""
        // The interface has to exist before getBookingDetails on the next line, because that
        // method calls it through ?. and then applies !! to the result, which would throw on a
        // null interface.
        mApiInterface = AppClient().getClient(this@BookingSocketDetailsViewModel.mContext).create(ApiInterface::class.java)
        // The request is asynchronous; the views are filled later, on the main thread, when the
        // response arrives.
        getBookingDetails()
        // Needs the activity's content view to be set already; otherwise findViewById returns null
        // and the !! throws during construction.
        val tvIssueWithBooking = mContext.findViewById<TextView>(R.id.tvIssueWithBooking)
        tvIssueWithBooking!!.background.setTintList(
            ContextCompat.getColorStateList(
                mContext,
                R.color.pink
            )
        )
    }


    /**
     * Kotlin runs every property initializer, including these declared below the constructor,
     * before the constructor body, so the progress dialog created by the constructor's
     * getBookingDetails call is not reset to null afterwards. One progress dialog is shared by all
     * requests, so the first response to arrive hides it even while another request is still
     * pending.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Each dialog method builds a new Dialog on every call and stores it in its field, so these
     * fields only refer to the most recently shown instance; the click handlers dismiss through
     * the field.
     */
    private var dialogCancelBooking: Dialog? = null
    private var dialogPayNow: Dialog? = null
    private var dialogGoto: Dialog? = null
    private var dialogCoudntCancel: Dialog? = null
    private var retryDialog: Dialog? = null
    private var cardErrorDialog: Dialog? = null
    private var bookingHistoryDialog: Dialog? = null
    private var newPriceConfirmDialog: Dialog? = null
    /**
     * The vias of the last loaded booking; onActivityResultCallBack checks a new via against it
     * for duplicates and skips the check while it is still null.
     */
    private var viasListName: List<ViasItem>?=null
    /**
     * setValue copies originalPrice into both TotalPayAmount and Totalorignal; extraAmount only
     * changes through its setter.
     */
    private var TotalPayAmount: Double = 0.0
    private var Totalorignal: Double = 0.0
    private var extraAmount: Double = 0.0

    fun getExtraAmount():Double{
        return extraAmount
    }

    fun setExtraAmount(extraAmount:Double){
        this.extraAmount=extraAmount
    }

    fun getTotalPayAmount(): Double{
        return TotalPayAmount
    }

    fun setTotalPayAmount(totalPayAmount:Double){
        TotalPayAmount=totalPayAmount
    }

    fun getTotalorignal(): Double{
        return Totalorignal
    }

    fun setTotalorignal(totalorignal:Double){
        Totalorignal=totalorignal
    }

    fun getViasListName():List<ViasItem>?{
        return viasListName
    }

    fun setViasListName(viasListName:List<ViasItem>?){
        this.viasListName=viasListName
    }

    fun getLive_booking_update(): Boolean {
        return live_booking_update
    }

    fun setLive_booking_update(live_booking_update: Boolean) {
        this.live_booking_update= live_booking_update
    }

    fun getLive_can_change_destination(): Boolean {
        return live_can_change_destination
    }

    fun setLive_can_change_destination(live_can_change_destination: Boolean) {
        this.live_can_change_destination= live_can_change_destination
    }


    fun getApikey():String?{
        return apikey
    }

    fun setApikey(apikey:String?){
        this.apikey=apikey
    }

    fun getStatusBookingSet():String{
        return statusBookingSet
    }

    fun setStatusBookingSet(statusBookingSet:String){
        this.statusBookingSet=statusBookingSet
    }



    fun getDialogCancelBooking():Dialog?{
        return dialogCancelBooking
    }

    fun setDialogCancelBooking(dialogCancelBooking:Dialog?){
        this.dialogCancelBooking=dialogCancelBooking
    }

    fun getDialogPayNow():Dialog?{
        return dialogPayNow
    }

    fun setDialogPayNow(dialogPayNow:Dialog?){
        this.dialogPayNow=dialogPayNow
    }

    fun getDialogGoto():Dialog?{
        return dialogGoto
    }

    fun setDialogGoto(dialogGoto:Dialog?){
        this.dialogGoto=dialogGoto
    }

    fun getDialogCoudntCancel():Dialog?{
        return dialogCoudntCancel
    }

    fun setDialogCoudntCancel(dialogCoudntCancel:Dialog?){
        this.dialogCoudntCancel=dialogCoudntCancel
    }

    fun getRetryDialog():Dialog?{
        return retryDialog
    }

    fun setRetryDialog(retryDialog:Dialog?){
        this.retryDialog=retryDialog
    }

    fun getCardErrorDialog():Dialog?{
        return cardErrorDialog
    }

    fun setCardErrorDialog(cardErrorDialog:Dialog?){
        this.cardErrorDialog=cardErrorDialog
    }

    fun getBookingHistoryDialog():Dialog?{
        return bookingHistoryDialog
    }

    fun setBookingHistoryDialog(bookingHistoryDialog:Dialog?){
        this.bookingHistoryDialog=bookingHistoryDialog
    }

    fun getNewPriceConfirmDialog():Dialog?{
        return newPriceConfirmDialog
    }

    fun setNewPriceConfirmDialog(newPriceConfirmDialog:Dialog?){
        this.newPriceConfirmDialog=newPriceConfirmDialog
    }

    fun getPickup_date_time():String{
        return pickup_date_time
    }

    fun setPickup_date_time(pickup_date_time:String){
        this.pickup_date_time=pickup_date_time
    }

    fun getBooking_date():String{
        return booking_date
    }

    fun setBooking_date(booking_date:String){
        this.booking_date=booking_date
    }

    fun getBooking_for_now_interval():String{
        return booking_for_now_interval
    }

    fun setBooking_for_now_interval(booking_for_now_interval:String){
        this.booking_for_now_interval=booking_for_now_interval
    }


    /**
     * One listener serves all four views and dispatches on the clicked view's id; clicks from any
     * other id do nothing.
     */
    fun onClick(): View.OnClickListener {
        return View.OnClickListener { view ->
            when (view.id) {
                R.id.tvIssueWithBooking -> {
                    val intent = Intent(mContext, ClientSupportActivity::class.java)
                    mContext.startActivity(intent)
                }

                // Adding a via requires the "is_card_added" preference. With a card, the address
                // picker opens in vias mode with request code 16, and its result returns to
                // mContext.
                R.id.tvVias -> {
                    if (PreferenceConnector.readBoolean(
                            mContext,
                            "is_card_added",
                            false
                        )
                    ) {
                        val intent = Intent(mContext, SearchAddressActivity::class.java)
                        intent.putExtra("vias", true)
                        mContext.startActivityForResult(intent, 16)
                    } else {
                        // Without a card the button is made visible but disabled and greyed before
                        // the dialog offers the payment screen. It stays disabled until setValue
                        // enables it again, which only happens when a card is saved and the status
                        // is 15 or 16.
                        val tvVias = mContext.findViewById<TextView>(R.id.tvVias)
                        tvVias!!.visibility = View.VISIBLE
                        tvVias!!.isEnabled = false
                        val vias = mContext.findViewById<TextView>(R.id.tvVias)
                        vias!!.background = mContext.resources.getDrawable(R.drawable.rect_roundshadow_grey)
                        cardErrorDialog()
                    }
                }

                R.id.btnPayNow -> {
                    // Pay-now sends its request at once, with no confirmation step.
                    payNowExtra()
                }

                R.id.tvCancel -> {
                    // Cancelling asks for confirmation first; the request is only sent from that
                    // dialog.
                    askBookingCancelDialog()
                }
                else -> {
                }
            }

        }
    }


    /**
     * The progress dialog is created on the first call and reused after that.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this@BookingSocketDetailsViewModel.mContext)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }

    /**
     * Does nothing if no request has created the progress dialog yet.
     */
    private fun hideDialog() {
        if (dialog != null) dialog!!.dismiss()
    }


    private fun askBookingCancelDialog() {

        // The dialog is not cancelable, so the user must choose one of its two buttons to close
        // it.
        dialogCancelBooking = Dialog(mContext)
        dialogCancelBooking!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogCancelBooking!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogCancelBooking!!.setCancelable(false)
        dialogCancelBooking!!.setContentView(R.layout.dialog_ask_cancelbooking)

        val tvCancelBooking = dialogCancelBooking!!.findViewById<TextView>(R.id.tvCancelBooking)
        val tvKeepBooking = dialogCancelBooking!!.findViewById<TextView>(R.id.tvKeepBooking)

        tvCancelBooking.setOnClickListener {
            //func to cancel booking
            sendBookingancel()
            dialogCancelBooking!!.dismiss()
        }

        tvKeepBooking.setOnClickListener() { dialogCancelBooking!!.dismiss() }

        dialogCancelBooking!!.show()
    }


    private fun payNowDialog() {

        dialogPayNow = Dialog(mContext)
        dialogPayNow!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogPayNow!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogPayNow!!.setCancelable(false)
        // Reuses the dialog_goto layout with new text, in which the tvCancelBooking view acts as
        // the single OK button.
        dialogPayNow!!.setContentView(R.layout.dialog_goto)

        dialogPayNow!!.findViewById<TextView>(R.id.textrequest).text="Payment was completed"

        val tvgoto = dialogPayNow!!.findViewById<TextView>(R.id.tvCancelBooking)
        tvgoto.text = "OK"

        tvgoto.setOnClickListener {

            // Starts this activity again with the same booking_id and event extras and finishes
            // the current one, so the screen reloads and shows the booking as it is after payment.
            // The cast throws a ClassCastException if event is not Serializable.
            val intent = Intent(this@BookingSocketDetailsViewModel.mContext, BookingSocketDetailsActivity::class.java)
            intent.putExtra("booking_id", mContext.bookingKey)
            intent.putExtra("event", mContext.event as Serializable)
            mContext.startActivity(intent)
            this@BookingSocketDetailsViewModel.mContext.finish()

        }

        dialogPayNow!!.show()
    }

    /**
     * Shown after a successful cancellation, with the server's message as its text.
     */
    private fun gotoDashboardDialog(msg:String) {

        dialogGoto = Dialog(mContext)
        dialogGoto!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogGoto!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogGoto!!.setCancelable(false)
        dialogGoto!!.setContentView(R.layout.dialog_goto)

        dialogGoto!!.findViewById<TextView>(R.id.textrequest).text=msg

        val tvgoto = dialogGoto!!.findViewById<TextView>(R.id.tvCancelBooking)

        // The button closes this dialog and this screen and opens the dashboard.
        tvgoto.setOnClickListener {
            dialogGoto!!.dismiss()
            val intent = Intent(this@BookingSocketDetailsViewModel.mContext, DashboardActivity::class.java)
            mContext.startActivity(intent)
            mContext.finish()
        }

        dialogGoto!!.show()
    }

    /**
     * Shown when the cancel response is not 200. The tvCancelBooking button only closes the dialog
     * and does not send the request again; tvgoto leaves for the dashboard.
     */
    private fun couldNotCancelled(msg:String) {

        dialogCoudntCancel = Dialog(mContext)
        dialogCoudntCancel!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogCoudntCancel!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogCoudntCancel!!.setCancelable(false)
        dialogCoudntCancel!!.setContentView(R.layout.dialog_couldnt_cancelled)

        val tvRetry = dialogCoudntCancel!!.findViewById<TextView>(R.id.tvCancelBooking)
        val tvgoto = dialogCoudntCancel!!.findViewById<TextView>(R.id.tvgoto)

        dialogCoudntCancel!!.findViewById<TextView>(R.id.textrequest).text=msg

        tvRetry.setOnClickListener {
            dialogCoudntCancel!!.dismiss()
        }

        tvgoto.setOnClickListener {
            dialogCoudntCancel!!.dismiss()
            val intent = Intent(this@BookingSocketDetailsViewModel.mContext, DashboardActivity::class.java)
            mContext.startActivity(intent)
            mContext.finish()
        }

        dialogCoudntCancel!!.show()
    }

    /**
     * Shows the quote from viasUpdate. The £ sign is fixed here, while the booking price elsewhere
     * uses the "currencyofCountry" preference; for price 25.5 and priceDifference 5.5 the dialog
     * reads "£25.5" and a charge of £5.5.
     */
    private fun newPriceConfirmDialog(price: Quote) {

        newPriceConfirmDialog = Dialog(mContext)
        newPriceConfirmDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        newPriceConfirmDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        newPriceConfirmDialog!!.setCancelable(false)
        newPriceConfirmDialog!!.setContentView(R.layout.dialog_newprice_dialog)

        val tvCancelBooking = newPriceConfirmDialog!!.findViewById<TextView>(R.id.tvCancelBooking)
        val tvKeepBooking = newPriceConfirmDialog!!.findViewById<TextView>(R.id.tvKeepBooking)
        val tvAmount = newPriceConfirmDialog!!.findViewById<TextView>(R.id.tvAmount)
        val tvPriceDiffrence = newPriceConfirmDialog!!.findViewById<TextView>(R.id.tvPriceDiffrence)

        tvAmount.text= "£${price.price}"
        tvPriceDiffrence.text= "You will be charged £${price.priceDifference} price difference for this modification."

        // In this layout tvCancelBooking is the accept button: it commits the quoted via through
        // confirmViasUpdate, while tvKeepBooking closes the dialog and sends nothing.
        tvCancelBooking.setOnClickListener {
            confirmViasUpdate()
            newPriceConfirmDialog!!.dismiss()
        }

        tvKeepBooking.setOnClickListener() { newPriceConfirmDialog!!.dismiss() }

        newPriceConfirmDialog!!.show()
    }

    /**
     * Shown after confirmViasUpdate succeeds. Its button opens the booking history on top of this
     * screen without finishing it.
     */
    private fun bookingHistoryDialog() {

        bookingHistoryDialog = Dialog(mContext)
        bookingHistoryDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bookingHistoryDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bookingHistoryDialog!!.setCancelable(false)
        bookingHistoryDialog!!.setContentView(R.layout.dialog_goto)

        val tvgoto = bookingHistoryDialog!!.findViewById<TextView>(R.id.tvCancelBooking)
        val msg = bookingHistoryDialog!!.findViewById<TextView>(R.id.textrequest)
        msg.text= "Your booking was successfully updated "
        tvgoto.text = "BOOKING HISTORY"



        tvgoto.setOnClickListener {

            val intent = Intent(this@BookingSocketDetailsViewModel.mContext, BookingHistoryActivity::class.java)
            mContext.startActivity(intent)
            bookingHistoryDialog!!.dismiss()
        }


        bookingHistoryDialog!!.show()
    }

    /**
     * Shared by quote failures from viasUpdate and commit failures from confirmViasUpdate, and it
     * shows a fixed failure text.
     */
    private fun retryViasDialog(mesgae:String) {

        retryDialog = Dialog(mContext)
        retryDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        retryDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        retryDialog!!.setCancelable(false)
        retryDialog!!.setContentView(R.layout.dialog_couldnt_cancelled)

        val tvRetry = retryDialog!!.findViewById<TextView>(R.id.tvCancelBooking)
        val tvgoto = retryDialog!!.findViewById<TextView>(R.id.tvgoto)

        retryDialog!!.findViewById<TextView>(R.id.textrequest).text="Your booking could not be updated."

        tvRetry.text="RETRY"
        tvgoto.text= "CANCEL"

        // Retry closes this dialog and sends the quote request again with the stored address.
        tvRetry.setOnClickListener {
            retryDialog!!.dismiss()
            viasUpdate()
        }

        tvgoto.setOnClickListener {
          retryDialog!!.dismiss()
        }


        retryDialog!!.show()
    }

    /**
     * Shown when a via is requested without a saved card; its button opens the payment screen and
     * leaves this screen in place.
     */
    private fun cardErrorDialog() {

        cardErrorDialog = Dialog(mContext)
        cardErrorDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cardErrorDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cardErrorDialog!!.setCancelable(false)
        cardErrorDialog!!.setContentView(R.layout.dialog_goto)

        val tvgoto = cardErrorDialog!!.findViewById<TextView>(R.id.tvCancelBooking)
        val msg = cardErrorDialog!!.findViewById<TextView>(R.id.textrequest)
        msg.text= "For adding vias to a booking, you will need to save a payment method first."
        tvgoto.text = "ADD PAYMENT METHOD"


        tvgoto.setOnClickListener {

            cardErrorDialog!!.dismiss()
            val intent = Intent(this@BookingSocketDetailsViewModel.mContext, PaymentActivity::class.java)

            mContext.startActivity(intent)
        }


        cardErrorDialog!!.show()
    }



    /*
   this api will get me all info which is necessary for displaying Booking
   */

    fun getBookingDetails() {
        // Loads the booking and redraws the screen. It runs from the constructor and from
        // onResume, so each return to the screen fetches fresh data. bookingKey and apikey must be
        // set, or the !! below throws before the request is built.
        showDialog()
        val options2: Observable<SingleBookingResponse>? =
            mApiInterface?.getProfiledata(mContext.bookingKey!!,apikey!!)
        // The request runs on a new thread, and the callbacks run on the main thread because they
        // write to views.
        options2!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<SingleBookingResponse>() {
                override fun onNext(singleBookingResponse: SingleBookingResponse) {
                    hideDialog()


                    // For a null or non-200 status nothing is redrawn; the dialog is hidden and
                    // the views keep their previous values.
                    if (singleBookingResponse.status != null && singleBookingResponse.status==200) {

                        // An override price takes precedence over the quote price, and both are
                        // shown after the "currencyofCountry" preference and a space, for example
                        // "£ 30" for an override of 30.
                        if(singleBookingResponse.booking!!.overridePrice!=null) {
                            val txtMoneyfixedprice = mContext.findViewById<TextView>(R.id.txtMoneyfixedprice)
                            txtMoneyfixedprice!!.text =
                                PreferenceConnector.readString(mContext, "currencyofCountry", "")+" "+singleBookingResponse.booking.overridePrice
                        }
                        else{
                            val txtMoneyfixedprice = mContext.findViewById<TextView>(R.id.txtMoneyfixedprice)
                            txtMoneyfixedprice!!.text =
                                PreferenceConnector.readString(mContext, "currencyofCountry", "")+" "+singleBookingResponse.booking.quotePrice
                        }


                        // setValue must run before the pay-button block below: it hides btnPayNow,
                        // and that block then decides the button's final visibility.
                        setValue(singleBookingResponse)

                        if (singleBookingResponse.booking.carType!!.image!=null) {

                            // Glide shows the bundled car drawable while loading and if the image
                            // fails; with no image URL the view keeps whatever it already shows.
                            Glide.with(mContext)
                                .load(singleBookingResponse.booking.carType.image)
                                .apply(RequestOptions().placeholder(R.drawable.driver_car).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .error(R.drawable.driver_car))
                                .into(mContext.findViewById<ImageView>(R.id.imgdriver))
                        }

                        // Stored for the duplicate check in onActivityResultCallBack; vias must be
                        // non-null here, or the !! throws.
                        viasListName=singleBookingResponse.booking.vias!!
                        val layoutManageEdu = LinearLayoutManager(mContext)
                        val viasRecycle = mContext.findViewById(R.id.viasRecycle) as RecyclerView

                        // A new adapter and layout manager are attached on every load, replacing
                        // the previous list.
                        val mAdapterSkills = ViasAdapter(mContext, singleBookingResponse.booking.vias!!)
                        viasRecycle!!.setAdapter(mAdapterSkills)
                        viasRecycle!!.setLayoutManager(layoutManageEdu)
                        mAdapterSkills!!.notifyDataSetChanged()
                        // The rating button starts hidden on each load, and only status 17 below
                        // shows it again.
                        val ratingBar = mContext.findViewById<Button>(R.id.ratingBar)
                        ratingBar.visibility = View.GONE

                        // Pay-now appears only when payment and amountLeft are both present and
                        // amountLeft is not 0.0; an amountLeft of 12.5 gives "PAY NOW £12.5".
                        // Comparing with null through !== is the same as !=.
                        if (singleBookingResponse.booking.payment!== null) {
                            if (singleBookingResponse.booking.payment.amountLeft!==null) {
                                if (singleBookingResponse.booking.payment.amountLeft!=0.0) {
                                    val Btn_PayNow = mContext.findViewById<TextView>(R.id.btnPayNow)
                                    Btn_PayNow!!.text = "PAY NOW £"+singleBookingResponse.booking.payment.amountLeft
                                    val btnPayNow = mContext.findViewById<TextView>(R.id.btnPayNow)
                                    btnPayNow!!.visibility = View.VISIBLE
                                }else{
                                    val btnPayNow = mContext.findViewById<TextView>(R.id.btnPayNow)
                                    btnPayNow!!.visibility = View.GONE
                                }
                            }else{
                                val btnPayNow = mContext.findViewById<TextView>(R.id.btnPayNow)
                                btnPayNow!!.visibility = View.GONE
                            }
                        }else{
                            val btnPayNow = mContext.findViewById<TextView>(R.id.btnPayNow)
                            btnPayNow!!.visibility = View.GONE
                        }

                        // ---- Status label for the booking status code ----

                        if (singleBookingResponse.booking.status!!.toString().contentEquals("17")) {
                            // The status is compared as text against fixed codes. The !! on the
                            // first check throws if the status is null, and 17 alone also reveals
                            // the rating button.
                            statusBookingSet="Completed"

                            val ratingBar = mContext.findViewById<Button>(R.id.ratingBar)
                            ratingBar.visibility = View.VISIBLE

                        }

                        // Each code sets its own label: 0 deleted, 1 new, 10 and 13 dispatched, 34
                        // office cancellation, 14 arrived, 16 about to drop, 31 client cancel.
                        if (singleBookingResponse.booking.status.toString().contentEquals("0")) {

                            statusBookingSet="Booking Deleted by system"

                        }

                        if (singleBookingResponse.booking.status.toString().contentEquals("1")) {

                            statusBookingSet="New booking"

                        }

                        if (singleBookingResponse.booking.status.toString().contentEquals("10")) {
                            statusBookingSet="Booking Dispatched"
                        }

                        if (singleBookingResponse.booking.status.toString().contentEquals("13")) {

                            statusBookingSet="Booking Dispatched"
                        }

                        if (singleBookingResponse.booking.status.toString().contentEquals("34")) {
                            statusBookingSet="Office cancellation"
                        }

                        if (singleBookingResponse.booking.status.toString().contentEquals("14")) {

                            statusBookingSet="Arrived and Waiting"
                        }

                        if (singleBookingResponse.booking.status.toString().contentEquals("16")) {

                            statusBookingSet="About to Drop"
                        }

                        if (singleBookingResponse.booking.status.toString().contentEquals("31")) {

                            statusBookingSet="Client cancel"
                        }

                        // Fallback for any code not matched above; for example, a status of 15 is
                        // labelled "On the way".
                        if (!singleBookingResponse.booking.status.toString().contentEquals("31") && !singleBookingResponse.booking.status.toString().contentEquals("0") && !singleBookingResponse.booking.status.toString()
                                .contentEquals("1") && !singleBookingResponse.booking.status.toString().contentEquals("10") && !singleBookingResponse.booking.status.toString()
                                .contentEquals("13") && !singleBookingResponse.booking.status.toString().contentEquals("34") && !singleBookingResponse.booking.status.toString()
                                .contentEquals("14") && !singleBookingResponse.booking.status.toString().contentEquals("16") && !singleBookingResponse.booking.status.toString()
                                .contentEquals("17") && !singleBookingResponse.booking.status.toString().contentEquals("31")
                        ) {
                            statusBookingSet="On the way"
                        }


                    }

                }
                // Network and parsing errors are only logged; the user sees no message, and the
                // screen keeps its previous contents.
                override fun onError(e: Throwable) {
                    hideDialog()
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

            })
    }


    /*
    this api will cancel the booking
    */
    fun sendBookingancel() {
        // Sends the cancel request with the flag set to true. A 200 response leads to the
        // dashboard dialog, and any other status to the could-not-cancel dialog, both showing the
        // server's message, which must be non-null because of the !! below.
        showDialog()

        val options2: Observable<GeneralResponse>? =
            mApiInterface?.cancelInstantBooking(mContext.bookingKey!!,  true,apikey!!)
        options2!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<GeneralResponse>() {
                override fun onNext(generalResponse: GeneralResponse) {
                    hideDialog()
                    System.out.println("STATUS------" + generalResponse.status)

                    if (generalResponse!=null && generalResponse!!.status== 200) {
                        System.out.println("STATUS EQUALS------" + generalResponse.status)
                        gotoDashboardDialog(generalResponse.message!!)
                    }else{
                        System.out.println("STATUS NOT EQUALS------" + generalResponse.status)
                        couldNotCancelled(generalResponse.message!!)
                    }

                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

            })
    }


    /*
    this api will pay the amount left on the booking
    */

    fun payNowExtra() {
        // Asks the server to charge the remaining amount, passing "1" with the booking key. On
        // 200, payNowDialog reloads the screen; any other status shows the server's message as a
        // toast; errors are only logged.
        showDialog()

        val options2: Observable<GeneralResponse>? =
            mApiInterface?.payNowExtra( "1", mContext.bookingKey!!,apikey!!)
        options2!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<GeneralResponse>() {
                override fun onNext(generalResponse: GeneralResponse) {
                    hideDialog()
                    System.out.println("STATUS------" + generalResponse.status)
                    if (generalResponse!= null && generalResponse!!.status== 200) {
                        payNowDialog()
                    }else{
                        System.out.println("STATUS NOT EQUALS------" + generalResponse.status)
                        generalResponse.message!!.toast(mContext)
                    }

                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Requests a price quote for the stored via. address must already be set by
     * onActivityResultCallBack, or the address!! below throws; the !! on the Boolean and String
     * fields cannot fail, because those fields are not nullable. A 200 response must carry a
     * quote.
     */
    fun viasUpdate() {
        showDialog()

        val options2: Observable<UpdateViasResponse>? =
            mApiInterface?.updateVias(
                mContext.bookingKey!!,
                live_booking_update!!,
                latitude!!,
                longitude!!,
                address!!.address!!,
                address!!.postcode!!,
                live_can_change_destination!!,
                apikey!!
            )
        options2!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<UpdateViasResponse>() {
                override fun onNext(updateViasResponse: UpdateViasResponse) {
                    hideDialog()
                    if (updateViasResponse!= null && updateViasResponse!!.status== 200) {

                        System.out.println("STATUS--------" +  updateViasResponse.status)
                        newPriceConfirmDialog(updateViasResponse.quote!!)

                    }else{
                        System.out.println("STATUS--------" +  updateViasResponse.status)
                        retryViasDialog(updateViasResponse.message!!)
                    }

                }
                override fun onError(e: Throwable) {
                    hideDialog()
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Commits the via using the same stored location fields as the quote, without
     * live_booking_update and with the literal "PUT", so it commits whichever location
     * onActivityResultCallBack stored last. Success opens the booking-history dialog, and failure
     * opens the retry dialog, which starts again from viasUpdate.
     */
    fun confirmViasUpdate() {
        showDialog()

        val options2: Observable<ConfirmViasResponse>? =
            mApiInterface?.confirmUpdateVias(
                mContext.bookingKey!!,
                latitude!!,
                longitude!!,
                address!!.address!!,
                address!!.postcode!!,
                live_can_change_destination!!,
                "PUT",
                apikey!!
            )
        options2!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<ConfirmViasResponse>() {
                override fun onNext(confirmViasResponse: ConfirmViasResponse) {
                    hideDialog()
                    if (confirmViasResponse!= null && confirmViasResponse!!.status== 200) {

                       bookingHistoryDialog()

                    }else{
                        retryViasDialog(confirmViasResponse.message!!)
                    }

                }
                override fun onError(e: Throwable) {
                    hideDialog()
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

            })
    }

    fun setValue(value: SingleBookingResponse) {
        // This first writes the client's name into tvDriverName; the driver block further down
        // overwrites it with the driver's name, or hides the view when the booking has no driver.
        mContext.findViewById<TextView>(R.id.tvDriverName).text = value.booking!!.clientFirstName + " " + value.booking.clientLastName

        // pickUpDateTime and bookingDate must be present, because the !! throws otherwise and the
        // caller's view updates stop partway.
        pickup_date_time=value.booking.pickUpDateTime!!
        booking_date=value.booking.bookingDate!!

        booking_for_now_interval=PreferenceConnector.readString(mContext, "book_now_interval","")!!

        val status = value.booking.status!!.toString()

        // Every branch leaves tvVias hidden. It is enabled and styled pink only when a card is
        // saved and the status is 15 or 16; otherwise it is grey, and in the no-card branch its
        // enabled state is left unchanged.
        if (PreferenceConnector.readBoolean(mContext, "is_card_added",false)) {

            if((!(status.contentEquals("15")) && !(status.contentEquals("16")))){
                val tvVias = mContext.findViewById<TextView>(R.id.tvVias)
                tvVias!!.visibility= View.GONE
                tvVias!!.isEnabled=false
                val vias=mContext.findViewById<TextView>(R.id.tvVias)
                vias!!.background= mContext.resources.getDrawable(R.drawable.rect_roundshadow_grey)
            }else
            {
                val tvVias = mContext.findViewById<TextView>(R.id.tvVias)
                tvVias!!.visibility= View.GONE
                val vias=mContext.findViewById<TextView>(R.id.tvVias)
                vias!!.background.setTintList(ContextCompat.getColorStateList(mContext, R.color.pink))
                vias!!.background= mContext.resources.getDrawable(R.drawable.rec_rounded_corner_pink)
                tvVias!!.isEnabled=true
            }

        }
        else{
            val tvVias = mContext.findViewById<TextView>(R.id.tvVias)
            tvVias!!.visibility= View.GONE
            val vias=mContext.findViewById<TextView>(R.id.tvVias)
            vias!!.background= mContext.resources.getDrawable(R.drawable.rect_roundshadow_grey)
        }


        // Decides the cancel button from the gap between the booking time and the pickup time,
        // both parsed in the default time zone. With a booking at 10:00:00 and a pickup at
        // 10:20:00 the gap is 1200 s: an interval of "1800" makes the button pink and enabled, and
        // "900" makes it grey and disabled. Status 31 only hides it. A parse failure or a
        // non-numeric interval, such as the "" default, is swallowed by the catch below, leaving
        // the button unchanged.
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val dateFuture = sdf.parse(pickup_date_time)
            val dateNow = sdf.parse(booking_date)

            val diff = dateFuture.time - dateNow.time

            val days = TimeUnit.MILLISECONDS.toDays(diff)
            val hours = TimeUnit.MILLISECONDS.toHours(diff)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)


            val cancelbooking = seconds.toInt() // in seconds
            val intervalCancel= booking_for_now_interval!!.toInt()

            if (value.booking.status.toString().contentEquals("31")) {
                val tvCancel = mContext.findViewById<TextView>(R.id.tvCancel)
                tvCancel!!.visibility = View.GONE

            } else if ( (cancelbooking < intervalCancel)) {
                val tvCancel = mContext.findViewById<TextView>(R.id.tvCancel)
                tvCancel!!.visibility = View.GONE
                tvCancel!!.background= mContext.resources.getDrawable(R.drawable.rec_rounded_corner_pink)
                tvCancel!!.isEnabled=true

            }else{
                val tvCancel = mContext.findViewById<TextView>(R.id.tvCancel)
                tvCancel!!.visibility = View.GONE
                tvCancel!!.background= mContext.resources.getDrawable(R.drawable.rect_roundshadow_grey)
                tvCancel!!.isEnabled=false

            }


        }catch (e:Throwable){

        }

        // A missing originalPrice throws here and is caught, so both totals keep their previous
        // values.
        try {
            TotalPayAmount=value.booking.originalPrice!!
            Totalorignal= TotalPayAmount
        }catch (e: Exception){
            e.printStackTrace()
        }


        try {
            // A null driver throws on the !!, and the catch hides the name view instead.
            mContext.findViewById<TextView>(R.id.tvDriverName).text = value.booking.driver!!.internalName
        } catch (e: Exception) {
            mContext.findViewById<TextView>(R.id.tvDriverName).visibility = View.GONE
            System.out.println("getBookingDetails tvDriverName Exception =" +  e)
        }

        mContext.findViewById<TextView>(R.id.tvCarType).text = value.booking.carType!!.name

        // let without ?. always runs its block, so a null clientPhone would be written as the text
        // "null" by toString().
        value.booking.clientPhone.let {  mContext.findViewById<TextView>(R.id.tvPhoneNumber).text = it.toString() }


        value.booking.clientEmail.let {  mContext.findViewById<TextView>(R.id.tvEmail).text = it}

        // A null alternative phone is not equal to "", so it goes to the else branch and the view
        // stays visible with no text; only an empty string hides it. The alternative email below
        // works the same way.
        if (value.booking.clientAlternativePhone.equals(""))
            mContext.findViewById<TextView>(R.id.tvAlternatePhoneNumber).visibility =View.GONE
        else
            mContext.findViewById<TextView>(R.id.tvAlternatePhoneNumber).text = value.booking.clientAlternativePhone

        if (value.booking.clientAlternativeEmail.equals(""))
            mContext.findViewById<TextView>(R.id.tvAlterNateEmail).visibility =View.GONE
        else
            mContext.findViewById<TextView>(R.id.tvAlterNateEmail).text = value.booking.clientAlternativeEmail

        mContext.findViewById<TextView>(R.id.tvPassengerName).text = value.booking.clientFirstName+" "+value.booking.clientLastName
        // For example, 3 passengers gives "3 Passanger".
        mContext.findViewById<TextView>(R.id.tvNoOfPassenger).text = "${value.booking.passengersNumber} Passanger"

        value.booking.carType.name.let {  mContext.findViewById<TextView>(R.id.tvCar).text = it }
        value.booking.key.let {  mContext.findViewById<TextView>(R.id.tvbookingid).text = "Booking ID "+it }

        // A null flightLandingTime throws on the !!, and the catch then hides both flight views,
        // including a flight number that was already written.
        try {
            if (value.booking.flightNumber.equals(""))
                mContext.findViewById<TextView>(R.id.tvFlightNumber).visibility =View.GONE
            else
                mContext.findViewById<TextView>(R.id.tvFlightNumber).text = value.booking.flightNumber +" Flight Number"


            if (value.booking.flightLandingTime!!.equals(""))
                mContext.findViewById<TextView>(R.id.tvFlightTime).visibility =View.GONE
            else
                mContext.findViewById<TextView>(R.id.tvFlightTime).text = AppUtil.convertIntoTime(value.booking.flightLandingTime) +" Flight Time"

        } catch (e: Exception) {
            mContext.findViewById<TextView>(R.id.tvFlightNumber).visibility = View.GONE
            mContext.findViewById<TextView>(R.id.tvFlightTime).visibility = View.GONE
            System.out.println("getBookingDetails tvFlightNumber Exception =" +  e)

        }

        mContext.findViewById<TextView>(R.id.tvLuggage).text = value.booking.handLuggage+" check-in-luggage"
        mContext.findViewById<TextView>(R.id.tvSmallLuggage).text = value.booking.checkinLuggage+" check-in-small hand bag"

        // The credit line is always hidden and the debit text cleared on each load.
        mContext.findViewById<TextView>(R.id.tvAmtCredit).visibility =View.GONE

        mContext.findViewById<TextView>(R.id.tvAmtDebit).text =""


        mContext.findViewById<TextView>(R.id.tvLocationTwo).text=value.booking.pickUpAddress
        mContext.findViewById<TextView>(R.id.tvLocationThree).text=value.booking.destinationAddress


        // Hidden here on every load; getBookingDetails shows it again after this method returns if
        // an amount is left to pay.
        mContext.findViewById<TextView>(R.id.btnPayNow).visibility = View.GONE


        //wifi
        if (value.booking.extras!=null) {
            // Wi-Fi is shown when an extra with bookingExtra id 1 has value 1. Nothing here hides
            // the view again, and a null entry or null bookingExtra throws on the !!.
            for (items in value.booking.extras) {
                if ((items!!.bookingExtra!!.id!=null && items.bookingExtra!!.id == 1) && (items.value!=null && items.value==1)) {
                    mContext.findViewById<TextView>(R.id.tvWifi).visibility = View.VISIBLE
                }

            }
        }


        // The token is only updated when the booking carries a payment object.
        if (value.booking.payment != null)
            mContext.paymentToken = value.booking.payment.paymentToken



    }

    /**
     * Stores the picked via, its coordinates and the vias flag before the duplicate check, so even
     * a rejected duplicate replaces the location fields that a later quote or confirm will send.
     */
    fun onActivityResultCallBack(viasResult: SearchAddressResponse, vias: Boolean, lat: String, lng: String){
        address=viasResult
        live_can_change_destination=vias
        latitude=lat
        longitude=lng

        if (viasListName!=null) {
            val list = ArrayList<ViasItem>()
            for (via in viasListName!!) {
                // The duplicate test is a substring match: an existing via "12 High Street, Town"
                // makes a new address "High Street" count as already added. Each stored via must
                // have a non-null address.
                if (via.address!!.contains(viasResult.address!!)) {
                 list.add(via)
                }
            }
            // A duplicate only shows a toast, and no quote is requested.
            if (list.size>0) {
                "Already added vias".toast(mContext)
            }else{

                viasUpdate()

            }
        }else{
            // Before the first booking load the vias list is still null, so no duplicate check is
            // done and the quote is requested at once.
            viasUpdate()
        }
    }



    /**
     * Each call fetches the booking again and redraws every view set by getBookingDetails and
     * setValue, which picks up changes made on the payment or address screens.
     */
    fun onResume() {
        getBookingDetails()
    }

}
