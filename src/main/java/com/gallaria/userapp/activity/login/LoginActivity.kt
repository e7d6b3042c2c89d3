/*
 * Runs the login screen. Email and password are checked here and then passed to LoginViewModel,
 * and Facebook or Google sign-in ends in the view model's socialloginapi call. A UK/USA branch
 * spinner and a hidden dev-mode switch write the "app_timezone" and "dev_toggle" preferences.
 * After each write, the shared AppClient.mAppClient and mApiInterface are rebuilt so later API
 * calls use the chosen settings. The view model's isApiCalling flag shows or hides one reused
 * progress dialog. Google sign-in returns through onActivityResult with request code 10000, and
 * requestAccessToken then trades the server auth code for an access token on a background thread.
 */
package com.gallaria.userapp.activity.login

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProviders

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.US
import com.gallaria.userapp.activity.register.RegisterActivity
import com.gallaria.userapp.activity.resetpassword.ResetPasswordActivity
import com.gallaria.userapp.activity.splash.SplashActivity
import com.gallaria.userapp.databinding.ActivityLoginBinding
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.utilities.SwitchButton
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.error
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

import kotlinx.android.synthetic.main.activity_login.*

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import java.io.IOException

import org.json.JSONObject

class LoginActivity : AppCompatActivity(), LoginCallBack, View.OnTouchListener {
    /**
     * Forwards the bound button tap to the Facebook login_button, so the callback registered in
     * onCreate receives the result.
     */
    override fun onClickFB() {
        login_button.performClick()

    }

     /**
      * finishAffinity finishes this activity and every activity below it in the task that shares
      * its affinity.
      */
     override fun onClickCloseApp() {
        finishAffinity()

}

    /**
     * This screen and the activities under it are finished before RegisterActivity starts.
     */
    override fun onClickRegister() {
        finishAffinity()
        startActivity(Intent(this, RegisterActivity::class.java))
    }

    /**
     * Unlike register, this screen stays on the stack, so going back from reset returns here.
     */
    override fun onClickResetPassword() {
        startActivity(Intent(this, ResetPasswordActivity::class.java))
    }


    /**
     * Public so requestAccessToken, a nested class holding a LoginActivity, can reach the view
     * model through it.
     */
    var activityLoginBinding: ActivityLoginBinding? = null
    private var loginViewModel: LoginViewModel? = null
    private var mCallbackManager: CallbackManager? =  null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Created on first use by showDialog and reused after that; both the isApiCalling observer and
     * requestAccessToken show and hide it.
     */
    private var dialog: ProgressDialog? =  null

    /**
     * Holds the warning dialog last built by alertDialog; each call replaces it.
     */
    var dialog4: Dialog? = null


    /**
     * One ProgressDialog is kept and shown again, so repeated calls never stack several dialogs.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog =  AppUtil.createProgressDialog(this)
            dialog?.show()
        } else {
            dialog?.show()
        }
    }

    /**
     * Does nothing until showDialog has run, because dialog is only assigned there.
     */
    private fun hideDialog() {
        if (dialog != null) {
            dialog?.dismiss()
        }
    }



    /**
     * Static handle to the screen, set in onCreate; each new instance overwrites it.
     */
    companion object{
        lateinit var activity: LoginActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this

        activityLoginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        loginViewModel = ViewModelProviders.of(this)[LoginViewModel::class.java]

        // Binding this activity as the callback routes the layout's click handlers to the
        // LoginCallBack overrides in this class.
        activityLoginBinding!!.viewModel = loginViewModel
        activityLoginBinding!!.callback = this

        // The selected item is matched by substring against the imported US constant, and any item
        // not containing it falls to the UK timezone.
        listadapter = ArrayList()
        listadapter!!.add("UK")
        listadapter!!.add("USA")
        val adapter = ArrayAdapter(this, R.layout.row_spinner, listadapter!!)
        spinnerBranch.adapter = adapter
        // Android spinners also report their initial selection, so the first entry's timezone is
        // written and the client rebuilt when the screen opens.
        spinnerBranch.onItemSelectedListener = (object: AdapterView.OnItemSelectedListener {
             override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                 spinnerValue = spinnerBranch.selectedItem.toString()
                 if (spinnerValue.contains(US)) {
                         PreferenceConnector.writeString(this@LoginActivity, "app_timezone", MyApp.US_TIMEZONE)
                         } else {
                                 PreferenceConnector.writeString(this@LoginActivity, "app_timezone", MyApp.UK_TIMEZONE)
                         }

                 // The client is rebuilt after the preference write; mApiInterface becomes null
                 // when getClient returns null, so its users must expect that.
                 AppClient.mAppClient = AppClient().getClient(this@LoginActivity)
                 AppClient.mApiInterface =  if (AppClient.mAppClient != null) AppClient.mAppClient!!.create(ApiInterface::class.java) else null

                  }

             override fun onNothingSelected(parent: AdapterView<*>) {
             }
    })

        // The callback fires only on changes, so the dialog follows each flip of isApiCalling, not
        // its value at registration.
        activityLoginBinding!!.viewModel!!.isApiCalling.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                error(("------------------------------" + sender!!.toString()))
                // The cast relies on isApiCalling being an ObservableBoolean, which is the only
                // property this callback is added to.
                if ((sender as ObservableBoolean).get()) {
                    showDialog()
                } else {
                    hideDialog()
                }
            }
        })

        val gso = GoogleSignInOptions.DEFAULT_SIGN_IN

        // The same client id string is passed for both the ID token and the server auth code;
        // requestAccessToken later force-unwraps both values.
        mGoogleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.Builder(gso)
                                                .requestIdToken(getString(R.string.google_creds_client_id))
                                                .requestServerAuthCode(getString(R.string.google_creds_client_id)).requestEmail().build())

        // Any earlier Google and Facebook session is ended each time this screen is created, and
        // errors from doing so are swallowed.
        try {
            mGoogleSignInClient!!.signOut()
        } catch (e: Exception) {

        }
        try {
            LoginManager.getInstance().logOut()
        } catch (e: Exception) {
        }
        LoginManager.getInstance().logOut()
        // WEB_ONLY makes Facebook login run in a web dialog instead of an installed app.
        LoginManager.getInstance().loginBehavior = LoginBehavior.WEB_ONLY
        mCallbackManager = CallbackManager.Factory.create()
        login_button.setReadPermissions(listOf("public_profile", "email", "user_birthday"))
        login_button.registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult?) {
                error((result!!.accessToken!!.applicationId))
                error((result.accessToken!!.userId!!))
                // The Graph "me" request asks for profile fields, but its callback ignores
                // jsonObject and sends only the user id and token to socialloginapi.
                val mGraphReques = GraphRequest.newMeRequest(result.accessToken!!) { jsonObject, response ->
                    if (activityLoginBinding!!.viewModel != null) {
                        activityLoginBinding!!.viewModel!!.socialloginapi("facebook", result.accessToken!!.userId!!,
                                result.accessToken!!.token)
                    }
                }
                mGraphReques.parameters.putString("fields", "id,name,email,gender,birthday")
                mGraphReques.executeAsync()
    }
                // Cancel and error only log, so the user gets no message in either case.
                override fun onCancel() {
                }
                override fun onError(e: FacebookException?) {
                    e?.printStackTrace()
                }
        })

        // Chooses between a dev and a live base URL for the region stored in app_timezone. For
        // example, with app_timezone equal to US_TIMEZONE and the switch on, dev_toggle becomes
        // DEV_US_URL and tv_dev_move_active is shown. With the switch off in the same region, it
        // becomes LIVE_US_URL.
        oflineOnlineBtn.setOnCheckedChangeListener(object:SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {

                // The default UK_TIMEZONE means an unset preference takes the UK branch.
                if (PreferenceConnector.readString(this@LoginActivity, "app_timezone", MyApp.UK_TIMEZONE) == MyApp.US_TIMEZONE) {
                    if (isChecked) {
                        tv_dev_move_active.visibility = View.VISIBLE
                        PreferenceConnector.writeString(this@LoginActivity, "dev_toggle", MyApp.DEV_US_URL)
                    } else {
                        tv_dev_move_active.visibility = View.GONE
                        PreferenceConnector.writeString(this@LoginActivity, "dev_toggle", MyApp.LIVE_US_URL)
                    }

                    AppClient.mAppClient = AppClient().getClient(this@LoginActivity)
                    AppClient.mApiInterface =  if (AppClient.mAppClient != null) AppClient.mAppClient!!.create(ApiInterface::class.java) else null

                } else {
                    if (isChecked) {
                        tv_dev_move_active.visibility = View.VISIBLE
                        PreferenceConnector.writeString(this@LoginActivity, "dev_toggle", MyApp.DEV_UK_URL)
                    } else {
                        tv_dev_move_active.visibility = View.GONE
                        PreferenceConnector.writeString(this@LoginActivity, "dev_toggle", MyApp.LIVE_UK_URL)
                    }
                    AppClient.mAppClient = AppClient().getClient(this@LoginActivity)
                    AppClient.mApiInterface  = if (AppClient.mAppClient != null) AppClient.mAppClient!!.create(ApiInterface::class.java) else null
                }
            }
        })
        appiconIm.setOnTouchListener(this)

    }

    /**
     * True while the icon is held; the runnable reads it, so a release before it runs leaves
     * lay_mode hidden.
     */
    var status = false

    /**
     * Created while the activity is being constructed on the main thread, so the runnable runs
     * there and may change views.
     */
    private val handler = Handler()

    // Holding the app icon reveals the developer mode switch
    private val runnable = object : Runnable {
        override fun run() {
            if (status)
                lay_mode.visibility = View.VISIBLE
        }
    }


    /**
     * This returns true for every event, so the icon consumes all touches. ACTION_DOWN schedules
     * the reveal and ACTION_UP cancels it. lay_mode appears only if the icon is still held
     * 1000 ms after the press.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (v) {
            appiconIm -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        status = true
                        // The same runnable is queued twice, once at press time plus 1000 ms and
                        // once after 5000 ms; removeCallbacks on release drops both pending posts.
                        handler.postAtTime(runnable, SystemClock.uptimeMillis() + 1000.toLong())
                        handler.postDelayed(runnable, (5000).toLong())
                    }

                    MotionEvent.ACTION_UP -> {
                        status = false
                        handler.removeCallbacks(runnable)//stop long click
                    }
                }
            }
        }

        return true
    }

    override fun onClick() {
        // Stays 0 only if both fields pass; either field failing blocks the API call.
        var error = 0

        // Each field's error is set or cleared on every tap, so errors from an earlier attempt
        // disappear once fixed.
        if ((edtUserName.text).toString().trim() == "") {
            error = 1
            tilEmail.error =  getString(R.string.emailEmpty)
        } else if (!AppUtil.isEmailValid(edtUserName.text.toString().trim())) {
            error = 1
            tilEmail.error = getString(R.string.emailError)
        } else {
            tilEmail.error =  ""
        }

        if ((edtPassword.text).toString().trim() == "") {
            error = 1
            tilPassword.error = getString(R.string.passwordEmpty)
        } else if (edtPassword.text.toString().trim().length < 6) {
            error = 1
            tilPassword.error = getString(R.string.passwordError)
        } else {
            tilPassword.error = ""
        }

        if (error == 0) {
            if (activityLoginBinding!!.viewModel != null)
                // Both values are trimmed before sending, matching what was validated.
                activityLoginBinding!!.viewModel!!.loginApiCall(edtUserName.text.trim().toString(), edtPassword.text!!.trim().toString())
        }
    }

    override fun onClickGoogle() {
        // Request code 10000 must match the check in onActivityResult.
        mGoogleSignInClient!!.signInIntent.also { startActivityForResult(it, 10000) }
    }

    override fun onBackPressed() {
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }

    override fun onActivityResult(aReqCode: Int, aRetCode: Int, aData: Intent?) {
        // Every result is passed to the Facebook callback manager first, which dispatches
        // login_button results to its registered callback.
        mCallbackManager!!.onActivityResult(aReqCode, aRetCode, aData)
        super.onActivityResult(aReqCode, aRetCode, aData)
        if (aReqCode == 10000) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(aData)
            try {
                // getResult throws ApiException when sign-in failed. That exception, or a null
                // email, name or id hitting the !! unwraps below, lands in the catch and shows the
                // toast.
                val account = task.getResult(ApiException::class.java)!!
                error((account.email.toString() + " "))
                error((account.displayName.toString() + " "))
                error((account.id.toString() + " "))
                // Email, name and id are saved before the token exchange, so they stay stored even
                // if that exchange fails.
                PreferenceConnector.writeString(this, "EMAIL", account.email!!)
                PreferenceConnector.writeString(this, "userName", account.displayName!!)
                PreferenceConnector.writeString(this, "Googleid", account.id!!)
                        requestAccessToken(account, this).execute()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "Google sign in failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Exchanges the Google server auth code for an access token and logs in with it
    class requestAccessToken(aGoogleAccount: GoogleSignInAccount, aContext: LoginActivity) : AsyncTask<Void, Void, String>() {
        /**
         * Set in init from the constructor arguments.
         */
        val googleAccount: GoogleSignInAccount
        val context: LoginActivity
        /**
         * Shows the shared progress dialog before the background work; exceptions are ignored.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            try {
                context.showDialog()
            } catch (e: Exception) {
            }

        }

        /**
         * Runs off the main thread. It posts an authorization_code form with the account's server
         * auth code and ID token, and returns the reply body on success. It returns null on
         * IOException or any non-success status.
         */
        override fun doInBackground(vararg params: Void?): String? {
            val client = OkHttpClient()
            val requestBody: RequestBody = FormBody.Builder().add("grant_type", "authorization_code")
                                    .add("client_id", context.resources.getString(R.string.google_creds_client_id))
                                    .add("client_secret", context.resources.getString(R.string.client_secret)).add("redirect_uri", "")
                                    .add("code", googleAccount.serverAuthCode!!).add("id_token", googleAccount.idToken!!).build()

            val req: Request = Request.Builder().url("https://www.googleapis.com/oauth2/v4/token").post(requestBody).build()

            val response: Response = try {
                client.newCall(req).execute()
            } catch (e: IOException) {
                return null
            }

            // use closes the response on both the success and failure paths.
            return response.use {
                if (!it.isSuccessful) {
                    null
                } else it.body!!.string()
            }
        }

        /**
         * Runs on the main thread. A null result hides the dialog and shows a failure toast.
         * Otherwise access_token is read from the JSON reply and sent to socialloginapi with the
         * provider "google" and the Google account id.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            if (result == null) {
                try { context.hideDialog() } catch (e: Exception) { e.printStackTrace() }
                Toast.makeText(context, "Google sign in failed", Toast.LENGTH_SHORT).show()
                return
            }
            var token = ""
            token = JSONObject(result).getString("access_token")
            println("Req: ,id: " + googleAccount.id!!)
            try {
                context.hideDialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The login call is skipped if the binding has no view model.
            if (context.activityLoginBinding!!.viewModel != null) {
                context.activityLoginBinding!!.viewModel!!.socialloginapi("google", googleAccount.id!!, JSONObject(result).getString("access_token"))
            }
        }
        init {
            googleAccount = aGoogleAccount
            context = aContext
        }
    }

    /**
     * Backing lists for the main and reset spinners, filled with the same two branch names.
     */
    private var listadapter: MutableList<String?>? = null
    private var listadapterReset: MutableList<String?>? = null
    /**
     * Last value chosen in each spinner; spinnerValueReset stays empty until the reset dialog's
     * spinner reports a selection.
     */
    var spinnerValue = ""
    var spinnerValueReset = ""

    /**
     * Builds a reset-password dialog with its own branch spinner. Its button calls
     * resetPasswordApiCall only when the email is non-blank and a branch was chosen, and the
     * dialog stays open on either failure.
     */
    private fun alertDialogReset() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_reset_password)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val edtUserNameValue = dialog.findViewById<View>(R.id.edtUserName) as EditText
        val spinnerBranchReset = dialog.findViewById<View>(R.id.spinnerBranch) as Spinner
        val btnRetryPayment = dialog.findViewById<View>(R.id.btnRetry) as LinearLayout
        btnRetryPayment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // trim { it <= ' ' } strips spaces and control characters before the emptiness
                // check.
                if (!edtUserNameValue.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                    if (!spinnerValueReset.trim { it <= ' ' }.equals("", ignoreCase = true)) {

                            if (activityLoginBinding!!.viewModel != null) {
                                activityLoginBinding!!.viewModel!!.resetPasswordApiCall(edtUserNameValue.text.trim().toString())
                            }

                        // The dialog is dismissed only after a request is attempted, so invalid
                        // input keeps it open with a toast.
                        dialog.dismiss()
                    }else {
                        Toast.makeText(this@LoginActivity,"Invalid branch",Toast.LENGTH_SHORT).show()
                    }
                }else{
                    Toast.makeText(this@LoginActivity,"Invalid email",Toast.LENGTH_SHORT).show()
                }
            }
        })
        dialog.show()
        // The spinner adapter is attached after show(); its initial-selection callback then fills
        // spinnerValueReset and rewrites app_timezone.
        listadapterReset = ArrayList()
        listadapterReset!!.add("UK")
        listadapterReset!!.add("USA")
        val adapter = ArrayAdapter(this, R.layout.row_spinner, listadapterReset!!)
        spinnerBranchReset.adapter = adapter
        spinnerBranchReset.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                spinnerValueReset = spinnerBranchReset.selectedItem.toString()

                // Same region logic as the main spinner; it also rebuilds the shared client right
                // after the write.
                if (spinnerValueReset.contains(US)) {
                    PreferenceConnector.writeString(this@LoginActivity, "app_timezone", MyApp.US_TIMEZONE)
                } else {
                    PreferenceConnector.writeString(this@LoginActivity, "app_timezone", MyApp.UK_TIMEZONE)
                }

                AppClient.mAppClient = AppClient().getClient(this@LoginActivity)
                AppClient.mApiInterface =  if (AppClient.mAppClient != null) AppClient.mAppClient!!.create(ApiInterface::class.java) else null
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
    }
    /**
     * Shows a non-cancelable warning with the given message, button text and background drawable;
     * it closes only through button_ok.
     */
    fun alertDialog(btnText: String, buttonbgBorder: Drawable, activity: Activity, msg: String) {
        // Uses the passed activity as the dialog context, not this screen.
        dialog4 = Dialog(activity)
        dialog4!!.setCancelable(false)
        dialog4!!.setContentView(R.layout.layout_small_warning)
        dialog4!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutBG = dialog4!!.findViewById<View>(R.id.lay_warning) as LinearLayout
        layoutBG.setBackground(buttonbgBorder)
        (dialog4!!.findViewById<View>(R.id.tv_desc) as TextView).text = msg
        (dialog4!!.findViewById<View>(R.id.tv_ok) as TextView).text = btnText
        val btRetry = dialog4!!.findViewById<View>(R.id.button_ok) as LinearLayout
        btRetry.setOnClickListener {
            dialog4!!.dismiss()
        }
        dialog4!!.show()
    }
}
