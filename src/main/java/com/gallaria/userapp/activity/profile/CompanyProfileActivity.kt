/*
 * Shows the company details form and fills it from the client profile request, which is sent with
 * the "apiKey" preference. The update button sends the edited fields back through
 * updateCompanyProfile. Both network calls are subscribed on a new thread and observed on the main
 * thread. One progress dialog is shown before each call and dismissed in onNext or onError. The
 * params map belongs to the activity, so keys put in by one tap or by the fetch stay in it for the
 * next update. A status 200 reply to the update opens the dashboard and finishes this screen.
 */
package com.gallaria.userapp.activity.profile

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.profile.ProfileResponse
import com.gallaria.userapp.retrofit.update.ProfileUpdateResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

import retrofit2.Retrofit

class CompanyProfileActivity : AppCompatActivity() {
    /**
     * Created on the first showDialog call and reused after that, so every request shows and
     * dismisses the same instance.
     */
    private var dialog: ProgressDialog? = null
    private var mAppClient: Retrofit? = null
    private var mApiInterface: ApiInterface? = null
    /**
     * Only the profile-fetch subscription is added here, and onDestroy disposes of it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Form fields for updateCompanyProfile, keyed by the names the update request uses; each
     * update writes the same keys again.
     */
    val params = HashMap<String, String>()
    /**
     * created this activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_profile)
        // The client and interface must exist before userProfile runs, because it uses
        // mApiInterface immediately.
        mAppClient = AppClient().getClient(this)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        // onNext is delivered on the main thread, so it cannot run until onCreate returns, after
        // the layout below is set and the listeners are attached.
        userProfile()

        findViewById<View>(R.id.topHeader).findViewById<TextView>(R.id.toolbar_title).text =
                getString(R.string.companydetails)

        findViewById<View>(R.id.topHeader).findViewById<LinearLayout>(R.id.lay_left).setOnClickListener {
            finish()
        }


        // Sends the form as it stands; empty fields go out as empty strings.
        findViewById<TextView>(R.id.updateCompanyDetails).setOnClickListener {

            updateCompanyProfile()
        }
    }
    /**
     * Method Profile Fetched
     *
     */
    fun userProfile() {
        showDialog()
        // The request start time is formatted in the default locale, and the connection log
        // receives it from both onNext and onError.
        val curDate = Calendar.getInstance().time
        val uploadTime = SimpleDateFormat.getDateTimeInstance().format(curDate);
        val apiKey: String? = PreferenceConnector.readString(this@CompanyProfileActivity, "apiKey", "")
        // readString has an empty-string default, so the !! on apiKey fails only if that call
        // itself returns null.
        disposables.add(mApiInterface?.clientProfile(apiKey!!)!!.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ProfileResponse>() {
                    override fun onNext(t: ProfileResponse) {

                        // The dialog is dismissed before any field is touched, so it closes even
                        // if filling the form fails part way.
                        hideDialog()
                        // Failures while writing the log are ignored so they cannot stop the form
                        // from being filled.
                        try {
                            AppUtil.addConnectionToLog(this@CompanyProfileActivity, "" + t.status, uploadTime, "")
                        } catch (e: Exception) {
                        }
                        // The response must carry a user; a null user throws at this !! before any
                        // field is set.
                        findViewById<EditText>(R.id.companyFirstName).setText(t.user!!.firstname)
                        findViewById<EditText>(R.id.companyLastName).setText(t.user.lastname)


                        // Without a company, only the first and last names are filled, and the
                        // company fields keep their layout values.
                        if (t.user.company != null) {

                            // Stored in params and shown; updateCompanyProfile replaces it
                            // with the companyBusinessName field before sending.
                            params.put("company_business_name", t.user.company.businessName.orEmpty())
                            findViewById<TextView>(R.id.companyBusinessName).setText(t.user.company.businessName)
                            // The notes come from the account, not the company, and are set only
                            // when the account is present.
                            if (t.user.account != null) {
                                findViewById<EditText>(R.id.companyNote).setText(t.user.account!!.notes)
                            }
                            findViewById<EditText>(R.id.companyRefID).setText(t.user.company.ref)
                            findViewById<EditText>(R.id.companyNameET).setText(t.user.company.organizationName)
                            findViewById<EditText>(R.id.companyMainContectNumET).setText(t.user.company.mainContactName)
                            findViewById<EditText>(R.id.companyAddressET).setText(t.user.company.baAddress1)
                            findViewById<EditText>(R.id.companyCity).setText(t.user.company.baCity)
                            findViewById<EditText>(R.id.companyPostCode).setText(t.user.company.baPostcode)
                            findViewById<TextView>(R.id.companyCountry).setText(t.user.company.baCountry)
                            findViewById<EditText>(R.id.companyVatID).setText(t.user.company.vatId)


                            findViewById<EditText>(R.id.companySecAddressET).setText(t.user.company.baAddress2)
                            findViewById<EditText>(R.id.companyDoorNumber).setText(t.user.company.baDoorNumber)
                            findViewById<EditText>(R.id.companyStoreAPT).setText(t.user.company.baStoreApt)


                        }


                    }

                    // On failure the dialog closes and the error message is logged with an empty
                    // status, but nothing is shown to the user.
                    override fun onError(e: Throwable) {
                        hideDialog()
                        e.printStackTrace()
                        try {
                            AppUtil.addConnectionToLog(this@CompanyProfileActivity, "", uploadTime, "" + e.message)
                        } catch (e: Exception) {
                        }

                    }

                    override fun onComplete() {
                    }
                }))
    }

    /**
     * update Company Profile
     */
    fun updateCompanyProfile() {
        // The value currently on screen replaces the one stored during the fetch.
        params.put("company_business_name", findViewById<TextView>(R.id.companyBusinessName).text.toString())
        run {


            // Each value is the view's current text, converted to a String, with no trimming.
            params.put("company_ref", findViewById<TextView>(R.id.companyRefID).text.toString())
            params.put("company_organization_name", findViewById<TextView>(R.id.companyNameET).text.toString())
            params.put("company_main_contact_name", findViewById<TextView>(R.id.companyMainContectNumET).text.toString())
            params.put("company_address1", findViewById<TextView>(R.id.companyAddressET).text.toString())
            params.put("company_city", findViewById<TextView>(R.id.companyCity).text.toString())
            params.put("company_post_code", findViewById<TextView>(R.id.companyPostCode).text.toString())
            params.put("company_country", findViewById<TextView>(R.id.companyCountry).text.toString())
            params.put("company_vat_id", findViewById<TextView>(R.id.companyVatID).text.toString())


            params.put("company_address2", findViewById<TextView>(R.id.companySecAddressET).text.toString())
            params.put("company_door_number", findViewById<TextView>(R.id.companyDoorNumber).text.toString())
            params.put("company_store_apt", findViewById<TextView>(R.id.companyStoreAPT).text.toString())

            params.put("company_notes", findViewById<TextView>(R.id.companyNote).text.toString())



            params.put("company_user_first_name", findViewById<TextView>(R.id.companyFirstName).text.toString())
            params.put("Company_user_last_name", findViewById<TextView>(R.id.companyLastName).text.toString())



            // Logs the whole map, including names and notes, under the "ProfileParams" tag.
            Log.d("ProfileParams", params.toString())

            showDialog()
            // Uses the same "apiKey" preference as the profile fetch.
            val auth: String? = PreferenceConnector.readString(this@CompanyProfileActivity, "apiKey", "")
            mApiInterface?.updateCompanyProfile(params, auth!!)!!.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ProfileUpdateResponse>() {
                        override fun onNext(t: ProfileUpdateResponse) {
                            hideDialog()
                            // Only status 200 leaves the screen; a null or other status closes the
                            // dialog and keeps the user on the form with no message.
                            if (t.status != null && t.status == 200) {
                                val i = Intent(this@CompanyProfileActivity, DashboardActivity::class.java)
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP) //IF CLEAR TOP EXISITING D_ACT IS CLOSED
                                startActivity(i)
                                finish()
                            }

                        }

                        override fun onError(e: Throwable) {
                            hideDialog()
                            e.printStackTrace()
                            // A failed request shows a toast, and the form keeps its contents so
                            // the user can tap update again.
                            toast("Update failed, please try again", this@CompanyProfileActivity)

                        }

                        override fun onComplete() {
                        }
                    })
        }

    }

    /**
     * Validate
     */
    fun validate(): Boolean {
        // Checks four fields in order, and the first empty one shows a toast and returns false;
        // for example, a blank reference ID stops the check there. True is returned only when all
        // four are non-empty.
        var result = false

        if (findViewById<TextView>(R.id.companyBusinessName).text.toString() == "") {
            toast("Please fill all fields",this)
        } else if (findViewById<TextView>(R.id.companyRefID).text.toString() == "") {
            toast("Please fill all fields",this)
        } else if (findViewById<TextView>(R.id.companyNameET).text.toString() == "") {
            toast("Please fill all fields",this)
        } else if (findViewById<TextView>(R.id.companyMainContectNumET).text.toString() == "") {
            toast("Please fill all fields",this)
        } else {
            result = true
        }

        return result
    }
    /**
     * showDialog
     */
    private fun showDialog() {
        // Creates the dialog once, then shows the existing instance on later calls.
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this)
            dialog?.show()
        } else {
            dialog?.show()
        }
    }
    /**
     * hide dialog
     */
    private fun hideDialog() {
        if (dialog != null) {
            dialog?.dismiss()
        }
    }

    /**
     * Disposing before super cancels a pending fetch, so its onNext will not write to this
     * destroyed activity's views.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
