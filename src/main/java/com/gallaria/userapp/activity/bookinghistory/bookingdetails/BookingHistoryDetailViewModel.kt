/*
 * Drives the booking-detail screen: it loads one booking from the API, fills the hosting
 * activity's views, and handles cancelling the booking and adding a via stop. Every network call
 * follows the same pattern. It shows the shared progress dialog, sends an RxJava request on a new
 * thread, observes the result on the main thread, hides the dialog, and then branches on a status
 * of 200. Adding a via takes several steps in a fixed order. onActivityResultCallBack stores the
 * chosen address, viasUpdate asks for a quote, and newPriceConfirmDialog lets the user accept it.
 * Then confirmViasUpdate commits the change, and a retry goes back to viasUpdate.
 */
package com.gallaria.userapp.activity.bookinghistory.bookingdetails

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_booking_history_details.*
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds a direct reference to the activity and reaches its synthetic view properties, BookingKey
 * and paymentToken through it, so it must not outlive that activity.
 */
class BookingHistoryDetailViewModel(var mContext: BookingHistoryDetailsActivity) :
    BaseObservable() {

    /*===================
    Dialogs
    ========================*/
    var dialogCancelBooking: Dialog? = null
    /**
     * Each dialog field is replaced with a fresh Dialog every time its builder method runs; the
     * field keeps only the most recent instance so its click listeners can dismiss it.
     */
    var dialogCoudntCancel: Dialog? = null
    var dialogGoto: Dialog? = null
    var cardErrorDialog: Dialog? = null

    /**
     * Created lazily on the first showDialog call and then reused, so overlapping requests share
     * one spinner.
     */
    private var dialog: ProgressDialog? = null

    /**
     * Loaded once in init and passed with `!!` on every request; a missing preference yields the
     * default empty string, not null.
     */
    var apikey: String? = ""
    /**
     * Set from the numeric booking status at the end of getBookingDetails; for example status 17
     * gives "Completed", and any code not listed falls through to "On the way".
     */
    var statusBookingSet = ""

    /**
     * Raw timestamp strings copied from the response in setValue; they are parsed with the pattern
     * yyyy-MM-dd'T'HH:mm:ss to decide whether cancelling is enabled.
     */
    var pickup_date_time = ""
    var booking_date = ""

    /**
     * Read from preferences as a string and parsed with toInt in setValue; if it is empty or not
     * numeric, parsing throws and the cancel-button update is skipped.
     */
    var booking_for_now_interval = ""

    /**
     * Both totals are filled from booking.originalPrice in setValue; they stay 0.0 if that price
     * is null or not numeric.
     */
    var TotalPayAmount: Double = 0.0
    var Totalorignal: Double = 0.0


    /**
     * Built in init from AppClient; every request method dereferences it with `!!` on the call
     * result, so it must be created before getBookingDetails runs.
     */
    private var mApiInterface: ApiInterface? = null


    val layoutManagerAppointment: LinearLayoutManager = LinearLayoutManager(mContext)

    var extraAmount = 0.0


    /**
     * Sent as the live-update flag in viasUpdate only; confirmViasUpdate does not send it.
     */
    var live_booking_update = true
    /**
     * Overwritten by the vias flag from onActivityResultCallBack and sent with both the quote and
     * the confirm requests.
     */
    var live_can_change_destination = false
    /**
     * Stays null until onActivityResultCallBack runs; viasUpdate and confirmViasUpdate dereference
     * its address and postcode with `!!`, so they depend on that callback having run first.
     */
    var address: SearchAddressResponse? = null
    /**
     * Kept as strings because the API methods take them as strings; they hold "0.0" until a search
     * result supplies real coordinates.
     */
    private var latitude = "0.0"
    private var longitude = "0.0"


    var retryDialog: Dialog? = null

    var bookingHistoryDialog: Dialog? = null

    /**
     * Vias of the loaded booking, kept so onActivityResultCallBack can reject an address already
     * on the route; it is null until the first successful details response.
     */
    var viasListName: List<ViasItem>? = null

    var newPriceConfirmDialog: Dialog? = null

    /**
     * Returns a single listener that dispatches on view id, so the layout can bind the same
     * handler to the support, cancel and vias buttons.
     */
    fun onClick(): View.OnClickListener {
        return object : View.OnClickListener
        {
            override fun onClick(view: View) {
                when (view.id)
                {
                    R.id.tvIssueWithBooking ->
                    {

                        val intent = Intent(mContext, ClientSupportActivity::class.java)
                        mContext.startActivity(intent)

                    }

                    R.id.tvCancel ->
                    {

                        askBookingCancelDialog()

                    }

                    R.id.tvVias ->
                    {
                        // Adding a via depends on a card being saved; the flag is read from
                        // preferences on each click, so it reflects changes made on the payment
                        // screen.
                        val is_card_added = PreferenceConnector.readBoolean(mContext, "is_card_added",false)

                        if(is_card_added)
                        {
                            val intent = Intent(mContext, SearchAddressActivity::class.java)
                            intent.putExtra("vias",true)
                            // The result comes back to the activity with request code 16, and the
                            // activity is expected to pass it on to onActivityResultCallBack.
                            mContext.startActivityForResult(intent, 16)

                        }
                        else
                        {
                            // Without a saved card, the button is greyed out and disabled before
                            // the dialog that points the user to the payment screen is shown.
                            mContext.tvVias.visibility=View.VISIBLE
                            mContext.tvVias.isEnabled=false
                            mContext.tvVias.background=mContext.resources.getDrawable(R.drawable.rect_roundshadow_grey)

                            cardErrorDialog()
                        }
                    }

                }
            }
        }
    }



    /**
     * Order matters here: apikey and mApiInterface must be set before getBookingDetails, because
     * that call uses both immediately.
     */
    init {

        apikey = PreferenceConnector.readString(mContext, "apiKey", "")
        val retrofit = AppClient()
        mApiInterface = retrofit.getClient(mContext).create(ApiInterface::class.java)
        // Runs during construction, so the activity's views must already be inflated when this
        // view model is created.
        getBookingDetails()

        mContext.tvIssueWithBooking.background.setTintList(ContextCompat.getColorStateList(mContext, R.color.pink))
    }

    /*======================
          Show Dialog
     ========================*/

    private fun showDialog() {
        // Creates the progress dialog once through AppUtil and simply shows it again on later
        // calls.
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(mContext)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }

    /*=====================
         Hide Dialog
     =========================*/


    private fun hideDialog() {
        // A dismiss call on a dialog that was never shown is skipped through the null check, so
        // error paths can call this unconditionally.
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }




    /*=============================
    ASK CANCEL BOOKING DIALOG
    ==============================*/


    private fun askBookingCancelDialog() {
        // Built as a non-cancelable, untitled dialog on a transparent window, so the only way out
        // is one of its two buttons.
        dialogCancelBooking = Dialog(mContext)
        dialogCancelBooking!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogCancelBooking!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogCancelBooking!!.setCancelable(false)
        dialogCancelBooking!!.setContentView(R.layout.dialog_ask_cancelbooking)

        val tvCancelBooking = dialogCancelBooking!!.findViewById<TextView>(R.id.tvClose)
        val tvKeepBooking = dialogCancelBooking!!.findViewById<TextView>(R.id.tvKeepBooking)

        // The confirm button is found by the id tvClose in this layout; it starts the cancel
        // request and dismisses the dialog at once, so the response is reported in a separate
        // dialog.
        tvCancelBooking.setOnClickListener {
            sendBookingancel()
            dialogCancelBooking!!.dismiss()

        }
        tvKeepBooking.setOnClickListener {
            dialogCancelBooking!!.dismiss()
        }

        dialogCancelBooking!!.show()


    }


    /**
     * Shown after a successful cancel with the server's message; its one button leaves for the
     * dashboard and finishes this activity, so Back cannot return to the cancelled booking.
     */
    private fun gotoDashboardDialog(message: String) {

        dialogGoto = Dialog(mContext)
        dialogGoto!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogGoto!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogGoto!!.setCancelable(false)
        dialogGoto!!.setContentView(R.layout.dialog_goto)

        val textrequest = dialogGoto!!.findViewById<TextView>(R.id.textrequest)
        textrequest.text = message

        val tvGoTo = dialogGoto!!.findViewById<TextView>(R.id.tvClose)


        // The activity is finished only after the dashboard is started, so the user never sees an
        // empty task in between.
        tvGoTo.setOnClickListener {

            dialogGoto!!.dismiss()
            val intent = Intent(mContext, DashboardActivity::class.java)
            mContext.startActivity(intent)
            mContext.finish()


        }


        dialogGoto!!.show()

    }

    /**
     * Shown when the cancel request does not return status 200; it lets the user stay on this
     * screen with tvClose or leave for the dashboard with tvgoto.
     */
    private fun couldNotCancelled(message: String) {

        dialogCoudntCancel = Dialog(mContext)
        dialogCoudntCancel!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogCoudntCancel!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogCoudntCancel!!.setCancelable(false)
        dialogCoudntCancel!!.setContentView(R.layout.dialog_couldnt_cancelled)

        val tvClose = dialogCoudntCancel!!.findViewById<TextView>(R.id.tvClose)
        val tvGoTo = dialogCoudntCancel!!.findViewById<TextView>(R.id.tvgoto)
        val textrequest = dialogCoudntCancel!!.findViewById<TextView>(R.id.textrequest)
        textrequest.text = message


        tvClose.setOnClickListener {

            dialogCoudntCancel!!.dismiss()

        }
        // Does the same as the success dialog's button: it opens the dashboard and finishes this
        // activity.
        tvGoTo.setOnClickListener {

            dialogCoudntCancel!!.dismiss()
            val intent = Intent(mContext, DashboardActivity::class.java)
            mContext.startActivity(intent)
            mContext.finish()


        }


        dialogCoudntCancel!!.show()

    }

    /**
     * Fetches the booking by the activity's BookingKey and renders it; each call issues a new
     * request and re-renders every view, which is why onResume calls it again.
     */
    fun getBookingDetails() {
        showDialog()
        val profiledata =
            mApiInterface?.getProfiledata((mContext.BookingKey!!), apikey!!)

        // The request runs on a fresh thread and results are delivered on the main thread, so
        // onNext can touch views directly; the returned disposable is not kept.
        profiledata!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SingleBookingResponse>() {
                override fun onNext(t: SingleBookingResponse) {
                    hideDialog()
                    if (t.status != null) {
                        if (t.status == 200) {

                            // The displayed price is overridePrice when the server sends one and
                            // quotePrice otherwise, prefixed by the stored currency string; for
                            // example, an overridePrice of 25.0 shows "<currency> 25.0".
                            if (t.booking!!.overridePrice != null)
                            {
                                mContext.txtMoneyfixedprice.text = PreferenceConnector.readString(mContext, "currencyofCountry", "") + " " + t.booking.overridePrice.toString()
                            }
                            else
                            {
                                mContext.txtMoneyfixedprice.text = PreferenceConnector.readString(mContext, "currencyofCountry", "") + " " + t.booking.quotePrice.toString()
                            }
                            // setValue hides btnPayNow, so the pay-now block below must come after
                            // this call to decide the button's final visibility.
                            setValue(t)

                            if (t.booking.carType!!.image != null)
                            {

                                Glide.with(mContext)
                                    .load(t.booking.carType.image)
                                    .apply(
                                        RequestOptions().placeholder(R.drawable.driver_car)
                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(
                                                R.drawable.driver_car
                                            )
                                    )
                                    .into( mContext.imgdriver)

                            }

                            // The list is saved for duplicate checks before the adapter is built,
                            // and both steps use `!!` on vias, so a null vias list ends onNext
                            // with an exception.
                            viasListName = t.booking.vias!!

                            val manager: LinearLayoutManager = LinearLayoutManager(mContext)
                            // A new adapter and layout manager are attached on every reload, which
                            // replaces any list shown before.
                            mContext.viasRecycle.adapter = ViasAdapter(mContext, t.booking.vias!!)
                            mContext.viasRecycle.layoutManager = manager
                            mContext.viasRecycle.adapter!!.notifyDataSetChanged()

                            mContext.ratingBar.visibility=View.GONE

                            /*===============pay now amount======================*/

                            if (t.booking.payment != null)
                            {
                                // The pay-now button is shown only when payment and amountLeft are
                                // both present and amountLeft is not zero; for example, amountLeft
                                // 12.5 shows "PAY NOW £12.5", while 0.0 or null hides the button.
                                if (t.booking.payment.amountLeft != null)
                                {
                                    if (t.booking.payment.amountLeft != 0.0)
                                    {
                                        mContext.btnPayNow.text = "PAY NOW £" + t.booking.payment.amountLeft
                                        mContext.btnPayNow.visibility= View.VISIBLE
                                    }
                                    else
                                    {
                                        mContext.btnPayNow.visibility=View.GONE
                                    }


                                }
                                else
                                {
                                    mContext.btnPayNow.visibility=View.GONE
                                }
                            }
                            else
                            {
                                mContext.btnPayNow.visibility=View.GONE
                            }


                            // Compares the status as a string against each known code in turn; the
                            // first match sets the label, and only code 17 also hides the rating
                            // bar again.
                            if (t.booking.status?.toString()!!.contentEquals("17")) {
                                statusBookingSet = "Completed"
                                mContext.ratingBar.visibility=View.GONE
                            }
                            else if (t.booking.status?.toString()!!.contentEquals("0")) {
                                statusBookingSet = "Booking Deleted by system"
                            }
                            else if (t.booking.status?.toString()!!.contentEquals("1")) {
                                statusBookingSet = "New booking"
                            }
                            else if (t.booking.status?.toString()!!.contentEquals("10")) {
                                statusBookingSet = "Booking Dispatched"
                            }
                            else if (t.booking.status?.toString()!!.contentEquals("13")) {
                                statusBookingSet = "Booking Dispatched"
                            }
                            else if (t.booking.status?.toString()!!.contentEquals("34")) {
                                statusBookingSet = "Office cancellation"
                            }
                            else if (t.booking.status?.toString()!!.contentEquals("14")) {
                                statusBookingSet = "Arrived and Waiting"
                            }
                            else if (t.booking.status?.toString()!!.contentEquals("16")) {
                                statusBookingSet = "About to Drop"
                            }
                            else if (t.booking.status?.toString()!!.contentEquals("31")) {
                                statusBookingSet = "Client cancel"
                            }
                            else {
                                statusBookingSet = "On the way"
                            }


                        }
                    }


                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    e.printStackTrace()
                }
            })


    }


    /**
     * Sends the cancel request for this booking with its flag set to true; the reply chooses
     * between the dashboard dialog and the could-not-cancel dialog.
     */
    fun sendBookingancel() {
        showDialog()
        val callsendMessage =
            mApiInterface?.cancelInstantBooking(
                (mContext.BookingKey!!),
                true,
            apikey!!
            )

        callsendMessage!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<GeneralResponse>() {
                override fun onNext(t: GeneralResponse) {
                    hideDialog()
                    println("STATUS------" + t!!.status)

                    // A null status counts as failure, just like any other value than 200; both
                    // branches pass the server's message with `!!`, so a null message ends onNext
                    // with an exception.
                    if (t!!.status == null || t!!.status != 200) {
                        println("STATUS NOT EQUALS------" + t!!.status)
                        couldNotCancelled(t!!.message!!)

                    } else {
                        println("STATUS EQUALS------" + t!!.status)
                        gotoDashboardDialog(t!!.message!!)

                    }

                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    e.printStackTrace()
                }
            })


    }


    /**
     * Requests a quote for adding the stored address as a via; success leads to the
     * price-confirmation dialog, and failure leads to the retry dialog.
     */
    fun viasUpdate() {
        showDialog()
        // Uses the fields set by onActivityResultCallBack, so it must not be reached before a
        // search result has been received.
        val callsendMessage =
            mApiInterface?.updateVias(
                (mContext.BookingKey!!),
                live_booking_update,
                latitude,
                longitude,
                address!!.address!!,
                address!!.postcode!!,
                live_can_change_destination,
                apikey!!
            )

        callsendMessage!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<UpdateViasResponse>() {
                override fun onError(e: Throwable) {
                    hideDialog()
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

                override fun onNext(t: UpdateViasResponse) {
                    hideDialog()
                    // On status 200 the response's quote is required (`!!`) and passed to the
                    // confirmation dialog; any other status, or none, goes to the retry dialog.
                    if (t!!.status == null || t!!.status != 200) {
                        println("STATUS--------" + t!!.status)
                        retryViasDialog(t!!.message!!)

                    } else {
                        println("STATUS--------" + t!!.status)
                        newPriceConfirmDialog(t!!.quote!!)

                    }
                }
            })
    }


    /**
     * Commits the via change after the user accepts the quoted price; it sends the same location
     * fields as viasUpdate, plus the literal "PUT".
     */
    fun confirmViasUpdate() {
        showDialog()
        // Re-reads address, latitude and longitude at call time, so a new search result between
        // quoting and confirming would change what is committed.
        val callsendMessage =
            mApiInterface?.confirmUpdateVias(
                (mContext.BookingKey!!),
                latitude,
                longitude,
                address!!.address!!,
                address!!.postcode!!,
                live_can_change_destination,
                "PUT",
                apikey!!
            )

        callsendMessage!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ConfirmViasResponse>() {
                override fun onNext(t: ConfirmViasResponse) {
                    hideDialog()
                    // Failure reuses the retry dialog, whose retry button restarts from
                    // viasUpdate, so the user is quoted again rather than re-sending the confirm.
                    if (t!!.status == null || t!!.status != 200) {
                        retryViasDialog(t!!.message!!)

                    } else {
                        bookingHistoryDialog()

                    }


                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    e.printStackTrace()
                }
            })


    }

















    /*================================
   if Price Changed so get new price and confirm
    =================================*/


    private fun newPriceConfirmDialog(quote: Quote) {
        // Shows the new total and the price difference from the quote; the button with id tvClose
        // confirms through confirmViasUpdate, while tvKeepBooking only closes the dialog without
        // any request.
        newPriceConfirmDialog = Dialog(mContext)
        newPriceConfirmDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        newPriceConfirmDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        newPriceConfirmDialog!!.setCancelable(false)
        newPriceConfirmDialog!!.setContentView(R.layout.dialog_newprice_dialog)

        val tvClose = newPriceConfirmDialog!!.findViewById<TextView>(R.id.tvClose)
        val tvKeepBooking = newPriceConfirmDialog!!.findViewById<TextView>(R.id.tvKeepBooking)

        val tvAmount = newPriceConfirmDialog!!.findViewById<TextView>(R.id.tvAmount)
        val tvPriceDiffrence = newPriceConfirmDialog!!.findViewById<TextView>(R.id.tvPriceDiffrence)

        // Both amounts are printed with the pound sign and the Double's toString, so a price of
        // 30.0 shows "£30.0".
        tvAmount.text = "£"+quote.price.toString()
        tvPriceDiffrence.text = "You will be charged £" + quote.priceDifference.toString()+" price difference for this modification."


        // The confirm request starts before the dialog is dismissed; its own progress dialog and
        // result dialog then take over.
        tvClose.setOnClickListener {

            confirmViasUpdate()

            newPriceConfirmDialog!!.dismiss()

        }

        tvKeepBooking.setOnClickListener {

            newPriceConfirmDialog!!.dismiss()

        }


        newPriceConfirmDialog!!.show()


    }


    /**
     * Reuses the dialog_goto layout with new texts to report a successful via update; its button
     * opens the booking history screen without finishing this activity.
     */
    private fun bookingHistoryDialog() {

        bookingHistoryDialog = Dialog(mContext)
        bookingHistoryDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bookingHistoryDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bookingHistoryDialog!!.setCancelable(false)
        bookingHistoryDialog!!.setContentView(R.layout.dialog_goto)

        val tvBookingHistory = bookingHistoryDialog!!.findViewById<TextView>(R.id.tvClose)
        val tvDescription = bookingHistoryDialog!!.findViewById<TextView>(R.id.textrequest)
        tvDescription.text = "Your booking was successfully updated "
        tvBookingHistory.text = "BOOKING HISTORY"


        // The history screen is started before this dialog is dismissed; this screen stays in the
        // back stack.
        tvBookingHistory.setOnClickListener {

            val intent = Intent(mContext, BookingHistoryActivity::class.java)
            mContext.startActivity(intent)
            bookingHistoryDialog!!.dismiss()


        }

        bookingHistoryDialog!!.show()

    }


    /**
     * Reuses the could-not-cancel layout with fixed texts; the message argument is not shown, and
     * the fixed "could not be updated" text replaces it.
     */
    private fun retryViasDialog(mesgae: String) {
        retryDialog = Dialog(mContext)
        retryDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        retryDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        retryDialog!!.setCancelable(false)
        retryDialog!!.setContentView(R.layout.dialog_couldnt_cancelled)

        val tvRetry = retryDialog!!.findViewById<TextView>(R.id.tvClose)
        val tvGoTo = retryDialog!!.findViewById<TextView>(R.id.tvgoto)
        val textrequest = retryDialog!!.findViewById<TextView>(R.id.textrequest)
        textrequest.text = "Your booking could not be updated."
        tvRetry.text = "RETRY"
        tvGoTo.text = "CANCEL"


        // Retry dismisses the dialog and calls viasUpdate again with the address and flags already
        // stored, so the user does not have to search again.
        tvRetry.setOnClickListener {

            retryDialog!!.dismiss()
            viasUpdate()


        }
        tvGoTo.setOnClickListener {

            retryDialog!!.dismiss()


        }


        retryDialog!!.show()

    }

    /**
     * Reuses dialog_goto to tell the user that a saved payment method is needed before adding
     * vias, and sends them to the payment screen.
     */
    private fun cardErrorDialog() {

        cardErrorDialog = Dialog(mContext)
        cardErrorDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cardErrorDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cardErrorDialog!!.setCancelable(false)
        cardErrorDialog!!.setContentView(R.layout.dialog_goto)

        val tvClose = cardErrorDialog!!.findViewById<TextView>(R.id.tvClose)
        val textrequest = cardErrorDialog!!.findViewById<TextView>(R.id.textrequest)
        textrequest.text = "For adding vias to a booking, you will need to save a payment method first."
        tvClose.text = "ADD PAYMENT METHOD"


        // Opens PaymentActivity on top of this screen; the card flag is read again on the next
        // vias click.
        tvClose.setOnClickListener {

            cardErrorDialog!!.dismiss()
            val intent = Intent(mContext, PaymentActivity::class.java)
            mContext.startActivity(intent)


        }


        cardErrorDialog!!.show()

    }










    /**
     * Copies the booking fields into the activity's views and the timing fields of this class.
     * Several blocks are wrapped in their own try so a missing value hides its row instead of
     * stopping the rest of the screen from filling.
     */
    fun setValue(t: SingleBookingResponse) {


        mContext.tvDriverName.text =
            t.booking!!.clientFirstName + " " + t.booking.clientLastName
        // Both timestamps are required here (`!!`), and a null value throws out of setValue before
        // any of the view setup below.
        pickup_date_time = t.booking.pickUpDateTime!!
        booking_date = t.booking.bookingDate!!
        booking_for_now_interval = PreferenceConnector.readString(mContext, "book_now_interval", "")!!

        /*============= enable disable vias Button===================*/


        var status = t.booking.status?.toString()!!
        // The vias button has three states. It is hidden without a saved card. It is shown and
        // enabled for status 15 or 16. It is shown greyed out and disabled otherwise.
        if(PreferenceConnector.readBoolean(mContext, "is_card_added", false))
        {
            // The tint is applied to the old background, and the pink drawable then replaces it;
            // the drawable decides the final look.
            if(status.contentEquals("15") || status.contentEquals("16"))
            {
                mContext.tvVias.visibility=View.VISIBLE
                mContext.tvVias.background.setTintList(ContextCompat.getColorStateList(mContext, R.color.pink))
                mContext.tvVias.background=mContext.resources.getDrawable(R.drawable.rec_rounded_corner_pink)
                mContext.tvVias.isEnabled=true
            }
            else
            {
                mContext.tvVias.visibility=View.VISIBLE
                mContext.tvVias.isEnabled=false
                mContext.tvVias.background=mContext.resources.getDrawable(R.drawable.rect_roundshadow_grey)
            }

        }
        else
        {
            // Hidden entirely when no card is saved, unlike the click path, which shows it greyed
            // out.
            mContext.tvVias.visibility=View.GONE
            mContext.tvVias.background=mContext.resources.getDrawable(R.drawable.rect_roundshadow_grey)
        }

        /*======================================================*/
        try {


            // The pattern has no time zone, so both strings are parsed in the device's default
            // zone; the difference between them does not depend on that choice.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val d1: Date? = format.parse(pickup_date_time)
            val d2: Date? = format.parse(booking_date)


            //in milliseconds
            val diff = d1!!.time - d2!!.time

            // Of these converted values, only diffSeconds is used below; the day, hour and minute
            // values are unused.
            val diffDays = TimeUnit.MILLISECONDS.toDays(diff)

            val diffHours = TimeUnit.MILLISECONDS.toHours(diff)

            val diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff)

            val diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diff).toInt()


            // The cancel rule compares diffSeconds to this number directly. For example, a pickup
            // 30 minutes after the booking gives 1800, and an interval of "3600" gives 1800 <
            // 3600, so cancelling is enabled. With "900", cancelling would be disabled.
            var mindurationHour = booking_for_now_interval.toInt()

            // A client-cancelled booking (code 31) hides the cancel button; any parse or
            // conversion error in this try is silently ignored and leaves the button as the layout
            // defines it.
            if (t.booking.status?.toString().contentEquals("31")) {
                /*====if status is client cancel, the button is hidden ====*/

                mContext.tvCancel.visibility = View.GONE

            } else {

                /*=======if status of client is not client cancel====*/
                if (diffSeconds < mindurationHour) {

                    mContext.tvCancel.visibility = View.VISIBLE
                    mContext.tvCancel.background =
                        mContext.resources.getDrawable(R.drawable.rec_rounded_corner_pink)
                    mContext.tvCancel.isEnabled = true

                } else {
                    mContext.tvCancel.visibility = View.VISIBLE
                    mContext.tvCancel.background =
                        mContext.resources.getDrawable(R.drawable.rect_roundshadow_grey)
                    mContext.tvCancel.isEnabled = false
                }

            }

        } catch (e: Throwable) {

        }

        // Both totals start from the original price; a null or non-numeric price is printed and
        // leaves the previous values in place.
        try {
            Totalorignal=t.booking.originalPrice!!.toDouble()
            TotalPayAmount=t.booking.originalPrice!!.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // This overwrites the client name set at the top with the driver's name; when no driver is
        // assigned, the `!!` throws and the name row is hidden instead.
        try {
            mContext.tvDriverName.text = t.booking.driver!!.internalName
        } catch (e: Exception) {
            mContext.tvDriverName.visibility = View.GONE
            System.out.println("getBookingDetails tvDriverName Exception =" + e)

        }

        // The car type is required here; a null carType throws out of setValue, so nothing below
        // it is filled.
        mContext.tvCarType.text = t.booking.carType!!.name


        mContext.tvPhoneNumber.text = t.booking.clientPhone.toString()

        mContext.tvEmail.text = t.booking.clientEmail
        // Each alternative contact row is hidden only when its value equals the empty string;
        // otherwise the value is shown as it is.
        if (t.booking.clientAlternativePhone.equals("")) {
            mContext.tvAlternatePhoneNumber.visibility = View.GONE
        } else {
            mContext.tvAlternatePhoneNumber.text = t.booking.clientAlternativePhone
        }

        if (t.booking.clientAlternativeEmail.equals("")) {
            mContext.tvAlterNateEmail.visibility = View.GONE
        } else {
            mContext.tvAlterNateEmail.text = t.booking.clientAlternativeEmail
        }

        mContext.tvPassengerName.text =
            t.booking.clientFirstName + " " + t.booking.clientLastName
        mContext.tvNoOfPassenger.text = t.booking.passengersNumber.toString() + " Passanger"
        mContext.tvCar.text = t.booking.carType.name

        mContext.tvbookingid.text = "Booking ID " + t.booking.key

        // A flight number equal to the empty string hides its row. A null landing time throws at
        // `!!`, and the catch then hides both flight rows.
        try {
            if (t.booking.flightNumber.equals("")) {
                mContext.tvFlightNumber.visibility = View.GONE
            } else {
                mContext.tvFlightNumber.text = t.booking.flightNumber + " Flight Number"
            }


            // A non-empty landing time is formatted through AppUtil.convertIntoTime before "
            // Flight Time" is added to it.
            if (t.booking.flightLandingTime!!.equals("")) {
                mContext.tvFlightTime.visibility = View.GONE
            } else {
                mContext.tvFlightTime.text = AppUtil.convertIntoTime(t.booking.flightLandingTime) + " Flight Time"

            }
        } catch (e: Exception) {
            mContext.tvFlightNumber.visibility = View.GONE
            mContext.tvFlightTime.visibility = View.GONE
            System.out.println("getBookingDetails tvFlightNumber Exception =" + e)


        }

        // The luggage rows show the counts from the response followed by fixed label texts.
        mContext.tvLuggage.text =
            t.booking.handLuggage+" check-in-luggage"
        mContext.tvSmallLuggage.text =
            t.booking.checkinLuggage + " check-in-small hand bag"
        mContext.tvAmtCredit.visibility=View.GONE
        mContext.tvAmtDebit.text = ""

        mContext.tvLocationTwo.text =
            t.booking.pickUpAddress
        mContext.tvLocationThree.text =
            t.booking.destinationAddress


        /*======================================Extra================================*/


        mContext.btnPayNow.visibility=View.GONE

        // Wi-Fi is never hidden here; it is only made visible when a matching extra is present.
        if(t.booking.extras != null) {
            for (item in t.booking.extras) {

                // The row is shown only when an extra has bookingExtra id 1 and value 1; the `!!`
                // on item and bookingExtra throws on null entries.
                if (item!!.bookingExtra!!.id?.equals(1) == true && item.value?.equals(1) == true) {

                    mContext.tvWifi.visibility = View.VISIBLE
                }

            }
        }

        // The payment token is handed to the activity only when payment data exists; otherwise the
        // activity keeps its earlier value.
        if (t.booking.payment != null) {
            mContext.paymentToken = t.booking.payment.paymentToken
        }

    }




     /**
      * Receives the address picked on the search screen and stores it, along with its coordinates
      * and flag, before any quote request, because viasUpdate reads these fields.
      */
     fun onActivityResultCallBack(viasResult: SearchAddressResponse, vias: Boolean, lat: String, lng: String) {

        address = viasResult
        live_can_change_destination = vias
        latitude = lat
        longitude = lng

        if(viasListName != null)
        {
            // The duplicate check is a substring match. An existing via whose address contains the
            // new address text, such as "12 High St, Town" for "12 High St", blocks the request
            // with a toast.
            val filter = viasListName!!.filter { it.address!!.contains(viasResult.address!!)}

            if(filter.isNotEmpty())
            {
                "Already added vias".toast(mContext)
            }
            else
            {
                viasUpdate()
            }
        }else
            viasUpdate()

    }

    /**
     * Called from the activity's resume, so the screen reloads the booking after returning from
     * support, payment or search screens.
     */
    fun onResume() {

        getBookingDetails()
    }
}
