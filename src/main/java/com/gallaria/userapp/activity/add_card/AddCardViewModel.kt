/*
 * View model for the add-card screen, bound to AddCardInAppActivity. Construction builds the
 * Retrofit ApiInterface and wires the header back arrow to finish the activity, so the activity's
 * layout must already be set. OnClick hands out a listener that tokenizes a fixed test card
 * through Braintree using mBraintreeFragment. Private helpers build a non-cancelable OTP dialog
 * and show or hide one progress dialog.
 */
package com.gallaria.userapp.activity.add_card

import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.BaseObservable
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.Card
import com.braintreepayments.api.models.CardBuilder
import com.gallaria.userapp.R
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.utill.AppUtil
import com.google.android.material.textfield.TextInputLayout

class AddCardViewModel(private var mContext: AddCardInAppActivity, var sandboxToken: String) : BaseObservable() {
    //Declareation variable and Retrofit controller
    var dialogOtp: Dialog? = null
    private var mApiInterface: ApiInterface
    var paymentToken: String? = ""
    var bookingKey: String? = null
    var card = HashMap<String, String?>()

    lateinit var backArrow: ImageView

    private var dialog: ProgressDialog? = null

    var mBraintreeFragment: BraintreeFragment? = null

    /**
     * Only btnVerify is handled; clicks from any other view id fall through the when and do
     * nothing.
     */
    fun OnClick(): View.OnClickListener {
        return View.OnClickListener { v ->
            when (v.id) {
                R.id.btnVerify -> {
                    val cardBuilder = CardBuilder()
                            .cardNumber("4111111111111111")
                            .expirationDate("09/2018");
                    // mBraintreeFragment is passed as is, so it has to be assigned before the
                    // button is tapped.
                    Card.tokenize(mBraintreeFragment, cardBuilder);
                }
            }
        }
    }

    private fun otpDialog() {
        dialogOtp = Dialog(mContext)
        dialogOtp!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogOtp!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogOtp!!.setCancelable(false)
        dialogOtp!!.setContentView(R.layout.dialog_add_card_otp)
        val VarifyOtp: RelativeLayout = dialogOtp!!.findViewById(R.id.btnVarifyOtp)
        val etCode: EditText = dialogOtp!!.findViewById(R.id.etCode)
        val tilCode: TextInputLayout = dialogOtp!!.findViewById(R.id.tilCode)
        VarifyOtp.setOnClickListener {
            // A blank or all-whitespace code sets the error text, and anything else clears it; the
            // dialog stays open in both branches.
            if (etCode.text.toString().trim() == "") {
                tilCode.error = mContext.getString(R.string.codeError)
            } else {
                tilCode.error = ""
            }
        }
        dialogOtp!!.show()
    }

    //Show Progress Dialog
    private fun showDialog() {
        // The progress dialog is created lazily on first use and the same instance is reused on
        // later calls.
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(mContext)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }

    //Hide Progress Dialog
    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }


    /**
     * Runs at construction, so findViewById needs the activity's content view, including topHeader
     * and lay_left, to be in place already.
     */
    init {
        mApiInterface = AppClient().getClient(mContext).create(ApiInterface::class.java)

        //back press
        backArrow = mContext.findViewById<View>(R.id.topHeader).findViewById(R.id.lay_left)
        backArrow.setOnClickListener { mContext.finish() }
    }
}
