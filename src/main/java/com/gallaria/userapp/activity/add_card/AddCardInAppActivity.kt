/*
 * Lets the user save a payment card through one of two gateways, chosen by
 * PreferenceConnector.isStripe: a Braintree card form or a Stripe multiline card widget. On the
 * Braintree path, a form submit or the add button calls onPurchase to tokenize the card.
 * onPaymentMethodNonceCreated then either posts the nonce through addCard or first runs 3-D
 * Secure, whose verified nonce comes back to the same callback. On the Stripe path,
 * createCardToken builds a card Source, adds a 3-D Secure source and a confirmation dialog when
 * the card requires it, and finishes in createStripCardToken and addCardStripe. Both paths post to
 * the same backend addCard endpoint and share the card map, the failure counter and one reused
 * progress dialog. They end in a success or failure dialog, and the success dialog can switch the
 * screen from Braintree to Stripe.
 */
package com.gallaria.userapp.activity.add_card

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.Card
import com.braintreepayments.api.ThreeDSecure
import com.braintreepayments.api.UnionPay
import com.braintreepayments.api.dropin.DropInResult
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.ConfigurationListener
import com.braintreepayments.api.interfaces.UnionPayListener
import com.braintreepayments.api.models.Authorization
import com.braintreepayments.api.models.CardBuilder
import com.braintreepayments.api.models.CardNonce
import com.braintreepayments.api.models.Configuration
import com.braintreepayments.api.models.PaymentMethodNonce
import com.braintreepayments.api.models.ThreeDSecureAdditionalInformation
import com.braintreepayments.api.models.ThreeDSecurePostalAddress
import com.braintreepayments.api.models.ThreeDSecureRequest
import com.braintreepayments.api.models.UnionPayCapabilities
import com.braintreepayments.api.models.UnionPayCardBuilder
import com.braintreepayments.cardform.OnCardFormFieldFocusedListener
import com.braintreepayments.cardform.OnCardFormSubmitListener
import com.braintreepayments.cardform.utils.CardType
import com.braintreepayments.cardform.view.CardEditText
import com.braintreepayments.cardform.view.CardForm
import com.cardinalcommerce.shared.userinterfaces.ToolbarCustomization
import com.cardinalcommerce.shared.userinterfaces.UiCustomization
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.BaseBrainActivity
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.NoConnectivityException
import com.gallaria.userapp.retrofit.api_response.add_card_response.AddCardResponse
import com.gallaria.userapp.stripepay.SourceViewModel
import com.gallaria.userapp.stripepay.adapter.SourcesAdapter
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.CardBrand
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams
import com.stripe.android.model.SourceTypeModel
import com.stripe.android.model.Token

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.UnknownHostException

import kotlinx.android.synthetic.main.activity_add_card.*

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

/**
 * Braintree configuration, UnionPay, error and card-form callbacks all arrive through the
 * interfaces listed here.
 */
class AddCardInAppActivity : BaseBrainActivity(), ConfigurationListener,
    UnionPayListener, BraintreeErrorListener, OnCardFormFieldFocusedListener, OnCardFormSubmitListener {

    /**
     * Bundle keys under which onSaveInstanceState stores the 3-D Secure flag, the UnionPay flag
     * and the enrollment id.
     */
    private val EXTRA_THREE_D_SECURE_REQUESTED =
        "com.braintreepayments.demo.EXTRA_THREE_D_SECURE_REQUESTED"
    private val EXTRA_UNIONPAY = "com.braintreepayments.demo.EXTRA_UNIONPAY"
    private val EXTRA_UNIONPAY_ENROLLMENT_ID =
        "com.braintreepayments.demo.EXTRA_UNIONPAY_ENROLLMENT_ID"

    private var mPurchaseButton: Button? = null
    private var mSendSmsButton: Button? = null
    /**
     * Set by onSmsCodeSent and passed to the UnionPay tokenize request together with the SMS code
     * the user typed.
     */
    private var mEnrollmentId: String? = null
    /**
     * Chooses the UnionPay builder over the plain card builder in onPurchase; set or cleared by
     * onCapabilitiesFetched.
     */
    private var mIsUnionPay: Boolean = false
    /**
     * True once 3-D Secure verification has started, so the next nonce delivered to
     * onPaymentMethodNonceCreated is posted instead of verified again; cleared by onError and
     * onCancel.
     */
    private var mThreeDSecureRequested: Boolean = false
    /**
     * Request code matched in onActivityResult to read a Drop-in result.
     */
    private val DROP_IN_REQUEST = 1
    private var mLoading: ProgressDialog? = null
    private var mApiInterface: ApiInterface? = null
    private var mConfiguration: Configuration? = null

    var sandboxToken = ""
    /**
     * Stripe key read from preferences in onCreate and used to initialise PaymentConfiguration.
     */
    var stripeToken = ""
    /**
     * Stripe token id set by createStripCardToken and sent as card_token when Stripe mode is on.
     */
    var card_token = ""
    /**
     * Braintree nonce sent as token_nonce when Stripe mode is off.
     */
    var nonce = ""
    /**
     * Request body for the addCard endpoint, filled by addCard or addCardStripe; entries are
     * overwritten per key and never removed, so the failure dialog's retry resends the same
     * values.
     */
    var card: HashMap<String, String> = HashMap()
    private var dialog: ProgressDialog? = null
    /**
     * Counts failed attempts across nonce creation, gateway errors and non-200 responses; the
     * check runs before the increment, so with counter starting at 0 the fifth failure (counter 4
     * > 3) is the first to set isStripe.
     */
    var counter = 0
    var a: String? = null
    var dialogSuccess: Dialog? = null
    var dialogFail: Dialog? = null
    var keyDel = 0

    /**
     * Return URL given to the Stripe 3-D Secure source in createThreeDSecureSource.
     */
    private companion object {
        @Deprecated("This field is deprecated.")
        private const val RETURN_URL = "stripe://source_activity"
    }

    /**
     * Disposed in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Lazily bound to this activity; each createSource call returns a LiveData that the Stripe
     * flow observes.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[SourceViewModel::class.java]
    }
    private val sourcesAdapter by lazy { SourcesAdapter() }
    private val stripe by lazy { StripeFactory(this).create() }
    private val keyboardController by lazy { KeyboardController(this) }
    /**
     * Snackbar messages attach to the rlmain root layout, so the lazy lookup must run after
     * setContentView.
     */
    private val snackbarController by lazy {
        val rootView = findViewById<RelativeLayout>(R.id.rlmain)
        SnackbarController(rootView)
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_card)

        mCardForm.setOnFormFieldFocusedListener(this)
        mCardForm.setOnCardFormSubmitListener(this)

        // The Stripe key is read from preferences, and Stripe's PaymentConfiguration is
        // initialised only when that key is non-empty.
        stripeToken = PreferenceConnector.readString(this, "paymentTokenStrip", "")!!
        if (stripeToken != null && stripeToken != "") {
            PaymentConfiguration.init(this, stripeToken)
        }

        Log.e("stripeToken----", stripeToken)
        Log.e("sandboxToken---", sandboxToken)

        topHeader.findViewById<TextView>(R.id.toolbar_title).text = "Add Card"
        if (mIsUnionPay) {
            btnAddCard.visibility = View.VISIBLE
        }

        // Shows only the widgets of the active gateway; successDialog repeats the same switch when
        // it moves the screen to Stripe.
        if (PreferenceConnector.isStripe) {
            mCardForm.visibility = View.GONE
            card_multiline_widget.visibility = View.VISIBLE
            llstripe.visibility = View.VISIBLE
            llbraintree.visibility = View.GONE

        } else {

            mCardForm.visibility = View.VISIBLE
            card_multiline_widget.visibility = View.GONE
            llstripe.visibility = View.GONE
            llbraintree.visibility = View.VISIBLE
        }

        // The add button starts the Stripe flow when a widget card is present, or the Braintree
        // flow when the card form validates; otherwise it does nothing.
        btnAddCard.setOnClickListener {
            Log.e("ADD CARD--------", sandboxToken)
            if (PreferenceConnector.isStripe) {
                if (card_multiline_widget.card != null) {
                    createCardToken()
                }
            } else {
                if (mCardForm.isValid) {
                    onPurchase()
                }
            }
        }
        // Retrofit client built once here and used by both addCard and addCardStripe.
        mApiInterface = AppClient().getClient(this@AddCardInAppActivity)!!.create(ApiInterface::class.java)

        //topHeader
        topHeader.findViewById<LinearLayout>(R.id.lay_left).setOnClickListener {
            // When the dashboard flag is set, it is cleared and the dashboard is restarted on top
            // of a cleared back stack; otherwise the screen simply closes.
            if (PreferenceConnector.DASHBOARD) {
                PreferenceConnector.DASHBOARD = false
                val intent1 = Intent(this@AddCardInAppActivity, DashboardActivity::class.java)
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent1)
                finish()
            } else {
                onBackPressed()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the 3-D Secure flag, the UnionPay flag and the enrollment id into the state
        // bundle.
        outState.putBoolean(EXTRA_THREE_D_SECURE_REQUESTED, mThreeDSecureRequested)
        outState.putBoolean(EXTRA_UNIONPAY, mIsUnionPay)
        outState.putString(EXTRA_UNIONPAY_ENROLLMENT_ID, mEnrollmentId)
    }

    /**
     * Stores the gateway configuration, which onCardFormFieldFocused and onCapabilitiesFetched
     * dereference with !!, and builds the form so that CVV is required only when the configuration
     * has a CVV challenge.
     */
    override fun onConfigurationFetched(configuration: Configuration) {
        mConfiguration = configuration
        mCardForm.cardRequired(true)
            .cardholderName(CardForm.FIELD_REQUIRED)
            .expirationRequired(true)
            .cvvRequired(configuration.isCvvChallengePresent)
            .actionLabel("purchase")
            .setup(this)
    }

    /**
     * Card type last detected from the typed number; onPaymentMethodNonceCreated reads it with !!,
     * so a focus change must have set it before a nonce arrives.
     */
    private var mCardType: CardType? = null

    /**
     * Runs when focus moves to any field that is not the card number field. If a number is present
     * and its detected type differs from the stored one, the new type is stored. UnionPay
     * capabilities are then fetched when the configuration enables UnionPay and the authorization
     * is not a tokenization key. For example, typing a Visa number and moving to the expiry field
     * stores VISA once, and later focus changes with the same number skip the fetch.
     */
    override fun onCardFormFieldFocused(field: View?) {

        if (mBraintreeFragment == null) {
            return
        }

        if (field !is CardEditText) {
            if (!TextUtils.isEmpty(mCardForm.cardNumber)) {
                val cardType = CardType.forCardNumber(mCardForm.cardNumber)

                if (mCardType != cardType) {
                    mCardType = cardType

                    if (mConfiguration!!.unionPay.isEnabled && !Authorization.isTokenizationKey(
                            sandboxToken
                        )
                    ) {
                        UnionPay.fetchCapabilities(
                            mBraintreeFragment, mCardForm.cardNumber
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears the SMS code UI and rebuilds the form for the fetched card. An unsupported UnionPay
     * card gets a number error and stops here. A supported one requires CVV and a mobile number,
     * resets the enrollment id and shows the send-SMS button. Other cards use the configuration's
     * CVV and postal-code rules and clear any typed CVV when CVV is not required.
     */
    override fun onCapabilitiesFetched(capabilities: UnionPayCapabilities) {
        mSmsCodeContainer!!.visibility = View.GONE
        mSmsCode.setText("")
        if (capabilities.isUnionPay) {
            if (!capabilities.isSupported) {
                mCardForm.setCardNumberError("Card not accepted")
                return
            }

            mIsUnionPay = true
            mEnrollmentId = null
            mCardForm.cardRequired(true)
                .cardholderName(CardForm.FIELD_REQUIRED)
                .expirationRequired(true)
                .cvvRequired(true)
                .postalCodeRequired(mConfiguration!!.isPostalCodeChallengePresent)
                .mobileNumberRequired(true)
                .actionLabel("purchase")
                .setup(this)
            mSendSmsButton!!.visibility = View.VISIBLE

        } else {
            mIsUnionPay = false
            mCardForm.cardRequired(true)
                .cardholderName(CardForm.FIELD_REQUIRED)
                .expirationRequired(true)
                .cvvRequired(mConfiguration!!.isCvvChallengePresent)
                .postalCodeRequired(mConfiguration!!.isPostalCodeChallengePresent)
                .mobileNumberRequired(false)
                .actionLabel("purchase")
                .setup(this)
            if (!mConfiguration!!.isCvvChallengePresent) {
                etCardCVV.setText("")
            }
        }
    }

    /**
     * The enrollment id is kept for tokenizing; if an SMS code is needed the code field is shown
     * for the user, otherwise the form is submitted right away.
     */
    override fun onSmsCodeSent(enrollmentId: String?, smsCodeRequired: Boolean) {
        mEnrollmentId = enrollmentId

        if (smsCodeRequired) {
            mSmsCodeContainer!!.visibility = View.VISIBLE
        } else {
            onCardFormSubmit()
        }
    }

    /**
     * Form submit, including the keyboard action, follows the same path as the Braintree branch of
     * the add button.
     */
    override fun onCardFormSubmit() {
        onPurchase()
    }

    @SuppressLint("SetTextI18n")
    private fun successDialog() {
        dialogSuccess = Dialog(this)
        dialogSuccess!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSuccess!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogSuccess!!.setCancelable(false)
        dialogSuccess!!.setContentView(R.layout.dialog_add_card_success)
        val btnContinue = dialogSuccess!!.findViewById(R.id.btnSuccessOkay) as RelativeLayout

        btnContinue.setOnClickListener {
            if (PreferenceConnector.isStripe) {
                PreferenceConnector.isStripe = false
                dialogSuccess!!.dismiss()
                if (PreferenceConnector.DASHBOARD) {
                    PreferenceConnector.DASHBOARD = false
                    val intent1 = Intent(this@AddCardInAppActivity, DashboardActivity::class.java)
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent1)
                    finish()
                } else {
                    onBackPressed()
                    finish()
                }
            } else {
                PreferenceConnector.isStripe = true
                dialogSuccess!!.dismiss()
                if (PreferenceConnector.isStripe) {
                    mCardForm.visibility = View.GONE
                    card_multiline_widget.visibility = View.VISIBLE
                    llstripe.visibility = View.VISIBLE
                    llbraintree.visibility = View.GONE
                } else {
                    mCardForm.visibility = View.VISIBLE
                    card_multiline_widget.visibility = View.GONE
                    llstripe.visibility = View.GONE
                    llbraintree.visibility = View.VISIBLE
                }
            }
        }
        dialogSuccess!!.show()
    }

    /**
     * Builds a cancelable failure dialog. Try Again resends the current card map through the
     * request that matches the active mode, then closes the dialog.
     */
    private fun failDialog() {
        dialogFail = Dialog(this)
        dialogFail!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFail!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogFail!!.setCancelable(true)
        dialogFail!!.setContentView(R.layout.dialog_add_card_fail)
        val btnTryAgain = dialogFail!!.findViewById(R.id.btnTryAgain) as RelativeLayout

        btnTryAgain.setOnClickListener {
            if (PreferenceConnector.isStripe) {
                addCardStripe()
            } else {
                addCard()
            }
            dialogFail!!.dismiss()
        }
        dialogFail!!.show()
    }

    /**
     * UnionPay cards are tokenized with the SMS code and enrollment id; other cards go through
     * Card.tokenize with the form values. Either result arrives in onPaymentMethodNonceCreated or
     * onError.
     */
    fun onPurchase() {
        if (mIsUnionPay) {
            val unionPayBuilder = UnionPayCardBuilder().cardNumber(mCardForm.cardNumber)
                .expirationMonth(mCardForm.expirationMonth)
                .expirationYear(mCardForm.expirationYear)
                .cvv(mCardForm.cvv)
                .smsCode(mSmsCode.text.toString())
                .enrollmentId(mEnrollmentId)

            UnionPay.tokenize(mBraintreeFragment, unionPayBuilder)
        } else {
            val builder =
                CardBuilder().cardNumber(mCardForm.cardNumber).validate(false)
                    .expirationMonth(mCardForm.expirationMonth)
                    .expirationYear(mCardForm.expirationYear).cvv(mCardForm.cvv)
                    .postalCode(mCardForm.postalCode)
            // Only the plain card path starts the timed progress dialog.
            showProgress()
            Card.tokenize(mBraintreeFragment, builder)
        }
    }

    /**
     * Routes a freshly tokenized nonce. AMEX cards are posted directly. Other cards are posted
     * when 3-D Secure was already requested or the nonce is not a CardNonce; otherwise
     * verification starts and its verified nonce re-enters here with the flag set, so it takes the
     * posting branch. A null nonce posts nothing and only counts toward the switch to Stripe.
     */
    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
        super.onPaymentMethodNonceCreated(paymentMethodNonce)
        System.out.println("AMERICAN CARD--------" + paymentMethodNonce.getNonce())
        System.out.println("AMERICAN CARD--------" + mCardType!!.name)

        if (mCardType!!.name.equals("AMEX")) {
            System.out.println("2D AMERICAN CARD--------" + paymentMethodNonce.getNonce())
            if (paymentMethodNonce.getNonce() != null) {
                nonce = paymentMethodNonce.getNonce()
                addCard()

            } else {
                if (counter > 3) {
                    PreferenceConnector.isStripe = true
                }
                counter++
            }

        } else {
            if (mThreeDSecureRequested || paymentMethodNonce !is CardNonce) {
                System.out.println("2D AMERICAN CARD--------" + paymentMethodNonce.getNonce())
                if (paymentMethodNonce.getNonce() != null) {
                    nonce = paymentMethodNonce.getNonce()
                    addCard()
                } else {
                    if (counter > 3) {
                        PreferenceConnector.isStripe = true
                    }
                    counter++
                }

            } else {
                System.out.println("3D AMERICAN CARD--------" + paymentMethodNonce.getNonce())
                nonce = paymentMethodNonce.getNonce()
                mThreeDSecureRequested = true
                // The lookup callback continues verification at once, with no screen of its own
                // between the lookup and the challenge.
                ThreeDSecure.performVerification(
                    mBraintreeFragment, threeDSecureRequest(
                        paymentMethodNonce
                    )
                ) { request, lookup ->
                    ThreeDSecure.continuePerformVerification(
                        mBraintreeFragment, request, lookup
                    )
                }
            }
        }
    }

    /**
     * Timer that limits how long the tokenize progress dialog stays up.
     */
    private var progressTimer: CountDownTimer? = null

    /**
     * Any running timer is cancelled first, so only one runs at a time. A new 5-second timer with
     * 1-second ticks then calls showDialog on each tick, which only re-shows the single shared
     * dialog, and hides it on finish. The dialog is therefore dismissed after about 5 seconds
     * whether or not tokenizing has finished.
     */
    fun showProgress() {
        progressTimer?.cancel()
        progressTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                showDialog()
            }

            override fun onFinish() {
                hideDialog()
            }
        }
        progressTimer!!.start()
    }

    /**
     * The cast holds because the only caller reaches here after checking that the nonce is a
     * CardNonce. The request asks for 3-D Secure version 2 with a fixed amount of "1", fixed
     * billing details and toolbar styling for the challenge screen.
     */
    private fun threeDSecureRequest(paymentMethodNonce: PaymentMethodNonce): ThreeDSecureRequest {
        val cardNonce = paymentMethodNonce as CardNonce
        val billingAddress = ThreeDSecurePostalAddress()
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
        toolbarCustomization.setHeaderText("Braintree 3DS Checkout")
        toolbarCustomization.setBackgroundColor("#FF5A5F")
        toolbarCustomization.setButtonText("Close")
        toolbarCustomization.setTextColor("#222222")
        toolbarCustomization.setTextFontSize(18)

        val uiCustomization = UiCustomization()
        uiCustomization.setToolbarCustomization(toolbarCustomization)

        return ThreeDSecureRequest()
            .amount("1")
            .email("test@mail.example")
            .billingAddress(billingAddress)
            .nonce(cardNonce.nonce)
            .versionRequested("2")
            .additionalInformation(additionalInformation)
            .uiCustomization(uiCustomization)
    }

    /**
     * Once authorization is available, a BraintreeFragment is created from it; creation failure is
     * routed into onError, which shows the failure dialog.
     */
    override fun onAuthorizationFetched() {
        hideDialog()
        try {
            mBraintreeFragment = BraintreeFragment.newInstance(this, mAuthorization)
        } catch (e: InvalidArgumentException) {
            // BraintreeFragment creation exception
            onError(e)
        }
    }

    /**
     * Resetting the flag makes the next card nonce go through 3-D Secure again; the error also
     * counts as a failure.
     */
    override fun onError(error: Exception) {
        mThreeDSecureRequested = false
        println("AMERICAN CARD:------" + error)
        counter++
        failDialog()
    }

    /**
     * A cancelled verification clears the flag, so a retry starts verification again.
     */
    override fun onCancel(requestCode: Int) {
        mThreeDSecureRequested = false
        "Authentication Cancelled".toast(this)
    }

    /**
     * Stripe mode sends customer_type "5" with the Stripe token, and Braintree mode sends "1" with
     * the nonce. The request is sent with the stored apiKey and answered on the main thread. A 200
     * status records is_card_added and shows the success dialog. A response with a null status
     * only hides the progress dialog.
     */
    fun addCard() {
        if (PreferenceConnector.isStripe) {
            card["customer_type"] = "5"
            card["card_token"] = card_token
        } else {
            card["customer_type"] = "1"
            card["token_nonce"] = nonce
        }
        showDialog()
        val userKey = PreferenceConnector.readString(this, "apiKey", "")
        println("NONCE--------$nonce")

        mApiInterface?.addCard(card, userKey!!)!!
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<AddCardResponse>() {
                override fun onNext(t: AddCardResponse) {
                    hideDialog()
                    if (t.status != null) {
                        if (t.status == 200) {
                            PreferenceConnector.writeBoolean(this@AddCardInAppActivity, "is_card_added", true)
                            successDialog()
                        } else {
                            // After more than three earlier failures, the screen switches to
                            // Stripe and restarts itself so that onCreate lays out the Stripe
                            // widget. The message toast and failure dialog still run for this
                            // response.
                            if (counter > 3) {
                                PreferenceConnector.isStripe = true
                                finish()
                                startActivity(Intent(this@AddCardInAppActivity, AddCardInAppActivity::class.java))
                            }
                            counter++
                            t.message!!.toast(this@AddCardInAppActivity)
                            println("AMERICAN CARD:------ ")
                            failDialog()
                        }
                    }
                }

                // Each transport error hides the progress dialog. Connectivity and connect errors
                // toast their own message, and an unknown host shows the network-unavailable
                // string.
                override fun onError(e: Throwable) {
                    hideDialog()
                    if (e is HttpException) {
                        val body = e.response()!!.errorBody()
                        val errorResponse = body!!.string()
                        try {
                            JSONObject(errorResponse).optString("message")
                        } catch (exception: JSONException) {
                        }
                    } else {
                        if (e is NoConnectivityException) {
                            val message = e.message
                            message!!.toast(this@AddCardInAppActivity)

                        } else {
                            if (e is UnknownHostException) {
                                getString(R.string.network_unavailable).toast(this@AddCardInAppActivity)

                            } else {
                                if (e is ConnectException) {
                                    val message = e.message
                                    message!!.toast(this@AddCardInAppActivity)
                                }
                            }
                        }
                    }
                }

                override fun onComplete() {
                }
            })
    }

    @SuppressLint("SetTextI18n")
    fun addCardStripe() {
        if (PreferenceConnector.isStripe) {
            card["customer_type"] = "5"
            card["card_token"] = card_token
        } else {
            card["customer_type"] = "1"
            card["token_nonce"] = nonce
        }
        showDialog()
        val apikey = PreferenceConnector.readString(this, "apiKey", "")

        mApiInterface?.addCard(card, apikey!!)!!.
        subscribeOn(Schedulers.newThread()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribeWith(object : DisposableObserver<AddCardResponse>() {
                override fun onNext(t: AddCardResponse) {
                    hideDialog()
                    if (t.status != null) {
                        if (t.status == 200) {
                            if (!PreferenceConnector.isStripe) {
                                PreferenceConnector.isStripe = true
                            }
                            successDialog()
                        } else {
                            t.message!!.toast(this@AddCardInAppActivity)
                            failDialog()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    if (e is HttpException) {
                        val body = e.response()!!.errorBody()
                        val errorResponse = body!!.string()
                        try {
                            JSONObject(errorResponse).optString("message")
                        } catch (exception: JSONException) {
                        }
                    } else {
                        if (e is NoConnectivityException) {
                            val message = e.message
                            message!!.toast(this@AddCardInAppActivity)

                        } else {
                            if (e is UnknownHostException) {
                                getString(R.string.network_unavailable).toast(this@AddCardInAppActivity)

                            } else {
                                if (e is ConnectException) {
                                    val message = e.message
                                    message!!.toast(this@AddCardInAppActivity)
                                }
                            }
                        }
                    }
                }

                override fun onComplete() {
                }
            })
    }

    private fun showSnackbar(text: String) {
        snackbarController.show(text)
    }


    /**
     * Cancelling the timer stops its ticks from re-showing the dialog after the activity is gone.
     */
    override fun onDestroy() {
        progressTimer?.cancel()
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * One progress dialog is created on first use and reused afterwards; hideDialog only dismisses
     * it, so later calls show the same instance.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }

    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * The progress dialog is shown before the Stripe source request; the steps that follow hide it
     * on their success and error callbacks.
     */
    fun createCardToken() {
        showDialog()
        val cardSource = card_multiline_widget.card
        if (cardSource != null) {
            createCardSource(cardSource)
        } else {
            showSnackbar("Enter a valid card.")
        }
    }

    /**
     * Creates a Stripe token from the widget's card, then stores the token id and posts it through
     * addCardStripe; token errors are only logged after hiding the progress dialog.
     */
    fun createStripCardToken() {
        val card = card_multiline_widget.card!! // assume card is valid
        stripe.createCardToken(card, callback = object : ApiResultCallback<Token> {
            override fun onSuccess(token: Token) {
                hideDialog()
                card_token = token.id
                addCardStripe()
                Log.e("StripeExample----", card_token)
            }

            override fun onError(e: Exception) {
                hideDialog()
                Log.e("StripeExample", "Error while creating card token", e)
            }
        })
    }


    /**
     * A Drop-in result's nonce is posted straight through addCard. Otherwise, when the result
     * belongs to Stripe source authentication, the authenticated source is fetched. Any redirect
     * status other than "pending" (compared ignoring case) leads on to token creation, while
     * "pending" is reported as cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DROP_IN_REQUEST) {
            val result = data!!.getParcelableExtra<DropInResult>(DropInResult.EXTRA_DROP_IN_RESULT)
            val nonce = result!!.getPaymentMethodNonce()!!.getNonce()
            this.nonce = nonce
            addCard()
        } else {
            if (data != null) {
                if (stripe.isAuthenticateSourceResult(requestCode, data)) {
                    stripe.onAuthenticateSourceResult(
                        data,
                        object : ApiResultCallback<Source> {
                            override fun onSuccess(source: Source) {
                                hideDialog()
                                val threeDSecureStatus = getRedirectStatus(source)

                                if (!threeDSecureStatus.equals("pending", false)) {
                                    /* 3D-secure success */
                                    createStripCardToken()

                                } else {
                                    /* 3D-secure failed */
                                    "Authentication Cancelled".toast(this@AddCardInAppActivity)
                                }
                            }

                            override fun onError(e: Exception) {
                                hideDialog()
                                showSnackbar(e.message.orEmpty())
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Uses the redirect's status text when the source has one, and otherwise the card's 3-D Secure
     * status. The cast assumes a card source.
     */
    private fun getRedirectStatus(source: Source): String {
        var threeDSecureState: String?
        if (source.redirect != null) {
            threeDSecureState = source.redirect!!.status?.toString()
            if (threeDSecureState != null) {
                return threeDSecureState
            }
        }
        threeDSecureState =
            (source.sourceTypeModel as SourceTypeModel.Card).threeDSecureStatus.toString()
        return threeDSecureState
    }

    private var alertDialog: AlertDialog? = null
    /**
     * Any dialog held in alertDialog is dismissed and dropped when the activity pauses.
     */
    override fun onPause() {
        alertDialog?.dismiss()
        alertDialog = null
        super.onPause()
    }

    /**
     * The widget is disabled while the source request runs and re-enabled when the result arrives,
     * so the card cannot be edited mid-request. A failure shows its message in a snackbar.
     */
    private fun createCardSource(card: com.stripe.android.model.Card) {
        keyboardController.hide()
        card_multiline_widget.isEnabled = false
        val params = SourceParams.createCardParams(card)

        viewModel.createSource(params)
            .observe(
                this,
                Observer { result ->
                    card_multiline_widget.isEnabled = true
                    result
                        .onSuccess { onSourceCreated(it) }
                        .onFailure { showSnackbar(it.message.orEmpty()) }
                }
            )
    }

    /**
     * Only a Required 3-D Secure status sends the card through a 3-D Secure source; every other
     * status goes straight to token creation.
     */
    private fun onSourceCreated(source: Source) {
        val cardData = source.sourceTypeModel as SourceTypeModel.Card
        if (SourceTypeModel.Card.ThreeDSecureStatus.Required == cardData.threeDSecureStatus) {
            // 3DS authentication is required for this card
            createThreeDSecureSource(source)
        } else {
            // 3DS authentication is not required for this card
            createStripCardToken()
        }
    }

    /**
     * Creates a 3-D Secure source for the card source id, with amount 100 in the currency's
     * smallest unit and the currency code stored in preferences. A successful result goes to
     * authenticateSource.
     */
    private fun createThreeDSecureSource(source: Source) {
        val currencyVal = PreferenceConnector.readString(this, "currency_value", "")
        val params = SourceParams.createThreeDSecureParams(
            amount = 100L, currency = currencyVal!!,
            returnUrl = RETURN_URL,
            cardId = source.id.orEmpty()
        )
        viewModel.createSource(params)
            .observe(
                this,
                Observer { result ->
                    result
                        .onSuccess { authenticateSource(it) }
                        .onFailure { showSnackbar(it.message.orEmpty()) }
                }
            )
    }

    /**
     * Only the redirect flow opens the confirmation dialog; sources with any other flow are not
     * acted on here.
     */
    private fun authenticateSource(source: Source) {
        when (source.flow) {
            Source.Flow.Redirect -> {
                // Authenticate the user using the redirect data in the source object
                createAuthenticateSourceDialog(source)
            }
            else -> {}
        }
    }

    /**
     * Brand and last four digits are read from the source's type data to build the message. Yes
     * starts Stripe's redirect authentication, which comes back through onActivityResult; No hides
     * the progress dialog and closes this one.
     */
    private fun createAuthenticateSourceDialog(source: Source) {
        val sourceData = source.sourceTypeData ?: emptyMap<Any, Any>()
        val brand = CardBrand.fromCode(sourceData["brand"] as String?)

        val message = getString(
            R.string.authentication_dialog_message,
            brand.displayName,
            sourceData["last4"]
        )

        val authDialog = android.app.AlertDialog.Builder(this).setMessage(message)
            .setCancelable(false)
            .setIcon(brand.icon)
            .setPositiveButton(
                "Yes"
            ) { _, _ ->
                stripe.authenticateSource(this, source)
            }.setNegativeButton(
                "No"
            ) { dialog, _ ->
                hideDialog()
                dialog.cancel()
            }
            .create()
        authDialog.setTitle("Save Card")
        authDialog.show()
    }

    override fun reset() {
    }
}
