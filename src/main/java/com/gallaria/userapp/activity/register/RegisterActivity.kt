/*
 * Handles sign-up in three ways: a form, Facebook login and Google sign-in. The form checks every
 * field locally before calling RegisterViewModel.registerapiCall. Both social paths end in
 * setPhoneManually, which asks for a phone number and then calls socialregisterapi with the
 * provider type, the user id, an access token and the email. Facebook supplies its token directly
 * and asks for an email in a dialog when the profile has none. Google returns a server auth code,
 * and requestAccessToken swaps it for a token on a background thread before the phone dialog
 * opens. onCreate must run first, since it builds the binding, the sign-in clients and the
 * callback manager that onActivityResult uses.
 */
package com.gallaria.userapp.activity.register

import android.app.ProgressDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.login.LoginActivity
import com.gallaria.userapp.activity.splash.SplashActivity
import com.gallaria.userapp.databinding.ActivityRegisterBinding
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
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.synthetic.main.activity_register.*
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Request code for the Google sign-in result. onClickGoogle and onActivityResult use the same
 * value, 10000, as a literal.
 */
const val RC_SIGN_IN = 10000

class RegisterActivity : AppCompatActivity(), RegisterCallBack {

    lateinit var alertDialogEmail: AlertDialog
     lateinit var alertDialog: AlertDialog
    private var activityRegisterBinding: ActivityRegisterBinding? = null
    private var registerViewModel: RegisterViewModel? = null
    companion object {
        /**
         * Set in onCreate to the newest instance, which makes the current screen reachable
         * statically.
         */
        lateinit var activity: RegisterActivity
    }

    override fun onClickCloseApp() {
        finishAffinity()
    }

    override fun onClickLogin() {
        finishAffinity()
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * Every field is checked even after one fails, so all errors show at once. checkRegister
     * records whether any check failed, and only a fully valid form reaches the view model.
     * Setting an error to an empty string clears an earlier message.
     */
    override fun onClickRegister() {
        var checkRegister = false
        if (edtUserName.text.toString().trim() == "") {
            tilUserName.error = this.getString(R.string.nameEmpty)
            checkRegister = true
        } else {
            tilUserName.error = ""
        }

        if (edtSurname.text.toString().trim() == "") {
            tilSurname.error =  this.getString(R.string.snameEmpty)
            checkRegister = true
        } else {
            tilSurname.error = ""
        }

        if (edtEmail.text.toString().trim() == "") {
            tilEmail.error = this.getString(R.string.emailEmpty)
            checkRegister = true
        }
        else
        {
            if (!AppUtil.isEmailValid( edtEmail.text.toString().trim())) {
                tilEmail.error = this.getString(R.string.emailError)
                checkRegister = true
            }
            else{
                tilEmail.error = ""
            }
        }

        if (edtPassword.text.toString().trim() == "") {
            tilPassword.error = this.getString(R.string.passwordEmpty)
            checkRegister = true
        }
        else
        {
            // Length is measured after trimming. A 6-character password passes, while "12345" or "
            // 12345 " fails.
            if (edtPassword.text.toString().trim().length<6) {
                tilPassword.error = this.getString(R.string.passwordError)
                checkRegister = true
            }
            else{
                tilPassword.error = ""
            }
      }

        if (et_phone.text.toString().trim() == "") {
            tilPhone.error = this.getString(R.string.phoneEmpty)
            checkRegister = true
           }
        else{
            // Only the length is checked, not whether the characters are digits. "0123456789"
            // passes and "012345678" fails.
            if (et_phone.text.toString().trim().length<10) {
                tilPhone.error =  this.getString(R.string.phoneError)
                checkRegister = true
            }
            else{
                tilPhone.error =""
            }
        }

        if (!checkRegister) {
            // Values are trimmed here as well, so the view model gets the same strings that were
            // validated.
            activityRegisterBinding!!.viewModel!!.registerapiCall(
                edtEmail.text.trim().toString(),
                edtPassword.text!!.trim().toString(),
                edtUserName.text.trim().toString(),
                edtSurname.text.trim().toString(),
                et_phone.text.trim().toString()
            )
        }
    }

    private var mGoogleSignInClient: GoogleSignInClient? = null

    private var dialog: ProgressDialog? = null

    private var mAccessToken: String? = null
    private var mTokenExpired: Long = 0

    private var mCallbackManager: CallbackManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        activityRegisterBinding = DataBindingUtil.setContentView(this, R.layout.activity_register)
        registerViewModel = RegisterViewModel(this, activityRegisterBinding!!)
        activityRegisterBinding!!.viewModel = registerViewModel
        activityRegisterBinding!!.callBack = this

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_creds_client_id))
            .requestServerAuthCode(getString(R.string.google_creds_client_id))
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        // onActivityResult needs this to hand Facebook login results back to the callback
        // registered below.
        mCallbackManager = CallbackManager.Factory.create()

        // Existing Google and Facebook sessions are ended first, so each registration asks for an
        // account again. Any failure is ignored.
        try {
            mGoogleSignInClient!!.signOut()
        }catch (e:Exception){

        }
        try {
            LoginManager.getInstance().logOut()
        }catch (e:Exception){

        }

        LoginManager.getInstance().logOut()
        // WEB_ONLY makes Facebook login run in a web dialog rather than through the installed app.
        LoginManager.getInstance().loginBehavior = LoginBehavior.WEB_ONLY
        login_button = findViewById<View>(R.id.login_button) as LoginButton
        // The requested permissions decide which profile fields the Graph request below can
        // return.
        login_button.setReadPermissions(listOf("public_profile", "email", "user_birthday"))
        // Callback registration
        login_button.registerCallback(mCallbackManager, object : FacebookCallback<LoginResult?> {
            override fun onSuccess(loginResult: LoginResult?) {
                val AppId = loginResult!!.accessToken!!.applicationId
                error(AppId)
                val userId = loginResult.accessToken!!.userId!!
                error(userId)

                // Asks for the fields set below once executeAsync finishes. If the profile
                // includes an email, it goes straight to the phone dialog; otherwise
                // setEmailmanualyFB asks the user for one.
                val request = GraphRequest.newMeRequest(
                    loginResult.accessToken!!
                ) { json_object, _ ->

                    if (json_object!=null && json_object.has("email")) {
                         setPhoneManually(
                             type = "facebook",
                             socialId = loginResult.accessToken!!.userId!!,
                             accessToken = loginResult.accessToken!!.token,
                             email = json_object.getString("email")
                         )
                    }
                    else{
                        setEmailmanualyFB(loginResult)
                    }
                }
                request.parameters.putString("fields", "id,name,email,gender,birthday")
                request.executeAsync()
            }

            override fun onCancel() {

            }

            override fun onError(exception: FacebookException?) {
                if (exception != null) {
                    exception.printStackTrace()
                }
            }
        })

        // The visible button only clicks the Facebook LoginButton, so that button's permissions
        // and registered callback apply.
        registerWithFb.setOnClickListener {
            login_button.performClick()

        }
    }

    /**
     * Asks for an email when Facebook gave none. A valid entry opens the phone dialog with the
     * Facebook user id and token, and then this dialog closes. alertDialogEmail is assigned before
     * show(), so it is already set when the button can be clicked.
     */
    fun setEmailmanualyFB(loginResult: LoginResult?) {
        val builder = AlertDialog.Builder(this@RegisterActivity, R.style.myDialog)
        val inflater = this@RegisterActivity.layoutInflater
        val view = inflater.inflate(R.layout.dialog_setmail, null)
        builder.setView(view)

        val emailET: EditText = view.findViewById(R.id.emailET)
        val emailtilEmail: TextInputLayout = view.findViewById(R.id.emailtilEmail)

        val facebookSignIn: LinearLayout = view.findViewById(R.id.facebookSignIn)
        facebookSignIn.setOnClickListener {

            if (emailET.text.toString().trim() == "") {
                emailtilEmail.error = this.getString(R.string.emailEmpty)
            }
            else
            {
                if (!AppUtil.isEmailValid( emailET.text.toString().trim())) {
                    emailtilEmail.error = this.getString(R.string.emailError)
                }
                else
                {
                    emailtilEmail.error = ""
                    setPhoneManually(
                        type = "facebook",
                        socialId = loginResult!!.accessToken!!.userId!!,
                        accessToken = loginResult.accessToken!!.token,
                        email = emailET.text.toString()
                    )
                    alertDialogEmail.dismiss()
                }
            }
        }

        alertDialogEmail = builder.create()
        alertDialogEmail.show()

    }
    // facebook login
    private lateinit var login_button: LoginButton
    /**
     * The Facebook callback manager gets every result first. Only a result with code 10000 is
     * treated as a Google sign-in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mCallbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        //getting google login intent
        if (requestCode == 10000) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            GoogleSignIn.getLastSignedInAccount(this@RegisterActivity)
            try {
                // getResult throws ApiException when sign-in failed. The catch only prints the
                // error, so no token exchange starts.
                val account = task.getResult(ApiException::class.java)!!
                error(account.email + " ")
                error(account.displayName + " ")
                // Email, display name and Google id are stored before the token exchange, whatever
                // its outcome.
                PreferenceConnector.writeString(this, "EMAIL", account.email!!)
                PreferenceConnector.writeString(this, "userName", account.displayName!!)
                PreferenceConnector.writeString(this, "Googleid", account.id!!)
                // Starts the background token exchange, and its onPostExecute continues to
                // setPhoneManually.
                requestAccessToken(account, this).execute()
            } catch (e: ApiException) {
                System.out.println("Exception........")
                e.printStackTrace()
            }
        }
    }

    /**
     * AsyncTask that posts the account's server auth code and id token to Google's OAuth token
     * endpoint and returns the response to the activity. An IOException or a non-success response
     * comes back as a description string instead of the body.
     */
    class requestAccessToken(
        val googleAccount: GoogleSignInAccount,
        val context: RegisterActivity
    ) :
        AsyncTask<Void?, Void?, String>() {
        protected override fun doInBackground(vararg params: Void?): String {
            val client: OkHttpClient = OkHttpClient()

            // Exchange the server auth code for an access token
            val formBody: RequestBody = FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("client_id", context.resources.getString(R.string.google_creds_client_id))
                .add("client_secret", context.resources.getString(R.string.client_secret))
                .add("redirect_uri", "")
                .add("code", googleAccount.getServerAuthCode()!!)
                .add("id_token", googleAccount.getIdToken()!!)
                .build()
            val request: Request = Request.Builder()
                .url("https://www.googleapis.com/oauth2/v4/token")
                .post(formBody).build()
            val response = try {
                client.newCall(request).execute()
            } catch (e: IOException) {
                return e.toString()
            }
            // A failed response is closed and its description returned. That text is not JSON, so
            // onPostExecute stops.
            if (!response.isSuccessful) {
                // Request not successful
                response.close()
                return response.toString()
            }
            // If the response was okay, tell the UI Thread to update
            return try {
                response.body!!.string()
            } catch (e: IOException) {
                e.toString()
            }
        }

        /**
         * Shows the activity's progress dialog before the request starts, swallowing any
         * exception.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            try {
                context.showDialog()
            } catch (e: Exception) {
            }
        }

        protected override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            try {
                context.hideDialog()
            } catch (e: Exception) {
            }

            // Anything without an access_token field, such as an error string, ends here silently,
            // after the dialog has been hidden.
            val accessToken = try {
                JSONObject(s).getString("access_token")
            } catch (e: JSONException) {
                return
            }
            // The Google account id becomes the social id, and the exchanged token becomes the
            // access token.
            context.setPhoneManually(
                type = "google",
                socialId = googleAccount.getId()!!,
                accessToken = accessToken,
                email = googleAccount.getEmail()!!
            )

            val id: String = "" + googleAccount.id
            println("id: $id")
        }


    }

    /**
     * Opens the Google account picker, whose result arrives in onActivityResult under code 10000.
     */
    override fun onClickGoogle() {
             val signInIntent: Intent = mGoogleSignInClient!!.getSignInIntent()
            startActivityForResult(signInIntent, 10000)
    }

    /**
     * Last step shared by both social paths. It requires a phone number of at least 10 characters
     * after trimming, then passes all five values to socialregisterapi and closes. alertDialog is
     * assigned before show(), so the click handler can dismiss it.
     */
    fun setPhoneManually(type: String, socialId: String, accessToken: String, email: String) {
        val builder = AlertDialog.Builder(this, R.style.myDialog)
        val inflater = this.layoutInflater
        val view = inflater.inflate(R.layout.dialog_add_phone, null)
        builder.setView(view)
        val et_phone: EditText = view.findViewById(R.id.et_phone)
        val btnSubmit: TextView = view.findViewById(R.id.btnSubmit)
        btnSubmit.setOnClickListener {
            if (et_phone.text.toString().trim() == "") {
                et_phone.error = this.getString(R.string.phoneEmpty)

            }
            else{
                if (et_phone.text.toString().trim().length<10)
                    et_phone.error = this.getString(R.string.phoneError)
                else {
                    et_phone.error = null
                    activityRegisterBinding!!.viewModel?.socialregisterapi(
                        type,
                        socialId,
                        accessToken,
                        email,
                        et_phone.text.toString()
                    )
                    alertDialog.dismiss()
                }
            }
        }
        alertDialog = builder.create()
        alertDialog.show()
    }



    /**
     * Back opens the splash screen and finishes this one, instead of returning to the previous
     * screen.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }

    /**
     * Creates one progress dialog on first use and reuses it on later calls.
     */
    fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }
    /**
     * Does nothing if showDialog never created a dialog.
     */
    fun hideDialog() {
        if (dialog != null) dialog!!.dismiss()
    }

}
