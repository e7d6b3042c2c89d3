/*
 * Drives the payment details screen. Its init fills the booking summary from the shared booking
 * map and quote, picks the amount text and currency symbol, and reads the Braintree tokenization
 * key from stored settings. onClick sends the confirm button, by transectionType, to the drop-in
 * or to a saved-card charge; the other buttons open the drop-in, go back or request a Stripe
 * client secret. Each network method shows the shared progress dialog, subscribes on a new thread
 * and handles the reply on the main thread, hiding the dialog first. A successful transaction
 * resets transectionType, finishes the earlier booking screens and opens
 * PaymentConfirmationActivity as a new task carrying this screen's status extra.
 */
package com.gallaria.userapp.activity.paymentdetails

import android.app.ProgressDialog
import android.content.Intent
import android.text.Editable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import com.braintreepayments.api.dropin.DropInRequest
import com.braintreepayments.api.models.ThreeDSecureAdditionalInformation
import com.braintreepayments.api.models.ThreeDSecurePostalAddress
import com.braintreepayments.api.models.ThreeDSecureRequest
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.booking_details.bookingDetailContext
import com.gallaria.userapp.activity.booking_details.promocodeValue
import com.gallaria.userapp.activity.contact_details.contactLuggageContext
import com.gallaria.userapp.activity.main.mainActivity
import com.gallaria.userapp.activity.passengerluggage.passengerLuggageContext
import com.gallaria.userapp.activity.passengerluggage.quote
import com.gallaria.userapp.activity.passengerluggage.selectedCarName
import com.gallaria.userapp.activity.payment.strip.StripPaymentActivity
import com.gallaria.userapp.activity.payment_confirmation.PaymentConfirmationActivity
import com.gallaria.userapp.adapter.CardPaymentDetailAdapter
import com.gallaria.userapp.adapter.ViasAdapterHome
import com.gallaria.userapp.fragment.mapBookingRequest
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.booking_add_transaction.BookingAddTransaction
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardListResponse
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardsItem
import com.gallaria.userapp.retrofit.api_response.settings_apiclient.SettingsItem
import com.gallaria.userapp.retrofit.api_response.stripepaymentintent.Stripepaymentintent
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_payment_details.*
import retrofit2.Retrofit
import java.util.Locale

/**
 * PaymentDetailsActivity.onActivityResult matches these request codes to tell the drop-in result
 * apart from the Stripe screen's result.
 */
val DROP_IN_REQUEST = 100

val STRIP_IN_REQUEST = 101

/**
 * Assigned in StripePaymentIntentApi before StripPaymentActivity starts. Reading it before the
 * first successful intent call throws UninitializedPropertyAccessException.
 */
lateinit var paymentIntentClientSecret: String

var paymentType = ""

/**
 * Keeps a reference to its activity and writes to that activity's views through synthetic
 * properties, so it must be created after setContentView.
 */
class PaymentDetailsViewModel(private var mContext: PaymentDetailsActivity) : BaseObservable() {
    /**
     * Copied from the launching intent's extras and forwarded unchanged to the confirmation screen
     * on every successful transaction.
     */
    var status: String
    private var mAppClient: Retrofit? = null
    var viasList: ArrayList<String>?=null
    var apikey: String
    lateinit var sandboxToken: String
    private var progress: ProgressDialog?=null
    private var dialog: ProgressDialog? = null
    var mClientToken: String
    private var mApiInterface: ApiInterface?=null
    /**
     * The card list that CardPaymentDetailAdapter shows. The activity's selection methods rewrite
     * its entries in place, and each reload clears it.
     */
    var listData: ArrayList<CardsItem>
    /**
     * The amount text shown on screen and also used as the 3D Secure amount in the drop-in
     * request. It stays "" if reading the quote fails.
     */
    var PayAomunt: String
    private var publishableKey: String ? = null
    var extraAmount:Double=0.0


    init {
        apikey = ""
        mClientToken = ""
        status = ""
        PayAomunt = ""
        listData = ArrayList()
        try {
            // Missing extras throw and leave status empty. A missing key gives the text "null",
            // which is then forwarded as is.
            status = mContext.intent.extras!!.getString("status").toString()

        } catch (e: Exception) {
            status = ""
            e.printStackTrace()
        }
        try {
            viasList = ArrayList<String>()
            // Only the keys vias[0][value] to vias[5][value] are checked, so at most six stops are
            // shown and gaps are skipped; for example, entries 0 and 2 give a two-item list. A
            // non-String value throws in the cast and is caught below, so no stops adapter is set.
            for (i in 0..5) {
                if (mapBookingRequest.containsKey("vias[$i][value]"))
                    viasList!!.add(mapBookingRequest["vias[$i][value]"] as String)
            }
            val mLayoutManager = LinearLayoutManager(mContext)
            mContext.viasRecycle.adapter = viasList?.let { ViasAdapterHome(mContext, it) }
            mContext.viasRecycle.layoutManager = mLayoutManager
            mContext.viasRecycle.adapter!!.notifyDataSetChanged()
        }catch (e: Exception) {
            e.printStackTrace()
        }

        // If reading start_address or end_address fails, the pick_up_address and
        // destination_address keys are tried instead.
        try{
            mContext.txtpick.text=Editable.Factory().newEditable(mapBookingRequest["start_address"])
            mContext.txtdestination.text=Editable.Factory().newEditable(mapBookingRequest["end_address"])
        }catch (e: Exception) {
            mContext.txtpick.text=Editable.Factory().newEditable(mapBookingRequest["pick_up_address"])
            mContext.txtdestination.text=Editable.Factory().newEditable(mapBookingRequest["destination_address"])
        }
        try {
            if (promocodeValue != "") {
                // With a voucher the amount is formatted to two decimals with a dot, e.g. "12.34".
                // Without one, price is shown exactly as stored.
                PayAomunt =
                    String.format(Locale.US, "%.2f", quote!!.priceWithVoucherDiscount)
                // The currency symbol follows the server host: a BASE_URL containing "us" gets "$
                // ", and any other gets "£ ". For example, a voucher price of 25 on a host without
                // "us" shows "£ 25.00".
                if (AppClient.BASE_URL.contains("us")) {
                    mContext.txtMoneyfixedprice.text = "$ " + PayAomunt
                } else {
                    mContext.txtMoneyfixedprice.text = "£ " + PayAomunt
                }
            } else {
                PayAomunt = quote!!.price!!.toString()
                if (AppClient.BASE_URL.contains("us")) {
                    mContext.txtMoneyfixedprice.text = "$ " + quote!!.price!!
                } else {
                    mContext.txtMoneyfixedprice.text = "£ " + quote!!.price!!
                }
            }
        } catch (e: Exception) {

      }

        mContext.txtsalooncar.text=Editable.Factory().newEditable(selectedCarName)
        // Each count comes straight from the booking map with a fixed suffix. A missing key
        // appears as "null" in front of the suffix.
        mContext.txtperson.text=Editable.Factory().newEditable(mapBookingRequest["passengers_number"] +" Passangers")
        mContext.txtluggage.text=Editable.Factory().newEditable(mapBookingRequest["hand_luggage"] +" Check In Luggage")
        mContext.txtsmall.text=Editable.Factory().newEditable(mapBookingRequest["checkin_luggage"] +" Small Hand Bag")

        // Only the exact text "WiFi Access" shows the Wi-Fi row. Any other value, including "",
        // hides both the label and the icon.
        if ((mContext.WIFION) == "WiFi Access") {
            mContext.txtwifi.visibility = View.VISIBLE
            mContext.imgwifi.visibility = View.VISIBLE
            mContext.txtwifi.text = "Wi-Fi On"
        } else {
            mContext.txtwifi.visibility = View.GONE
            mContext.imgwifi.visibility = View.GONE
        }

        // Sent with every transaction and client-secret call in this class.
        apikey = PreferenceConnector.readString(mContext, "apiKey", "")!!
        val settingData = PreferenceConnector.readString(mContext, "settingdata", "")
        // A stored settings JSON array is parsed into SettingsItem entries. Malformed JSON throws
        // from fromJson, because this block is not inside a try.
        if (settingData != "") {
            val paymentGatway = Gson().fromJson(settingData, Array<SettingsItem>::class.java)
            val settingItem = paymentGatway.toList()
            // Every entry is scanned, so if the key appears more than once the last match wins.
            // With no match, or with no stored settings, sandboxToken stays uninitialised, and
            // onClick then passes "" (payNow does not read the token).
            for (item in settingItem) {

                if (item.key == "braintree_tokenization_key") {

                    sandboxToken = item.value!!

                }
            }
        }

        // The network methods below need this interface, because their request!! throws if it was
        // never created.
        mAppClient = AppClient().getClient(mContext)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        // Repeats the address fill above with the same fallback keys.
        try{
            mContext.txtpick.text=Editable.Factory().newEditable(mapBookingRequest["start_address"])
            mContext.txtdestination.text=Editable.Factory().newEditable(mapBookingRequest["end_address"])
        }catch (e: Exception) {
            mContext.txtpick.text=Editable.Factory().newEditable(mapBookingRequest["pick_up_address"])
            mContext.txtdestination.text=Editable.Factory().newEditable(mapBookingRequest["destination_address"])
        }


    }

    fun onClick(): View.OnClickListener {

        return (View.OnClickListener { view ->


            when (view.id) {
                // Confirm: transectionType 0, its starting and post-payment value, opens the
                // drop-in. A value of 1 or 5 charges the saved card with that type, and any other
                // value does nothing.
                R.id.confirmpaymentBtn -> {

                    PreferenceConnector.BOOK_NOW_EDIT = false

                    println("Transaction= $transectionType")

                    if (transectionType == 0) {

                        payNow(if (::sandboxToken.isInitialized) sandboxToken else "")
                    } else if (transectionType == 1) {

                        transactionBySaveCardApi(1)
                    } else if (transectionType == 5) {

                        transactionBySaveCardApi(5)
                    }
                }

                // Always opens the drop-in, whatever card is selected.
                R.id.imgbtnbraintree -> {

                    payNow(if (::sandboxToken.isInitialized) sandboxToken else "")

                }

                R.id.lnrCancel -> {

                    mContext.onBackPressed()
                }

                // Goes straight to the Stripe flow without opening the drop-in.
                R.id.txtalternate -> {

                    StripePaymentIntentApi()

                }

            }
        })
    }

    /**
     * Opens the Braintree drop-in. Its result comes back to the activity's onActivityResult under
     * DROP_IN_REQUEST.
     */
    fun payNow(token:String) {
        getDropInRequestNormal()


    }



    /**
     * Builds a drop-in request with 3D Secure version 2 verification for PayAomunt, using a fixed
     * billing and shipping address and email. The activity's mAuthorization is the client token,
     * so it must be set before the button is pressed.
     */
    private fun getDropInRequestNormal() {
        val billingAddress: ThreeDSecurePostalAddress = ThreeDSecurePostalAddress()
            .givenName("Jill")
            .surname("Doe")
            .phoneNumber("5551234567")
            .streetAddress("555 Smith St")
            .extendedAddress("#2")
            .locality("Chicago")
            .region("IL")
            .postalCode("12345")
            .countryCodeAlpha2("US")

        val additionalInformation = ThreeDSecureAdditionalInformation()
            .shippingAddress(billingAddress)
        val threeDSecureRequest = ThreeDSecureRequest()
            .amount(PayAomunt)
            .email("test@email.com")
            .billingAddress(billingAddress)
            .versionRequested(ThreeDSecureRequest.VERSION_2)
            .additionalInformation(additionalInformation)

        val dropInRequest = DropInRequest()
            .requestThreeDSecureVerification(true)
            .clientToken(mContext.mAuthorization)
            .threeDSecureRequest(threeDSecureRequest)
        mContext.startActivityForResult(dropInRequest.getIntent(mContext), DROP_IN_REQUEST)

    }
    /**
     * The dialog is created and shown on first use and reused after that. A reused dialog is not
     * shown again once the activity is finishing.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(mContext)
            dialog!!.show()
        } else if (!mContext.isFinishing) {
            dialog!!.show()
        }
    }

    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Charges a saved card by sending the booking's paymentToken, the type (1 or 5, taken from the
     * card source) and the API key. A 200 status with transactions finishes the booking screens
     * and opens the confirmation. A 200 without transactions only hides the dialog, and any other
     * status shows the retry toast.
     */
    fun transactionBySaveCardApi(transType: Int) {
        showDialog()

        println("bookingAddTransactionApi = $transectionType")
        println("bookingAddTransactionApi = ${mContext.paymentToken!!}")
        var request: Observable<BookingAddTransaction>? = null
        if (mApiInterface != null) {
            request = mApiInterface!!.addtransactionCardApi(
                mContext.paymentToken!!, transType,
                apikey
            )
        }

        // The call runs on a new thread and is delivered on the main thread, so the callbacks can
        // touch views and the dialog.
        request!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BookingAddTransaction>() {
                override fun onComplete() {

                }

                override fun onNext(t: BookingAddTransaction) {
                    hideDialog()
                    if (t.status == 200) {

                        if (t.transactions != null) {

                            toast("Transaction Done With Braintree.", mContext)
                            transectionType = 0

                            // The earlier booking screens are finished before the confirmation
                            // starts. mainActivity is null once MainActivity is destroyed; each of
                            // the other globals must be non-null or !! throws here.
                            mainActivity?.finish()
                            contactLuggageContext!!.finish()
                            passengerLuggageContext!!.finish()
                            bookingDetailContext!!.finish()

                            var intent = Intent(mContext, PaymentConfirmationActivity::class.java)
                            intent.putExtra("status", status)

                            // NEW_TASK together with CLEAR_TASK clears the current task, so the
                            // confirmation becomes the only activity and Back cannot return to
                            // this screen.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            mContext.startActivity(intent)

                        }

                    } else {
                        toast(mContext.getString(R.string.tryagain), mContext)
                    }
                }

                // Failures hide the dialog and show a retry message. The user stays on this
                // screen.
                override fun onError(e: Throwable) {
                    hideDialog()
                    toast(mContext.getString(R.string.tryagain), mContext)
                }
            })
    }
    /**
     * Records a drop-in payment by sending paymentToken, type 1 and nonceBraintree, which
     * onActivityResult sets before calling here. Unlike the saved-card path, it leaves
     * mainActivity running. A non-200 reply shows the server's message, which !! requires to be
     * non-null.
     */
    fun BookingAddTransactionApiBrainTree() {
        showDialog()

        var request: Observable<BookingAddTransaction>? = null
        if (mApiInterface != null) {
            request = mApiInterface!!.addtransactionApi(
                mContext.paymentToken!!,1,
                nonceBraintree!!,
                apikey
            )
        }

        request!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BookingAddTransaction>() {
                override fun onComplete() {

                }

                override fun onNext(t: BookingAddTransaction) {
                    hideDialog()
                    if (t.status == 200) {

                        if (t.transactions != null) {

                            toast("Transaction Done With Braintree.", mContext)
                            transectionType = 0

                            contactLuggageContext!!.finish()
                            passengerLuggageContext!!.finish()
                            bookingDetailContext!!.finish()

                            val intent = Intent(mContext, PaymentConfirmationActivity::class.java)
                            intent.putExtra("status", status)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            mContext.startActivity(intent)

                        }

                    } else {
                        toast(t.message!!, mContext)
                    }
                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    toast(mContext.getString(R.string.tryagain), mContext)
                }
            })
    }


    /**
     * Records a Stripe payment with type 5 and nonceStrip. nonceStrip is cleared on success, so a
     * later Stripe screen that leaves it unchanged counts as cancelled in onActivityResult.
     */
    fun BookingAddTransactionApiStripe() {
        showDialog()


        var request: Observable<BookingAddTransaction>? = null
        if (mApiInterface != null) {
            request = mApiInterface!!.addtransactionApiStripe(
                mContext.paymentToken!!,
                5,
                (nonceStrip)!!,
                apikey
            )
        }

        request!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BookingAddTransaction>() {
                override fun onComplete() {

                }

                override fun onNext(t: BookingAddTransaction) {
                    hideDialog()
                    if (t.status == 200) {

                        if (t.transactions != null) {
                            nonceStrip = ""

                            toast("Transaction Done With Stripe.", mContext)
                            transectionType = 0

                            contactLuggageContext!!.finish()
                            passengerLuggageContext!!.finish()
                            bookingDetailContext!!.finish()

                            val intent = Intent(mContext, PaymentConfirmationActivity::class.java)
                            intent.putExtra("status", status)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            mContext.startActivity(intent)

                        }

                    } else {
                        toast(mContext.getString(R.string.tryagain), mContext)
                    }
                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    toast(mContext.getString(R.string.tryagain), mContext)
                }
            })
    }


    /**
     * Asks the server for a Stripe PaymentIntent client secret and stores it in preferences. It
     * then reads the secret back into paymentIntentClientSecret and opens StripPaymentActivity for
     * a result under STRIP_IN_REQUEST. A 200 reply without a paymentIntent only hides the dialog.
     */
    fun StripePaymentIntentApi() {
        showDialog()

        var request : Observable <Stripepaymentintent>?=null
        if(mApiInterface!=null) {
            request = mApiInterface!!.getclientsecretstripe(mContext.paymentToken!!,apikey)
        }
        request!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Stripepaymentintent>() {
                override fun onComplete() {

                }

                override fun onNext(t: Stripepaymentintent) {
                    hideDialog()
                    if (t.status == 200) {

                        if (t.paymentIntent != null) {


                            PreferenceConnector.writeString(mContext,"clientsecretstripe",t.paymentIntent.clientSecret!!)

                            paymentIntentClientSecret= PreferenceConnector.readString(mContext,"clientsecretstripe","")!!
                            val currentAddress = Intent(mContext, StripPaymentActivity::class.java)
                            mContext.startActivityForResult(currentAddress, STRIP_IN_REQUEST)



                        }

                    } else {
                        toast(mContext.getString(R.string.tryagain), mContext)
                    }
                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    toast(mContext.getString(R.string.tryagain), mContext)
                }
            })
    }

    /**
     * Loads the saved cards. listData is cleared first, so a failed reload leaves the list empty.
     * A 200 reply with cards gets a new adapter and layout manager, and setCheckOnItem selects the
     * first card. An empty list or a non-200 reply hides lay_card, while a network error only
     * shows a toast.
     */
    fun cardPaymentListApiCall(customer_type:String,apiKey:String) {
        listData.clear()
        showDialog()
        var request: Observable<CardListResponse>? = null
        if (mApiInterface != null) {
            request = mApiInterface!!.cardPaymentList(
                customer_type,apiKey
            )
        }

        request!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<CardListResponse>() {
                override fun onComplete() {

                }

                override fun onNext(t: CardListResponse) {
                    hideDialog()
                    if (t.status == 200) {
                        if (t.cards!!.size>0) {
                            // Clearing again just before addAll means that two replies arriving
                            // one after the other still leave a single copy of the cards.
                            listData.clear()
                            listData.addAll(t.cards!!)
                            mContext.lay_card.visibility = View.VISIBLE
                            mContext.rcly_card.adapter = CardPaymentDetailAdapter(mContext!!, listData,mContext)
                            val mLayoutManager = LinearLayoutManager(
                                mContext
                            )
                            mContext.rcly_card.layoutManager = mLayoutManager
                            mContext.rcly_card.adapter!!.notifyDataSetChanged()
                            // Selection has to follow the adapter setup, because setCheckOnItem
                            // notifies rcly_card's adapter.
                            mContext.setCheckOnItem()

                        }else{
                            mContext.lay_card.visibility = View.GONE
                        }

                    } else {
                        mContext.lay_card.visibility = View.GONE

                        toast(t.message!!, mContext)
                    }
                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    println("Error voucherClientApiCall= $e")
                    toast(e.toString(), mContext)
                }
            })

    }



}
