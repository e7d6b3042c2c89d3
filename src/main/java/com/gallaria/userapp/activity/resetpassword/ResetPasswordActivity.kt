/*
 * Collects an email and a branch, saves the branch's timezone in preferences and rebuilds the
 * shared API client, then sends a reset-password request. Picking a spinner item writes
 * "app_timezone" and replaces AppClient.mAppClient and AppClient.mApiInterface. The reset button
 * checks both fields and calls resetPasswordApiCall, which reads AppClient.mApiInterface, so the
 * request goes through whatever client the latest selection built. The request runs off the main
 * thread and reports back on it, hiding the progress dialog in both onNext and onError, and its
 * subscription is kept in disposables until onDestroy.
 */
package com.gallaria.userapp.activity.resetpassword

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.US
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.forgotpass.ForgotResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_reset_password.*

class ResetPasswordActivity : AppCompatActivity() {
    // Each request's subscription is added here by doOnSubscribe, so clearing it in onDestroy
    // drops any response still in flight.
    private val disposables = CompositeDisposable()

    // Stays empty until onItemSelected runs; the reset button treats empty as "Invalid branch".
    var spinnerValueReset: String = ""
    // Set anew by every alertDialog call; the OK button dismisses whichever dialog it holds then.
    var dialog4: Dialog? = null
    // Created on the first showDialog call and reused for later requests.
    private var dialog: ProgressDialog? = null

    private var listadapter: List<String>? = null
    private var listadapterReset: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)


        // Order sets the spinner positions: 0 is "UK", 1 is "USA".
        listadapterReset = ArrayList()
        listadapterReset!!.add("UK")
        listadapterReset!!.add("USA")

        val listAdpReset: ArrayAdapter<kotlin.String> =
            ArrayAdapter<kotlin.String>(
                this@ResetPasswordActivity,
                R.layout.row_spinner, listadapterReset!!
            )
        spinnerBranchReset.adapter = listAdpReset
        spinnerBranchReset.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
                // Read from the spinner rather than from position, so the stored value is the
                // item's display text.
                spinnerValueReset = spinnerBranchReset.selectedItem.toString()

                //as we have only two timezone,I have written "contains" checking
                if (spinnerValueReset.contains(US)) {

                    // Any item whose text contains US selects the US timezone, and every other
                    // item selects the UK one.
                    PreferenceConnector.writeString(this@ResetPasswordActivity, "app_timezone",
                        MyApp.US_TIMEZONE)

                } else {
                    PreferenceConnector.writeString(this@ResetPasswordActivity, "app_timezone",
                        MyApp.UK_TIMEZONE)
                }
                //now client will be created based on the timezone user has selected
                AppClient.mAppClient = AppClient().getClient(this@ResetPasswordActivity)
                AppClient.mApiInterface = AppClient.mAppClient?.create(ApiInterface::class.java)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        lay_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        button_reset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The lambda trim strips spaces and control characters, so an input of "   "
                // becomes "" and shows "Invalid email" without a request.
                if (edtUserName_value.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                    Toast.makeText(this@ResetPasswordActivity, "Invalid email", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    if (spinnerValueReset.trim { it <= ' ' }.equals("", ignoreCase = true)) {
                        Toast.makeText(this@ResetPasswordActivity, "Invalid branch", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        // Only the trimmed email is sent; the branch reaches the server through
                        // the client rebuilt on selection.
                        resetPasswordApiCall(edtUserName_value.text.trim().toString())
                    }

                }


            }
        })

    }


    //reset password API call
    fun resetPasswordApiCall(email: String) {
        showDialog()

        val mApiInterface = AppClient.mApiInterface

        var call = mApiInterface?.resetPasswordapi(email)

        // Work runs on a fresh thread while callbacks come back on the main thread, where onNext
        // and onError touch dialogs, toasts and finish().
        call!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : DisposableObserver<ForgotResponse>() {
                override


                fun onNext(v: ForgotResponse) {
                    hideDialog()
                    // Both outcomes show the server message; a missing one shows tryagain on a
                    // failure and nothing on success. Only status 200 closes the screen.
                    if (v.status != 200)
                        toast(v.message ?: getString(R.string.tryagain), this@ResetPasswordActivity)
                    else {
                        toast(v.message.orEmpty(), this@ResetPasswordActivity)

                        finish()


                    }

                }

                // On failure the progress dialog is hidden, a short message is shown, and the user
                // stays on the form.
                override fun onError(e: Throwable) {
                    // Hiding comes first, so the dialog closes even though the error itself is not
                    // shown.
                    hideDialog()
                    Toast.makeText(this@ResetPasswordActivity, "Password reset failed", Toast.LENGTH_SHORT)
                        .show()

                }

                override fun onComplete() {}
            })
    }


    //dialog to show progress
    private fun showDialog() {
        // Reusing one instance keeps repeated taps from stacking several progress dialogs.
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this)
            dialog?.show()
        } else {
            dialog?.show()
        }
    }

    //hide progress dailog
    private fun hideDialog() {
        // Dismisses only; the instance is kept for the next showDialog call.
        if (dialog != null) {
            dialog?.dismiss()
        }

    }


    //alert dialog showing a message with a single button
    fun alertDialog(
        btnText: String,
        buttonbgBorder: Drawable,
        activity: Activity,
        msg: String
    ) {

        // Not cancelable, so back presses and outside taps leave it open and only button_ok closes
        // it.
        dialog4 = Dialog(activity)
        dialog4!!.setCancelable(false)
        dialog4!!.setContentView(R.layout.layout_small_warning)
        val window = dialog4!!.window
        // A transparent window background lets the buttonbgBorder drawable set on lay_warning
        // define the visible shape.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog4!!.findViewById<LinearLayout>(R.id.lay_warning).background = buttonbgBorder

        dialog4!!.findViewById<TextView>(R.id.tvMessage).text = msg
        dialog4!!.findViewById<TextView>(R.id.tv_ok).text = btnText
        dialog4!!.findViewById<LinearLayout>(R.id.button_ok).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {

                dialog4!!.dismiss()


            }
        })
        dialog4!!.show()
    }

    override fun onDestroy() {
        // Clearing before super disposes the pending request, so its callbacks no longer run
        // against a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }
}
