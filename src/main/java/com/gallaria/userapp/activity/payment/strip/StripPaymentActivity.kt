/*
 * Collects card details from a card input widget and confirms a Stripe PaymentIntent whose client
 * secret and publishable key are read from preferences; on success it stores the resulting id in
 * the shared nonceStrip and finishes the screen. The Pay Now button starts confirmation through
 * the lazily built stripe instance, and onActivityResult hands the returned data to stripeObj to
 * read the intent status. A second path builds a card Source through SourceViewModel, asks for 3D
 * Secure through a redirect dialog when the card requires it, and otherwise creates a card token.
 * A single progress dialog is shown when work starts and hidden in the callbacks.
 */
package com.gallaria.userapp.activity.payment.strip

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.add_card.KeyboardController
import com.gallaria.userapp.activity.add_card.SnackbarController
import com.gallaria.userapp.activity.add_card.StripeFactory
import com.gallaria.userapp.activity.passengerluggage.quote
import com.gallaria.userapp.activity.paymentdetails.nonceStrip
import com.gallaria.userapp.stripepay.SourceViewModel
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.gson.GsonBuilder
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.Card
import com.stripe.android.model.CardBrand
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams
import com.stripe.android.model.SourceTypeModel
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.Token
import kotlinx.android.synthetic.main.activity_strip_payment.*
import kotlinx.android.synthetic.main.layout_header.*
import kotlin.math.roundToLong

class StripPaymentActivity : AppCompatActivity() {
    /**
     * Created once by showDialog and reused afterwards; hideDialog only dismisses it and never
     * clears the reference.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Set from the token id in createStripCardToken and copied into nonceStrip.
     */
    var card_token: String = ""
    private var alertDialog: AlertDialog? = null
    /**
     * Rebuilt from paymentTokenKeyStrip on each Pay Now click and used only to read results in
     * onActivityResult, while the confirmation itself goes through stripe.
     */
    lateinit var stripeObj:Stripe
    var nonce: String = ""

    /**
     * Both values are read once in onCreate and must be set before any click handler or
     * onActivityResult touches them.
     */
    lateinit var paymentIntentClientSecret:String
    lateinit var paymentTokenKeyStrip:String

    /**
     * Scoped to this activity, so it outlives configuration changes; each createSource call
     * returns its own LiveData, which is observed separately.
     */
    private val viewModel: SourceViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        ).get(SourceViewModel::class.java)
    }

    /**
     * Built by StripeFactory on first use, and every confirmPayment, createCardToken and
     * authenticateSource call goes through it.
     */
    private val stripe: Stripe by lazy {
        StripeFactory(this).create()
    }

    private val keyboardController: KeyboardController by lazy {
        KeyboardController(this)
    }
    /**
     * This is used to show a snackbar style message.
     */
    private val snackbarController: SnackbarController by lazy {
        SnackbarController(rlmainstrip)
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_strip_payment)

        toolbar_title.text ="Stripe Payment"

        // The !! throws if readString returns null; the defaults are an empty secret and the text
        // token for the key.
        paymentIntentClientSecret = PreferenceConnector.readString(this, "clientsecretstripe", "")!!
        paymentTokenKeyStrip = PreferenceConnector.readString(this, "paymentTokenStrip", "token")!!

            // The progress dialog is shown before the card is checked, so the invalid-card branch
            // has to hide it again.
            btnPayNow.setOnClickListener {
                showDialog()
                val paymentMethodCreateParams = card_widget.paymentMethodCreateParams

                if (paymentMethodCreateParams != null) {
                    val confirmParams = ConfirmPaymentIntentParams
                        .createWithPaymentMethodCreateParams(
                            paymentMethodCreateParams, paymentIntentClientSecret
                        )
                    stripeObj=  Stripe(applicationContext, paymentTokenKeyStrip)

                    // The outcome arrives later in onActivityResult, which hides the dialog.
                    stripe.confirmPayment(this, confirmParams)
                } else {
                    hideDialog()
                    showSnackbar("Enter a valid card.")
                }
            }

        lay_left.setOnClickListener {
            onBackPressed()
        }
    }


    /**
     * Replaces the listener set in onCreate; unlike that one, it shows no progress dialog and does
     * nothing when the card is invalid.
     */
    private fun startCheckout() {

        btnPayNow.setOnClickListener {
            val paymentMethodCreateParams = card_widget.paymentMethodCreateParams

            if (paymentMethodCreateParams != null) {
                val confirmParams = ConfirmPaymentIntentParams
                    .createWithPaymentMethodCreateParams(
                        paymentMethodCreateParams, paymentIntentClientSecret
                    )
                stripeObj=  Stripe(applicationContext, paymentTokenKeyStrip)

                stripe.confirmPayment(this, confirmParams)

            }
        }
    }



    private fun showSnackbar(message: String) {
        snackbarController.show(message)
    }

    /**
     * This callback is used if we create the token from the CardInputWidget
     */
    fun createCardToken() { showDialog()
        // A valid card starts the Source path: createCardSource, then onSourceCreated, then either
        // 3D Secure or a plain token.
        val card = card_widget.card
        if (card != null) {
            createCardSource(card)
        } else {
            showSnackbar("Enter a valid card.")
        }
    }



    /**
     * Reached from onSourceCreated when 3D Secure is not required; it reads the card from the
     * widget again, and card!! throws if the widget now holds no valid card.
     */
    fun createStripCardToken(){

        val card = card_widget.card
        stripe.createCardToken(
            card!!,
            callback = object : ApiResultCallback<Token> {
                override fun onSuccess(result: Token) {
                    hideDialog()
                    card_token = result.id
                    nonceStrip = card_token
                    println("STRIPE NONCE--------" + nonceStrip)


                    finish()

                }

                // On error the failure is only logged and the screen stays open for another
                // attempt.
                override fun onError(e: Exception) {
                    hideDialog()
                    Log.e("StripeExample", "Error while creating card token", e)

                }
            })
    }




    // stripeObj is lateinit and only set when a payment confirmation starts. A result delivered
    // to an instance where it was never set creates it here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!::stripeObj.isInitialized) {
            stripeObj = Stripe(applicationContext, paymentTokenKeyStrip)
        }

        // Handle the result of stripe.confirmPayment
        stripeObj.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                hideDialog()
                val paymentIntent = result.intent
                val status = paymentIntent.status
                // Only a succeeded intent closes the screen. Any other status, such as a declined
                // card, hides the progress dialog, says so and leaves the card entry open.
                if (status == StripeIntent.Status.Succeeded) {

                    val gson = GsonBuilder().setPrettyPrinting().create()

                    // The !! throws if the succeeded intent carries no id.
                    nonceStrip = paymentIntent.id!!
                    println("STRIPE NONCE--------" + nonceStrip)


                    finish()



                } else {

                    println("STRIPE NONCE status--------" +status)
                    showSnackbar("Payment failed.")
                }
            }

            override fun onError(e: java.lang.Exception) {
                hideDialog()
                println("STRIPE Exception NONCE--------" +e)
                // Uses the exception message when present, otherwise a generic text.
                showSnackbar(e.message ?: "Payment failed.")

            }
        })
    }

    /**
     * Prefers the redirect status; without a redirect it falls back to the card's 3D Secure
     * status, and the cast throws if the source is not a card.
     */
    @Suppress("DEPRECATION")
    private fun getRedirectStatus(source: Source): String {
        return source.redirect?.status?.toString()
            ?: (source.sourceTypeModel as SourceTypeModel.Card).threeDSecureStatus.toString()
    }

    /**
     * Dismisses any stored alert before the activity pauses and drops the reference so it is not
     * shown again.
     */
    override fun onPause() {
        alertDialog
            ?.also { it.dismiss() }

        alertDialog = null
        super.onPause()
    }

    /**
     * The keyboard is hidden and the widget disabled while the request runs, so the card cannot
     * change mid-request; the observer re-enables it whether the request succeeds or fails.
     */
    private fun createCardSource(card: Card) {
        keyboardController.hide()

        card_widget.isEnabled = false
        val sourceParams = SourceParams.createCardParams(card)
        viewModel.createSource(sourceParams)
            .observe(this, Observer { result ->

                card_widget.isEnabled = true
                // A created source moves on to onSourceCreated; on failure the exception message,
                // or an empty string, is shown.
                result.getOrNull()?.also { source ->
                    onSourceCreated(source)
                } ?: showSnackbar(result.exceptionOrNull()?.message.orEmpty())
            })
    }
    /**
     * Handles a new Source based on whether or not 3DS is required.
     */
    private fun onSourceCreated(source: Source) {
        // Check here if 3DS is required by the card Source
        val cardSource = source.sourceTypeModel as SourceTypeModel.Card

         // Only the Required status triggers the 3D Secure source; every other status goes
         // straight to token creation.
         if (SourceTypeModel.Card.ThreeDSecureStatus.Required == cardSource.threeDSecureStatus) {
            createThreeDSecureSource(source)
        } else {
            println("STRIPE SOURCE WITHOUT--------"+source)
             createStripCardToken()
        }
    }
    /**
     * When 3DS is required, create a Source whose parent is the Source that represents the card.
     */
    private fun createThreeDSecureSource(source: Source) {
        // The amount is in the currency's smallest unit, e.g. a price of 12.5 becomes 1250. It is
        // rounded to the nearest unit. A null quote or price throws here.
        val sourceParams = SourceParams.createThreeDSecureParams(
            amount = (quote!!.price!! * 100).roundToLong(),
            currency = PreferenceConnector.readString(this,"currency_value","")!!,
            returnUrl = RETURN_URL,
            card = source.id.orEmpty())

        // Unlike createCardSource, this request leaves the widget enabled.
        viewModel.createSource(sourceParams)
            .observe(this, Observer { result ->
                result.getOrNull()?.also { source ->
                    authenticateSource(source)
                } ?: showSnackbar(result.exceptionOrNull()?.message.orEmpty())
            })
    }
    /**
     * Shows the authentication dialog for a [Source] that uses the redirect flow.
     */
    private fun authenticateSource(source: Source) {
        // Only sources that use the redirect flow get the dialog; for any other flow nothing
        // further happens.
        source.flow.takeIf { Source.Flow.Redirect == it }?.run {
            createAuthenticateSourceDialog(source)
        }
    }

    private fun createAuthenticateSourceDialog(source: Source) {
        // Brand and last4 come from the source's type data, which is an empty map when absent.
        val sourceTypeData = source.sourceTypeData.orEmpty()
        val brand = CardBrand.fromCode(sourceTypeData["brand"] as String?)
        val builder = android.app.AlertDialog.Builder(this)
        builder.setMessage(
            getString(
                R.string.authentication_dialog_message,
                brand.displayName,
                sourceTypeData["last4"]
            )
        ).setCancelable(false).setIcon(brand.icon)
            .setPositiveButton("Yes", DialogInterface.OnClickListener { di, i ->
                stripe.authenticateSource(this, source)
            }).setNegativeButton("No", DialogInterface.OnClickListener { dialog, id ->
                hideDialog()
                dialog.cancel()
            })
        val alert = builder.create()
        alert.setTitle("Save Card")
        alert.show()
    }

    /**
     * RETURN_URL is passed as the return target when the 3D Secure source is created.
     */
    companion object {
        @Deprecated("Replace in production application")
        private const val RETURN_URL = "stripe://source_activity"
    }
    /**
     * The first call creates and shows the dialog; later calls show it again only while the
     * activity is not finishing.
     */
    internal fun showDialog() {
        if(dialog == null) {
            dialog = AppUtil.createProgressDialog(this)
            dialog!!.show()
        }
        else{
            if (!isFinishing) {
                dialog!!.show()}
        }
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    private fun hideDialog() {
        dialog?.dismiss()
    }
}
