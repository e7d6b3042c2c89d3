/*
 * Shows the booking summary and the saved cards, then hands the chosen payment to a saved-card,
 * Braintree drop-in or Stripe flow run by PaymentDetailsViewModel. The activity owns the UI and
 * the lifecycle and Braintree callbacks, and the view model makes the network calls. They share
 * state through top-level variables: the selected card type in transectionType and the nonce each
 * provider returns. Every onResume reloads the card list, whose callback calls setCheckOnItem to
 * select the first card, and tapping a card goes through showOrderDetail. Results from the drop-in
 * and from the Stripe screen come back through onActivityResult, which starts the matching
 * add-transaction call.
 */
package com.gallaria.userapp.activity.paymentdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.ThreeDSecure
import com.braintreepayments.api.dropin.DropInResult
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.ConfigurationListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.CardNonce
import com.braintreepayments.api.models.Configuration
import com.braintreepayments.api.models.PaymentMethodNonce
import com.braintreepayments.api.models.ThreeDSecureAdditionalInformation
import com.braintreepayments.api.models.ThreeDSecurePostalAddress
import com.braintreepayments.api.models.ThreeDSecureRequest
import com.cardinalcommerce.shared.userinterfaces.ToolbarCustomization
import com.cardinalcommerce.shared.userinterfaces.UiCustomization
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.BaseBrainActivity
import com.gallaria.userapp.activity.add_card.AddCardInAppActivity
import com.gallaria.userapp.adapter.CardPaymentDetailAdapter
import com.gallaria.userapp.databinding.ActivityPaymentDetailsBinding
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardsItem
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import com.stripe.android.PaymentConfiguration

/**
 * onActivityResult treats an empty value as a cancelled Stripe authentication. The view model
 * sends it as the Stripe token and resets it to "" after a successful Stripe transaction.
 */
var nonceStrip: String? = ""

/**
 * Filled from the drop-in result in onActivityResult and sent by
 * BookingAddTransactionApiBrainTree. A null value there throws at !!.
 */
var nonceBraintree: String? = ""

/**
 * Holds the nonce delivered on the second pass through onPaymentMethodNonceCreated, after 3D
 * Secure verification.
 */
var nonceBraintree3D: String? = ""

/**
 * Chooses the confirm-button path in the view model: 0 opens the drop-in, while 1 and 5 charge a
 * saved card with that type. It is set from the selected card's source and reset to 0 after each
 * successful transaction.
 */
var transectionType : Int?  = 0

class PaymentDetailsActivity : BaseBrainActivity(), CardPaymentDetailAdapter.OnClickItem,
    PaymentMethodNonceCreatedListener, ConfigurationListener,
    BraintreeErrorListener {

    var activityPaymentDetailsBinding: ActivityPaymentDetailsBinding? = null
    var paymentDetailsViewModel: PaymentDetailsViewModel? = null
    /**
     * Sent as the first argument of every add-transaction and client-secret call in the view
     * model, where !! requires it to be non-null.
     */
    var paymentToken: String? = null
    var paymentTokenKeyStrip: String? = null
    var paymentTokenKeyBrainTree: String? = null
    var WIFION: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentToken = PreferenceConnector.readString(this, "paymentToken", "")
        // The Stripe publishable key falls back to "token" when nothing is stored. It is passed to
        // PaymentConfiguration.init before any Stripe screen can open.
        paymentTokenKeyStrip = PreferenceConnector.readString(this, "paymentTokenStrip", "token")
        paymentTokenKeyBrainTree = PreferenceConnector.readString(this, "paymentTokenBrainTree", "")
        // The view model compares this with "WiFi Access" to show or hide the Wi-Fi row.
        WIFION = PreferenceConnector.readString(this, "wifi", "")
        PaymentConfiguration.init(this, paymentTokenKeyStrip!!)
        // Restoring the flag means a nonce that arrives after the activity is recreated is taken
        // as the verified result rather than starting verification again.
        if (savedInstanceState != null) {
            mThreeDSecureRequested = savedInstanceState.getBoolean(EXTRA_THREE_D_SECURE_REQUESTED, false)
        }
        // Order matters here. The view model's init reads views and WIFION, so the layout must be
        // set and the preferences read first.
        activityPaymentDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_details)

        paymentDetailsViewModel = PaymentDetailsViewModel(this)
        activityPaymentDetailsBinding!!.viewModel = paymentDetailsViewModel

        val topheader = activityPaymentDetailsBinding!!.topHeader
        val title = topheader.findViewById<TextView>(R.id.toolbar_title)
        title.text = getString(R.string.paymentdetails)
        val layoutLeft = activityPaymentDetailsBinding!!.topHeader.findViewById<LinearLayout>(R.id.lay_left)
        layoutLeft.setOnClickListener {
            // The header back button sets BOOK_NOW_EDIT to true; the confirm button in the view
            // model sets it to false.
            PreferenceConnector.BOOK_NOW_EDIT = true
            onBackPressed()
        }
        val addCard = findViewById<TextView>(R.id.txtAddCard)
        addCard.setOnClickListener {

            val intent = Intent(this, AddCardInAppActivity::class.java)
            startActivity(intent)
        }
    }


    /**
     * True from the start of 3D Secure verification until the verified nonce arrives. It is
     * cleared by that second nonce and by onCancel.
     */
    private var mThreeDSecureRequested = false

    private val EXTRA_THREE_D_SECURE_REQUESTED = "com.braintreepayments.demo.EXTRA_THREE_D_SECURE_REQUESTED"
    private val EXTRA_UNIONPAY = "com.braintreepayments.demo.EXTRA_UNIONPAY"
    private val EXTRA_UNIONPAY_ENROLLMENT_ID = "com.braintreepayments.demo.EXTRA_UNIONPAY_ENROLLMENT_ID"


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_THREE_D_SECURE_REQUESTED, mThreeDSecureRequested)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets a card added in AddCardInAppActivity show up when the
        // user returns. The customer type is sent empty.
        paymentDetailsViewModel?.cardPaymentListApiCall("", apikey)


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A successful drop-in stores the nonce and records a Braintree transaction. Any other
            // result code, including a cancellation, moves to the Stripe flow by asking for a
            // client secret.
            DROP_IN_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The !! and the cast assume that a RESULT_OK intent always carries a
                    // DropInResult extra.
                    val result = data!!.getParcelableExtra<Parcelable>(DropInResult.EXTRA_DROP_IN_RESULT) as DropInResult
                    val nonce = result.paymentMethodNonce
                    nonce.also { nonceBraintree = it!!.nonce }
                    paymentDetailsViewModel!!.BookingAddTransactionApiBrainTree()
                    Log.d("PAymentError", "NOPAYMENT" + nonceBraintree)

                    Toast.makeText(this, "Please wait....", Toast.LENGTH_SHORT).show()
                } else {
                    paymentDetailsViewModel!!.StripePaymentIntentApi()
                }
            }
            // No result code is checked here; the outcome is read only from nonceStrip.
            STRIP_IN_REQUEST -> {
                if (nonceStrip!= "") {
                    println("STRIPE NONCE--------" + nonceStrip)
                    paymentDetailsViewModel!!.BookingAddTransactionApiStripe()
                } else {
                    toast("Authentication cancelled", this)
                }
            }
        }
    }


    override fun onError(error: Exception?) {
        // Shows the error message as a toast, or the error itself when there is no message.
        toast(error?.message ?: error.toString(), this)

    }

    override fun onConfigurationFetched(configuration: Configuration?) {}


    override fun onCancel(requestCode: Int) {
        // Cancelling verification clears the flag, so the next card nonce starts 3D Secure again.
        mThreeDSecureRequested = false
        toast("Authentication Cancelled", this)

    }

    /**
     * Rebuilds every entry as a copy in which only the last argument changes: true at the tapped
     * position and false everywhere else, so at most one card is selected. It then records the
     * source, where "braintree" gives type 1 and any other source gives 5. For example, tapping
     * index 2 of four non-braintree cards marks only index 2 and sets transectionType to 5.
     */
    override fun showOrderDetail(position: Int, dataItem: CardsItem) {
        for (i in 0 until paymentDetailsViewModel!!.listData.size) {
            if (i == position) {
                paymentDetailsViewModel!!.listData[i] = CardsItem(
                    dataItem.expirationYear,
                    dataItem.last4,
                    dataItem.lastUpdated,
                    dataItem.maskedNumber,
                    dataItem.cardholderName,
                    dataItem.cardType,
                    dataItem.typeImage,
                    dataItem.expirationMonth,
                    dataItem.expirationDate,
                    dataItem.source,
                    true
                )

            } else {
                paymentDetailsViewModel!!.listData[i] = CardsItem(
                    paymentDetailsViewModel!!.listData[i].expirationYear,
                    paymentDetailsViewModel!!.listData[i].last4,
                    paymentDetailsViewModel!!.listData[i].lastUpdated,
                    paymentDetailsViewModel!!.listData[i].maskedNumber,
                    paymentDetailsViewModel!!.listData[i].cardholderName,
                    paymentDetailsViewModel!!.listData[i].cardType,
                    paymentDetailsViewModel!!.listData[i].typeImage,
                    paymentDetailsViewModel!!.listData[i].expirationMonth,
                    paymentDetailsViewModel!!.listData[i].expirationDate,
                    paymentDetailsViewModel!!.listData[i].source,
                    false
                )
            }

        }

        if (dataItem.source == "braintree") {
            transectionType = 1
            println("TRASACTION TYPE----" + transectionType)
            println("TRASACTION TYPE----" + dataItem.source)
        } else {
            transectionType = 5
            println("TRASACTION TYPE----" + transectionType)
            println("TRASACTION TYPE----" + dataItem.source)
        }

        // The rcly_card adapter must already have been set by cardPaymentListApiCall, or the !!
        // throws.
        val rcly_card = findViewById<RecyclerView>(R.id.rcly_card)
        rcly_card.adapter!!.notifyDataSetChanged()
    }

    /**
     * Called after each card-list load. It marks index 0 as selected and sets transectionType from
     * that card's source, using the same rule as showOrderDetail. With an empty list nothing is
     * selected, and transectionType keeps its previous value.
     */
    fun setCheckOnItem() {

        for (i in 0 until paymentDetailsViewModel!!.listData.size) {
            if (i == 0) {
                paymentDetailsViewModel!!.listData[i] = CardsItem(
                    paymentDetailsViewModel!!.listData[i].expirationYear,
                    paymentDetailsViewModel!!.listData[i].last4,
                    paymentDetailsViewModel!!.listData[i].lastUpdated,
                    paymentDetailsViewModel!!.listData[i].maskedNumber,
                    paymentDetailsViewModel!!.listData[i].cardholderName,
                    paymentDetailsViewModel!!.listData[i].cardType,
                    paymentDetailsViewModel!!.listData[i].typeImage,
                    paymentDetailsViewModel!!.listData[i].expirationMonth,
                    paymentDetailsViewModel!!.listData[i].expirationDate,
                    paymentDetailsViewModel!!.listData[i].source,
                    true
                )
                println("TRASACTION TYPE----" + paymentDetailsViewModel!!.listData[i].source)
                if (paymentDetailsViewModel!!.listData[i].source == "braintree") {
                    transectionType = 1
                } else {
                    transectionType = 5
                }
            } else {
                paymentDetailsViewModel!!.listData[i] = CardsItem(
                    paymentDetailsViewModel!!.listData[i].expirationYear,
                    paymentDetailsViewModel!!.listData[i].last4,
                    paymentDetailsViewModel!!.listData[i].lastUpdated,
                    paymentDetailsViewModel!!.listData[i].maskedNumber,
                    paymentDetailsViewModel!!.listData[i].cardholderName,
                    paymentDetailsViewModel!!.listData[i].cardType,
                    paymentDetailsViewModel!!.listData[i].typeImage,
                    paymentDetailsViewModel!!.listData[i].expirationMonth,
                    paymentDetailsViewModel!!.listData[i].expirationDate,
                    paymentDetailsViewModel!!.listData[i].source,
                    false
                )
            }

        }
        val rcly_card = findViewById<RecyclerView>(R.id.rcly_card)
        rcly_card.adapter!!.notifyDataSetChanged()
    }

    /**
     * The first card nonce starts 3D Secure and sets the flag. The nonce delivered after
     * verification, or any nonce that is not a card, takes the else path: it is saved in
     * nonceBraintree3D and the flag is cleared.
     */
    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
        super.onPaymentMethodNonceCreated(paymentMethodNonce)
        // 3D Secure is requested only once, and only for card nonces.
        if (!mThreeDSecureRequested && paymentMethodNonce is CardNonce) {
            mThreeDSecureRequested = true

            ThreeDSecure.performVerification(mBraintreeFragment, threeDSecureRequest(paymentMethodNonce)) { request, lookup ->
                // Continue verification with the request received from the lookup
                ThreeDSecure.continuePerformVerification(mBraintreeFragment, request, lookup)
            }
        } else {
            if (paymentMethodNonce.nonce != null) {

                nonceBraintree3D = paymentMethodNonce.nonce
            }
            mThreeDSecureRequested = false

        }
    }

    /**
     * Creates the BraintreeFragment that performVerification uses. An invalid authorization is
     * passed to onError and shown as a toast instead of being thrown.
     */
    override fun onAuthorizationFetched() {
        try {
            mBraintreeFragment = BraintreeFragment.newInstance(this, mAuthorization)

        } catch (exception: InvalidArgumentException) {
            onError(exception)
        }

    }

    /**
     * Builds a fixed verification request. The amount "1", billing address, email and account ID
     * are constants, version 2 is requested, and a toolbar customisation sets the header text,
     * colours, button text and font size. The cast to CardNonce throws for other nonce types, so
     * callers have to check for CardNonce first, as onPaymentMethodNonceCreated does.
     */
    private fun threeDSecureRequest(paymentMethodNonce: PaymentMethodNonce?): ThreeDSecureRequest {
        val postalAddress = ThreeDSecurePostalAddress()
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
            .accountId("account-id")
        val toolbarCustomization = ToolbarCustomization()
        toolbarCustomization.headerText = "Braintree 3DS Checkout"
        toolbarCustomization.backgroundColor = "#FF5A5F"
        toolbarCustomization.buttonText = "Close"
        toolbarCustomization.textColor = "#222222"
        toolbarCustomization.textFontSize = 18
        val uiCustomization = UiCustomization()
        uiCustomization.toolbarCustomization = toolbarCustomization
        return ThreeDSecureRequest()
            .amount("1")
            .email("test@mail.example")
            .billingAddress(postalAddress)
            .nonce((paymentMethodNonce as CardNonce).nonce)
            .versionRequested("2")
            .additionalInformation(additionalInformation)
            .uiCustomization(uiCustomization)

    }

    override fun reset() {

    }
}
