/*
 * Backs a booking rating screen: it submits a star rating with a review, loads the customer's
 * saved payment cards into a list, and posts a driver tip charged to a card. Every request follows
 * one pattern: show the shared progress dialog, run the call on a new thread, handle the reply on
 * the main thread, then hide the dialog in onNext or onError. Replies are written straight into
 * the host activity's views, looked up by id, so the activity's layout must already be set when a
 * call is made. Only the rating path closes the activity, through the button in responseDialog.
 */
package com.gallaria.userapp.activity.bookinghistory.rating

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.adapter.CardPaymentDetailTipadapter
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.booking_add_transaction.BookingAddTransaction
import com.gallaria.userapp.retrofit.api_response.client_support.ClientSupportResponse
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardListResponse
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardsItem
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar

class BookingRatingViewModel(var mContext: BookingRatingActivity) : BaseObservable() {

    /**
     * Both client and interface are nullable; if either is null, the observable!! in each API
     * method throws before any request is sent.
     */
    private val mAppClient = AppClient().getClient(mContext)
    private val mApiInterface = mAppClient?.create(ApiInterface::class.java)
    /**
     * One progress dialog is shared by all calls; it is created on first use and reused
     * afterwards.
     */
    private var dialog: ProgressDialog?=null
    /**
     * Card rows are shown from this list by the adapter set in cardPaymentListApiCall, which
     * empties it at the start of each call.
     */
    var listData: ArrayList<CardsItem> =  ArrayList()
    private fun showDialog(){
        when {
            dialog == null -> {
                dialog = AppUtil.createProgressDialog(mContext)
                dialog!!.show()
            }
            else -> dialog!!.show()
        }
    }

    /**
     * Dismisses without clearing the field, so the next showDialog shows the same instance again.
     */
    private fun hideDialog(){
        dialog?.dismiss()

    }

    //Submit the rating of a booking
    fun rateBookingApi(reviewText:String, rating:Int, booking_id: String?){

        // The key defaults to an empty string when none is stored.
        var apiKey= PreferenceConnector.readString(mContext,"apiKey","")
        showDialog()
        // Timestamp taken when the request starts, in the default locale's date-time format; it
        // tags the log entry in both success and error paths.
        val c = Calendar.getInstance()
        val time = c.time
        val df = SimpleDateFormat.getDateTimeInstance()
        val formatedDate = df.format(time)


        // Because booking_id is placed in a string template, a null id is sent as the text "null".
        val observable = mApiInterface?.rateBooking("$booking_id",rating,reviewText,apiKey!!)

        // The Disposable returned by subscribeWith is not kept, so the request is never cancelled
        // if the screen closes first.
        observable!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object: DisposableObserver<ClientSupportResponse>() {

            override fun onNext(t: ClientSupportResponse) {
                hideDialog()
                // Both branches do the same work; the icon and text are chosen inside
                // responseDialog from the status.
                when(t.status){
                    200 -> {
                        responseDialog(t.status!!)
                        try {
                            // A failure while logging is swallowed so it cannot undo the dialog
                            // already shown.
                            AppUtil.addConnectionToLog(mContext,t.status.toString(),formatedDate,"")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else ->{
                        responseDialog(t.status!!)
                        try {
                            AppUtil.addConnectionToLog(mContext,t.status.toString(),formatedDate,"")
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                hideDialog()
                e.printStackTrace()
                try {
                    AppUtil.addConnectionToLog(mContext, "", formatedDate,   "".plus("${e.message}"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Status 0 falls into responseDialog's failure branch.
                responseDialog(0)
            }

            override fun onComplete() {
            }
        })
    }


    /**
     * Cards are requested per customer type; when a reply has no cards, type "1" retries once as
     * type "5". Example: "1" returns empty, the call repeats with "5", which clears the list and
     * shows the dialog again; if "5" is also empty the card section is hidden. Any other type with
     * no cards is hidden at once.
     */
    fun cardPaymentListApiCall(customer_type: String,apiKey:String) {
        listData.clear()
        showDialog()
        val observable = mApiInterface?.cardPaymentList(customer_type,apiKey)
        observable!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<CardListResponse>() {
            override fun onNext(response: CardListResponse) {
                hideDialog()
                when {
                    response.status == 200 && !response.cards.isNullOrEmpty() -> {

                        // Only a 200 reply with at least one card fills the list.
                        listData.addAll(response.cards!!)


                        // A new adapter is attached on every success, and the activity must
                        // implement OnClickItem or this cast throws.
                        mContext.findViewById<RecyclerView>(R.id.rcly_card).adapter = CardPaymentDetailTipadapter(mContext,listData, mContext as CardPaymentDetailTipadapter.OnClickItem)
                        val mLayoutManager = LinearLayoutManager(mContext)
                        mContext.findViewById<RecyclerView>(R.id.rcly_card).layoutManager = mLayoutManager


                        mContext.findViewById<RecyclerView>(R.id.rcly_card).adapter!!.notifyDataSetChanged()

                        // A visible card section pairs with a pink tip button; the empty and error
                        // paths pair a hidden section with a grey one.
                        mContext.findViewById<LinearLayout>(R.id.lay_card).visibility = View.VISIBLE
                        mContext.findViewById<TextView>(R.id.tv_tip_driver).setBackgroundResource(R.drawable.rect_roundshadow_pink)

                    }else ->{
                    // No cards for this customer type: retry once with type "5"
                    if(customer_type == "1"){

                        cardPaymentListApiCall("5",apiKey)
                    }

                        else{
                    mContext.findViewById<LinearLayout>(R.id.lay_card).visibility = View.GONE
                    mContext.findViewById<TextView>(R.id.tv_tip_driver).setBackgroundResource(R.drawable.rect_roundshadow_grey)
                        }
                }
                }

            }

            // Errors show the raw exception text and hide the cards as the empty case does, but
            // never retry with another type.
            override fun onError(e: Throwable) {
                hideDialog()
                println("Error voucherClientApiCall= " + e.toString())
                e.toString().toast(mContext)
                mContext.findViewById<LinearLayout>(R.id.lay_card).visibility = View.GONE
                mContext.findViewById<TextView>(R.id.tv_tip_driver).setBackgroundResource(R.drawable.rect_roundshadow_grey)



            }

            override fun onComplete() {}
        })
    }

    //Post data to server
    fun driverTipByCardApi(transectionType:Int, amount:String, bookingkey:String,apiKey: String) {
        // Sends the tip amount and type for the booking; the result is reported only in alert
        // dialogs, and the screen stays open.
        showDialog()
        println("bookingAddTransactionApi = " + transectionType)

        val observable = mApiInterface?.driverTipApi(transectionType, amount, bookingkey,apiKey)
        observable!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<BookingAddTransaction>() {
            override fun onNext(transaction: BookingAddTransaction) {
                hideDialog()
                when(transaction.status) {
                    200 -> {

                        var bookingAddTransaction = AlertDialog.Builder(mContext)
                        bookingAddTransaction.setTitle(R.string.title_sucess)
                        bookingAddTransaction.setMessage(R.string.platforma_g_sucess)
                        bookingAddTransaction.setPositiveButton(android.R.string.ok) { dialog, which ->
                        }

                        bookingAddTransaction.show()
                    }else ->{

                    var builder = AlertDialog.Builder(mContext)
                    builder.setTitle(R.string.title_error)
                    builder.setMessage(R.string.platforma_g);
                    builder.setPositiveButton(android.R.string.cancel){dialog, which ->
                    }
                    builder.setNegativeButton(android.R.string.ok){dialog, which ->
                    }
                    builder.show()
                }
                }
            }

            // Network or parse failures show the same error message with a single button.
            override fun onError(e: Throwable) {

                hideDialog()
                var builder = AlertDialog.Builder(mContext)
                builder.setTitle(R.string.title_error)
                builder.setMessage(R.string.platforma_g)
                builder.setPositiveButton(android.R.string.ok){dialog, which ->
                }
                builder.show()


            }

            override fun onComplete() {}
        })
    }

    /**
     * Shows an untitled dialog over a transparent window background: status 200 gets the check
     * icon and success text, and any other value, including 0 from the error path, gets the
     * failure icon and text.
     */
    public fun responseDialog(status: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Being cancelable, back or an outside tap dismisses it without finishing the activity;
        // only the button does that.
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.rating_status_dialog)

        val ivTick = dialog.findViewById<ImageView>(R.id.ivTick)
        val txtSummary = dialog.findViewById<TextView>(R.id.txtSummary)
        when (status) {
            200 -> {
                ivTick.setImageResource(R.drawable.check)
                txtSummary.text = mContext.resources.getString(R.string.rated_successfully)
            }
            else -> {
                ivTick.setImageResource(R.drawable.remove)
                txtSummary.text = mContext.resources.getString(R.string.rating_failed)

            }
        }
        val btnAccept = dialog.findViewById<TextView>(R.id.btnAccept)
        // For either outcome the button closes the dialog and finishes the rating screen.
        btnAccept.setOnClickListener { v ->
            dialog.dismiss()
            mContext.finish()
        }
        dialog.show()
    }
}
