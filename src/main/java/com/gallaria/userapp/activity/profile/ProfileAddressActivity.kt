/*
 * Shows and edits the signed-in client's address and employer details and lets the user attach a
 * badge proof picture. On creation it reads the stored apiKey and fetches the profile to fill the
 * form. It then loads employer types into the spinner and matches the saved type id to a name.
 * Choosing the badge picture goes through a runtime permission request, a system picker and
 * onActivityResult, which stores the file path in docPath and raises isDocChanged. The update
 * button picks one of four upload calls from isImageChanged and isDocChanged. Every request is
 * tracked in one CompositeDisposable that onDestroy disposes, and the profile and update calls
 * share one progress dialog.
 */
package com.gallaria.userapp.activity.profile

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.profile.ProfileResponse
import com.gallaria.userapp.retrofit.api_response.settings_apiclient.EmployerTypesItem
import com.gallaria.userapp.retrofit.api_response.settings_apiclient.SettingResponse
import com.gallaria.userapp.retrofit.update.ProfileUpdateResponse
import com.gallaria.userapp.utill.AppHelper
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.NonNull
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit

class ProfileAddressActivity : AppCompatActivity() {

    /**
     * Screen size in pixels, read in onCreate; the smaller of the two bounds the longer side of a
     * picked image in getBitmapFromUri.
     */
    var deviceHeight = 0
    var deviceWidth = 0
    /**
     * Created on the first showDialog call and reused afterwards, so one dialog instance serves
     * all requests.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Holds the orientation-corrected bitmap of the last picked picture; the uploads themselves
     * read the file at docPath.
     */
    var docBitmap: Bitmap? = null
    private var mApiInterface: ApiInterface? = null
    private var mAppClient: Retrofit? = null
    /**
     * Employer type id: filled from the profile, then replaced whenever the spinner reports a
     * selection, and sent as client_account_employer_type by all four update methods.
     */
    var spinnerValue = 0
    /**
     * Serves both as the permission request code and as the picker's activity request code, so
     * onRequestPermissionsResult and onActivityResult both match on this value.
     */
    private val SELECT_PHOTO = 100
    /**
     * Request code that onActivityResult checks for a camera result, whose thumbnail arrives in
     * the result extras.
     */
    private val CAMERA = 101
    private val TAG = "UpdateProfileViewModel"
    /**
     * Absolute path of the chosen badge picture; the doc upload methods build their file part from
     * File(docPath).
     */
    var docPath = ""
    val jsonobject = JsonObject()
    /**
     * Read from preferences in onCreate and passed to the profile and update calls.
     */
    var apikey = ""
    var Request_Key_Doc = ""
    /**
     * employerTypes and employerTypesName are used as parallel lists: the spinner shows names, and
     * a selected position indexes employerTypes to get the matching id.
     */
    var employerTypes = ArrayList<EmployerTypesItem>()
    var employerTypesName = ArrayList<String>()
    /**
     * Name of the employer type to preselect; clientApi sets it when an item's id equals
     * spinnerValue, and getIndex looks it up.
     */
    var spinnerValueStr = ""
    /**
     * Each subscription is added through doOnSubscribe, so onDestroy can dispose pending calls
     * together.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Folder name that saveImage appends to the external storage root.
        private val IMAGE_DIRECTORY = "/demonuts_upload"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_address)

        // The screen metrics are read before any picture can be picked, because getBitmapFromUri
        // uses them to size the bitmap.
        val displayMetrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(displayMetrics)
        this.deviceHeight = displayMetrics.heightPixels
        this.deviceWidth = displayMetrics.widthPixels
        // The Retrofit client must be created before userProfileAPI below, since that method
        // applies !! to the observable it gets from mApiInterface.
        mAppClient = AppClient().getClient(this)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        // A missing preference falls back to the empty default; the !! fails only if readString
        // returns null.
        apikey = PreferenceConnector.readString(this, "apiKey", "")!!
        // Starts the profile fetch; clientApi is chained from both of its callbacks, so employer
        // types load after the profile whether the fetch succeeds or fails.
        userProfileAPI()
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.profile)
        // The left toolbar area closes the screen without sending anything.
        findViewById<LinearLayout>(R.id.lay_left).setOnClickListener { finish() }

        findViewById<Button>(R.id.compamyProfile).setOnClickListener {
            startActivity(Intent(this, CompanyProfileActivity::class.java))
        }
        // Tapping the badge image records the form key for the change request, then either asks
        // for permissions or opens the picker directly.
        findViewById<ImageView>(R.id.lay_badge_proof).setOnClickListener {

            Request_Key_Doc = "client_change_request[BADGE_PROOF_PICTURE]"
            try {
                // Runtime permissions exist only from API 23, so older devices go straight to the
                // picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkStoragePermission()) {
                        // SELECT_PHOTO is reused as the permission request code. The picker is
                        // opened from onRequestPermissionsResult.
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), SELECT_PHOTO
                        )
                    } else {
                        goToImageIntent()
                    }
                } else {
                    goToImageIntent()
                }
            } catch (e: Exception) {
                // Any exception thrown while requesting permission or launching the chooser ends
                // here with a short toast.
                Toast.makeText(this, "No File found", Toast.LENGTH_SHORT).show()
            }


        }

        // The upload variant follows the two flags: both true sends image and document, one true
        // sends only that part, and neither sends the plain field map. For example, isImageChanged
        // false and isDocChanged true (after picking a badge picture) calls
        // updateProfileWithDocAPI.
        findViewById<TextView>(R.id.updateUserAddress).setOnClickListener {

                    if (isImageChanged!! && isDocChanged!!) {
                        updateProfileWithImageAndDocAPI()
                    } else if (isImageChanged!! && !isDocChanged!!) {
                        updateProfileWithImageAPI()
                    } else if (!isImageChanged!! && isDocChanged!!) {
                        updateProfileWithDocAPI()

                    } else {
                        updateProfileWithoutImageAPI()

                    }

        }


    }


    override fun onDestroy() {
        // Disposing first stops pending callbacks from touching views after the activity is
        // destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Fetches the client profile and fills the address and employer fields on status 200; success
     * and failure both log the outcome and then call clientApi.
     */
    fun userProfileAPI() {
        showDialog()
        val c = Calendar.getInstance()
        val currentTime = c.time
        // The timestamp is taken when the request starts, so the log entry records request time
        // rather than response time.
        val formatedDate = SimpleDateFormat.getDateTimeInstance().format(currentTime)
        val observable = mApiInterface?.clientProfile(apikey)
        // Work runs on a new thread and results come back on the main thread, where views can be
        // updated.
        observable!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : DisposableObserver<ProfileResponse?>() {
                override fun onNext(@NonNull profileResponse: ProfileResponse) {
                    hideDialog()
                    // Called before the fields below are filled, but its response is delivered
                    // later on the main thread, so spinnerValue, set further down, is already in
                    // place when clientApi matches ids.
                    clientApi()

                    // Logging failures are swallowed so they cannot stop the form from being
                    // filled.
                    try {
                        AppUtil.addConnectionToLog(
                            this@ProfileAddressActivity,
                            profileResponse.status.toString(), formatedDate, ""
                        )
                    } catch (e: Exception) {
                    }

                    // A null status or any status other than 200 leaves the form untouched.
                    if (profileResponse.status != null) {
                        if (profileResponse.status == 200) {
                            try {
                                // A response without a user or account leaves the form empty.
                                if (profileResponse.user?.account != null) {
                                    findViewById<EditText>(R.id.address1ET).setText(
                                        profileResponse.user!!.account!!.baAddress1
                                    )  // set value AddressLine1.
                                    findViewById<EditText>(R.id.address2ET).setText(
                                        profileResponse.user.account.baAddress2
                                    )
                                    findViewById<EditText>(R.id.doornameET).setText(
                                        profileResponse.user.account.baDoorNumber
                                    )
                                    findViewById<EditText>(R.id.storeET).setText(
                                        profileResponse.user.account.baStoreApt
                                    )
                                    findViewById<EditText>(R.id.CityEt).setText(
                                        profileResponse.user.account.baCity
                                    )
                                    findViewById<EditText>(R.id.postalcodeEt).setText(
                                        profileResponse.user.account.baPostcode
                                    )
                                    findViewById<EditText>(R.id.CountryEt).setText(
                                        profileResponse.user.account.baCountry
                                    )
                                    findViewById<EditText>(R.id.notesEt).setText(
                                        profileResponse.user.account.notes
                                    )

                                    findViewById<EditText>(R.id.et_employer_na).setText(
                                        profileResponse.user.account.employerName
                                    )
                                    findViewById<EditText>(R.id.et_workplace_postcode).setText(
                                        profileResponse.user.account.workplacePostcode
                                    )
                                    findViewById<EditText>(R.id.et_workplace_p).setText(
                                        profileResponse.user.account.employerPhone
                                    )

                                    // The !! calls here throw when employerType, files or the
                                    // badge proof entry is absent; the catch below then keeps the
                                    // fields already set and skips the status label.
                                    spinnerValue = profileResponse.user.account.employerType!!
                                    // Shows the badge proof review status, coloured by setStatus.
                                    setStatus(profileResponse.user.account.files!!.bADGEPROOFPICTURE!!.status.toString())

                                }

                            } catch (s: Exception) {
                                s.printStackTrace()
                            }
                        }
                    }
                }

                override fun onError(@NonNull e: Throwable) {
                    hideDialog()
                    // On failure the employer types are still requested so the spinner gets
                    // filled.
                    clientApi()
                    try {
                        AppUtil.addConnectionToLog(
                            this@ProfileAddressActivity,
                            "", formatedDate, e.message.toString()
                        )
                    } catch (e: Exception) {
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Sends the form fields as multipart text parts together with filePart as the image part.
     */
    fun updateProfileWithImageAPI() {
        // The flag is cleared before the request is sent and set again if the request fails.
        isImageChanged = false
        showDialog()
        val c = Calendar.getInstance()
        val currentTime = c.time
        val formatedDate = SimpleDateFormat.getDateTimeInstance().format(currentTime)
        // Building the parts and subscribing both sit inside this try, so a null filePart or
        // observable ends in the catch with a toast and the dialog hidden.
        try {

            // Each form value becomes a text/plain part keyed by the server field name; assigning
            // by key replaces any value left from an earlier attempt.
            partMapMulti["client_account_address1"] =
                createPartFromString(findViewById<EditText>(R.id.address1ET).text.toString())
            partMapMulti["client_account_address2"] =
                createPartFromString(findViewById<EditText>(R.id.address2ET).text.toString())
            partMapMulti["client_account_door_number"] =
                createPartFromString(findViewById<EditText>(R.id.doornameET).text.toString())
            partMapMulti["client_account_store_apt"] =
                createPartFromString(findViewById<EditText>(R.id.storeET).text.toString())
            partMapMulti["client_account_city"] =
                createPartFromString(findViewById<EditText>(R.id.CityEt).text.toString())
            partMapMulti["client_account_post_code"] =
                createPartFromString(findViewById<EditText>(R.id.postalcodeEt).text.toString())
            partMapMulti["client_account_country"] =
                createPartFromString(findViewById<EditText>(R.id.CountryEt).text.toString())
            partMapMulti["client_account_notes"] =
                createPartFromString(findViewById<EditText>(R.id.notesEt).text.toString())
            partMapMulti["client_account_notes"] =
                createPartFromString(findViewById<EditText>(R.id.notesEt).text.toString())

            partMapMulti["client_account_employer_name"] =
                createPartFromString(findViewById<EditText>(R.id.et_employer_na).text.toString())
            partMapMulti["client_account_workplace_postcode"] =
                createPartFromString(findViewById<EditText>(R.id.et_workplace_postcode).text.toString())
            partMapMulti["client_account_employer_phone"] =
                createPartFromString(findViewById<EditText>(R.id.et_workplace_p).text.toString())
            // The numeric id is sent, not the name shown in the spinner.
            partMapMulti["client_account_employer_type"] =
                createPartFromString(spinnerValue.toString())

            val observable = mApiInterface?.updateProfileWithImage(
                partMapMulti,
                filePart!!,
                apikey
            )
            // doOnError runs before the observer's onError and restores the flag, so tapping
            // update again retries the same variant.
            observable!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .doOnError { isImageChanged = true }
                .subscribeWith(object : DisposableObserver<ProfileUpdateResponse?>() {
                    override fun onNext(@NonNull profileUpdateResponse: ProfileUpdateResponse) {
                        hideDialog()

                        // Only status 200 counts as success: it shows a toast, opens MainActivity
                        // and finishes this screen; any other status shows the server's message.
                        if (profileUpdateResponse.status == 200) {
                            resources.getString(R.string.msg_profile_update)
                                .toast(this@ProfileAddressActivity)
                            startActivity(
                                Intent(
                                    this@ProfileAddressActivity,
                                    MainActivity::class.java
                                )
                            )
                            finish()
                        } else {
                            profileUpdateResponse.message!!.toast(this@ProfileAddressActivity)
                        }

                        try {
                            AppUtil.addConnectionToLog(
                                this@ProfileAddressActivity,
                                profileUpdateResponse.status.toString(), formatedDate, ""
                            )
                        } catch (e: Exception) {
                        }
                    }

                    // Network or parsing failures show the raw error text and log it; the form
                    // keeps what was entered.
                    override fun onError(@NonNull e: Throwable) {
                        hideDialog()
                        "API Error $e".toast(this@ProfileAddressActivity)
                        e.printStackTrace()
                        Log.d("ERRRRRRRRRR", "API Error $e")
                        try {
                            AppUtil.addConnectionToLog(
                                this@ProfileAddressActivity,
                                "", formatedDate, e.message.toString()
                            )
                        } catch (e1: Exception) {
                        }
                    }

                    override fun onComplete() {}
                })
        } catch (e: Exception) {
            "Error $e".toast(this)
            e.printStackTrace()
            hideDialog()
            Log.d("ERRORRRRRRRRR", "Error $e")
        }
    }

    /**
     * Works like updateProfileWithImageAPI, but attaches the picked badge picture from docPath in
     * place of filePart.
     */
    fun updateProfileWithDocAPI() {
        isDocChanged = false
        showDialog()
        val c = Calendar.getInstance()
        val currentTime = c.time
        val formatedDate = SimpleDateFormat.getDateTimeInstance().format(currentTime)
        val file = File(docPath)
        // The part uses the same field name that the badge tap stores in Request_Key_Doc and a
        // wildcard image type; OkHttp reads the file only when the request body is written.
        filePartDoc = MultipartBody.Part.createFormData(
            "client_change_request[BADGE_PROOF_PICTURE]",
            file.name,
            RequestBody.create("image/*".toMediaTypeOrNull(), file)
        )

        try {

            partMapMulti["client_account_address1"] =
                createPartFromString(findViewById<EditText>(R.id.address1ET).text.toString())
            partMapMulti["client_account_address2"] =
                createPartFromString(findViewById<EditText>(R.id.address2ET).text.toString())
            partMapMulti["client_account_door_number"] =
                createPartFromString(findViewById<EditText>(R.id.doornameET).text.toString())
            partMapMulti["client_account_store_apt"] =
                createPartFromString(findViewById<EditText>(R.id.storeET).text.toString())
            partMapMulti["client_account_city"] =
                createPartFromString(findViewById<EditText>(R.id.CityEt).text.toString())
            partMapMulti["client_account_post_code"] =
                createPartFromString(findViewById<EditText>(R.id.postalcodeEt).text.toString())
            partMapMulti["client_account_country"] =
                createPartFromString(findViewById<EditText>(R.id.CountryEt).text.toString())
            partMapMulti["client_account_notes"] =
                createPartFromString(findViewById<EditText>(R.id.notesEt).text.toString())

            partMapMulti["client_account_employer_name"] =
                createPartFromString(findViewById<EditText>(R.id.et_employer_na).text.toString())
            partMapMulti["client_account_workplace_postcode"] =
                createPartFromString(findViewById<EditText>(R.id.et_workplace_postcode).text.toString())
            partMapMulti["client_account_employer_phone"] =
                createPartFromString(findViewById<EditText>(R.id.et_workplace_p).text.toString())
            partMapMulti["client_account_employer_type"] =
                createPartFromString(spinnerValue.toString())

            if (!docPath.equals("")) {
            }
            val observable =
                mApiInterface?.updateProfileWithDoc(
                    partMapMulti,
                    filePartDoc!!,
                    apikey
                )
            observable!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .doOnError { isDocChanged = true }
                .subscribeWith(object : DisposableObserver<ProfileUpdateResponse?>() {
                    override fun onNext(@NonNull profileUpdateResponse: ProfileUpdateResponse) {
                        hideDialog()
                        if (profileUpdateResponse.status == 200) {
                            resources.getString(R.string.msg_profile_update)
                                .toast(this@ProfileAddressActivity)
                            startActivity(
                                Intent(
                                    this@ProfileAddressActivity,
                                    MainActivity::class.java
                                )
                            )
                            finish()
                        } else {
                            profileUpdateResponse.message!!.toast(this@ProfileAddressActivity)
                        }

                        try {
                            AppUtil.addConnectionToLog(
                                this@ProfileAddressActivity,
                                profileUpdateResponse.status.toString(), formatedDate, ""
                            )
                        } catch (e: Exception) {
                        }
                    }

                    override fun onError(@NonNull e: Throwable) {
                        hideDialog()
                        "API Error $e".toast(this@ProfileAddressActivity)
                        e.printStackTrace()
                        Log.d("ERRRRRRRRRR", "API Error $e")
                        try {
                            AppUtil.addConnectionToLog(
                                this@ProfileAddressActivity,
                                "", formatedDate, e.message.toString()
                            )
                        } catch (e: Exception) {
                        }
                    }

                    override fun onComplete() {}
                })
        } catch (e: Exception) {
            "Error $e".toast(this)
            e.printStackTrace()
            hideDialog()
            Log.d("ERRORRRRRRRRR", "Error $e")
        }
    }

    /**
     * Sends the fields, filePart and the badge picture part in one request, clearing both flags
     * before sending.
     */
    fun updateProfileWithImageAndDocAPI() {
        isImageChanged = false
        isDocChanged = false
        showDialog()
        val c = Calendar.getInstance()
        val currentTime = c.time
        val formatedDate = SimpleDateFormat.getDateTimeInstance().format(currentTime)
        val file = File(docPath)
        filePartDoc = MultipartBody.Part.createFormData(
            "client_change_request[BADGE_PROOF_PICTURE]",
            file.name,
            RequestBody.create("image/*".toMediaTypeOrNull(), file)
        )

        try {

            partMapMulti["client_account_address1"] =
                createPartFromString(findViewById<EditText>(R.id.address1ET).text.toString())
            partMapMulti["client_account_address2"] =
                createPartFromString(findViewById<EditText>(R.id.address2ET).text.toString())
            partMapMulti["client_account_door_number"] =
                createPartFromString(findViewById<EditText>(R.id.doornameET).text.toString())
            partMapMulti["client_account_store_apt"] =
                createPartFromString(findViewById<EditText>(R.id.storeET).text.toString())
            partMapMulti["client_account_city"] =
                createPartFromString(findViewById<EditText>(R.id.CityEt).text.toString())
            partMapMulti["client_account_post_code"] =
                createPartFromString(findViewById<EditText>(R.id.postalcodeEt).text.toString())
            partMapMulti["client_account_country"] =
                createPartFromString(findViewById<EditText>(R.id.CountryEt).text.toString())
            partMapMulti["client_account_notes"] =
                createPartFromString(findViewById<EditText>(R.id.notesEt).text.toString())

            partMapMulti["client_account_employer_name"] =
                createPartFromString(findViewById<EditText>(R.id.et_employer_na).text.toString())
            partMapMulti["client_account_workplace_postcode"] =
                createPartFromString(
                    findViewById<EditText>(R.id.et_workplace_postcode).text.toString()
                )
            partMapMulti["client_account_employer_phone"] =
                createPartFromString(findViewById<EditText>(R.id.et_workplace_p).text.toString())
            partMapMulti["client_account_employer_type"] =
                createPartFromString(spinnerValue.toString())


            if (!docPath.equals("")) {

            }
            val observable =
                mApiInterface?.updateProfileWithImageAndDoc(
                    partMapMulti,
                    filePart!!,
                    filePartDoc!!,
                    apikey
                )
            observable!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .doOnError { isImageChanged = true; isDocChanged = true }
                .subscribeWith(object : DisposableObserver<ProfileUpdateResponse?>() {
                    override fun onNext(@NonNull profileUpdateResponse: ProfileUpdateResponse) {
                        hideDialog()
                        if (profileUpdateResponse.status == 200) {
                            resources.getString(R.string.msg_profile_update)
                                .toast(this@ProfileAddressActivity)
                            startActivity(
                                Intent(
                                    this@ProfileAddressActivity,
                                    MainActivity::class.java
                                )
                            )
                            finish()
                        } else {
                            profileUpdateResponse.message!!.toast(this@ProfileAddressActivity)
                        }

                        try {
                            AppUtil.addConnectionToLog(
                                this@ProfileAddressActivity,
                                profileUpdateResponse.status.toString(), formatedDate, ""
                            )
                        } catch (e: Exception) {
                        }
                    }

                    override fun onError(@NonNull e: Throwable) {
                        hideDialog()
                        "API Error $e".toast(this@ProfileAddressActivity)
                        e.printStackTrace()
                        Log.d("ERRRRRRRRRR", "API Error $e")
                        try {
                            AppUtil.addConnectionToLog(
                                this@ProfileAddressActivity,
                                "", formatedDate, e.message.toString()
                            )
                        } catch (e: Exception) {
                        }
                    }

                    override fun onComplete() {}
                })
        } catch (e: Exception) {
            "Error $e".toast(this)
            e.printStackTrace()
            hideDialog()
            Log.d("ERRORRRRRRRRR", "Error $e")
        }
    }

    /**
     * Sends the fields as a plain key-value map with no files; isImageChanged and isDocChanged are
     * left as they are.
     */
    fun updateProfileWithoutImageAPI() {
        showDialog()
        val c = Calendar.getInstance()
        val currentTime = c.time
        val formatedDate = SimpleDateFormat.getDateTimeInstance().format(currentTime)
        try {

            // profileParams is filled with put, so each key replaces its previous value.
            profileParams.put(
                "client_account_address1",
                findViewById<EditText>(R.id.address1ET).text.toString()
            )
            profileParams.put(
                "client_account_address2",
                findViewById<EditText>(R.id.address2ET).text.toString()
            )
            profileParams.put(
                "client_account_door_number",
                findViewById<EditText>(R.id.doornameET).text.toString()
            )
            profileParams.put("client_account_store_apt", findViewById<EditText>(R.id.storeET).text.toString())
            profileParams.put("client_account_city", findViewById<EditText>(R.id.CityEt).text.toString())
            profileParams.put(
                "client_account_post_code",
                findViewById<EditText>(R.id.postalcodeEt).text.toString()
            )
            profileParams.put(
                "client_account_country",
                findViewById<EditText>(R.id.CountryEt).text.toString()
            )
            profileParams.put("client_account_notes", findViewById<EditText>(R.id.notesEt).text.toString())
            profileParams.put(
                "client_account_employer_name",
                findViewById<EditText>(R.id.et_employer_na).text.toString()
            )
            profileParams.put(
                "client_account_workplace_postcode",
                findViewById<EditText>(R.id.et_workplace_postcode).text.toString()
            )
            profileParams.put(
                "client_account_employer_phone",
                findViewById<EditText>(R.id.et_workplace_p).text.toString()
            )
            profileParams.put("client_account_employer_type", spinnerValue.toString())

            val observable =
                mApiInterface?.updateProfile(
                    profileParams,
                    apikey
                )
            observable!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribeWith(object : DisposableObserver<ProfileUpdateResponse?>() {
                    override fun onNext(@NonNull profileUpdateResponse: ProfileUpdateResponse) {
                        hideDialog()

                        if (profileUpdateResponse.status == 200) {
                            resources.getString(R.string.msg_profile_update)
                                .toast(this@ProfileAddressActivity)
                            startActivity(
                                Intent(
                                    this@ProfileAddressActivity,
                                    MainActivity::class.java
                                )
                            )
                            finish()
                        } else {
                            profileUpdateResponse.message!!.toast(this@ProfileAddressActivity)
                        }

                        try {
                            AppUtil.addConnectionToLog(
                                this@ProfileAddressActivity,
                                profileUpdateResponse.status.toString(), formatedDate, ""
                            )
                        } catch (e: Exception) {
                        }
                    }


                    // On failure the dialog closes and a new instance of this screen is started on
                    // top of the current one, and its onCreate fetches the profile from the server
                    // again.
                    override fun onError(@NonNull e: Throwable) {

                        Log.d("MyCall", "API Error $e")
                        hideDialog()
                        startActivity(
                            Intent(
                                this@ProfileAddressActivity,
                                ProfileAddressActivity::class.java
                            )
                        )
                        e.printStackTrace()

                        try {
                            AppUtil.addConnectionToLog(
                                this@ProfileAddressActivity,
                                "", formatedDate, e.message.toString()
                            )
                        } catch (e: Exception) {
                        }
                    }

                    override fun onComplete() {}
                })
        } catch (e: Exception) {
            // Exceptions raised while building or subscribing are only logged here.
            Log.d("MyCall", "Error $e")
            e.printStackTrace()
        }
    }

    /**
     * Creates the dialog through AppUtil on the first call and shows it; later calls show the same
     * instance again.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this)
            dialog!!.show()
        } else dialog!!.show()
    }

    /**
     * Does nothing if no dialog was ever created, so callbacks can call it without checking first.
     */
    private fun hideDialog() {
        if (dialog != null) dialog!!.dismiss()
    }

    /**
     * Wraps a field value as a text/plain body so it can be sent as a multipart form field.
     */
    fun createPartFromString(descriptionString: String): RequestBody {
        return RequestBody.create("text/plain".toMediaTypeOrNull(), descriptionString)
    }

    /**
     * Checks the eight address fields in order and stops at the first empty one, showing one toast
     * and returning false; employer fields are not checked. For example, a filled address1 and an
     * empty address2 return false after a single toast.
     */
    fun validate(): Boolean {
        var valid = true


        if (findViewById<EditText>(R.id.address1ET).text.toString().equals("")) {
            "Please fill all fields".toast(this)
            valid = false
        } else if (findViewById<EditText>(R.id.address2ET).text.toString().equals("")) {
            "Please fill all fields".toast(this)
            valid = false
        } else if (findViewById<EditText>(R.id.doornameET).text.toString().equals("")) {
            "Please fill all fields".toast(this)
            valid = false
        } else if (findViewById<EditText>(R.id.storeET).text.toString().equals("")) {
            "Please fill all fields".toast(this)
            valid = false
        } else if (findViewById<EditText>(R.id.CityEt).text.toString().equals("")) {
            "Please fill all fields".toast(this)
            valid = false
        } else if (findViewById<EditText>(R.id.postalcodeEt).text.toString().equals("")) {
            "Please fill all fields".toast(this)
            valid = false
        } else if (findViewById<EditText>(R.id.CountryEt).text.toString().equals("")) {
            "Please fill all fields".toast(this)
            valid = false
        } else if (findViewById<EditText>(R.id.notesEt).text.toString().equals("")) {
            "Please fill all fields".toast(this)
            valid = false
        }
        return valid
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any result for SELECT_PHOTO opens the picker, whatever the user chose in the permission
        // dialog.
        if (requestCode == SELECT_PHOTO) {
            goToImageIntent()
        }
    }

    // Returns true when the storage permission still has to be requested.
    private fun checkStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Decodes the full image behind the uri, then scales it with integer maths so its longer side
     * equals the smaller screen side and the aspect ratio is kept. On a 1080x2340 screen maxSize
     * is 1080: a 4000x3000 picture becomes 1080 wide and 3000*1080/4000 = 810 high, and a
     * 3000x4000 one becomes 810x1080. Smaller pictures are enlarged to that size too.
     */
    @Throws(IOException::class)
    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        // The !! throws when the resolver returns no descriptor; the descriptor is closed right
        // after decoding.
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")!!
        val fileDescriptor = parcelFileDescriptor.fileDescriptor
        var image = BitmapFactory.decodeFileDescriptor(fileDescriptor)

        parcelFileDescriptor.close()

        Log.e(TAG, "getBitmapFromUri: Height" + deviceHeight)
        Log.e(TAG, "getBitmapFromUri: width" + deviceWidth)

        // A square image takes the else branch and ends up maxSize by maxSize.
        var maxSize = Math.min(deviceHeight, deviceWidth);

        var finalHeight = maxSize;
        var finalWidth = maxSize;
        if (image != null) {
            Log.e(TAG, "getBitmapFromUri: Width" + image.getWidth());
            Log.e(TAG, "getBitmapFromUri: Height" + image.getHeight());
            // Scale the longer side down to maxSize, keeping the aspect ratio
            if (image.getWidth() > image.getHeight()) {
                finalHeight = image.getHeight() * maxSize / image.getWidth();
            } else {
                finalWidth = image.getWidth() * maxSize / image.getHeight();
            }

            // The false filter flag turns off bilinear filtering while scaling.
            return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, false);
        }

        "No image found".toast(this)
        // A failed decode shows a toast and returns null, and onActivityResult then skips storing
        // a path.
        return null;
    }

    /**
     * Launches a system chooser for any image type through ACTION_GET_CONTENT; the result comes
     * back to onActivityResult under SELECT_PHOTO.
     */
    fun goToImageIntent() {
        isPermissionGivenAlready = true
        val intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(
            Intent.createChooser(
                intent,
                "Select Picture"
            ),
            SELECT_PHOTO
        )

    }

    /**
     * Handles the picker result: on success it decodes the picture, corrects its orientation
     * through AppHelper and stores its path for the doc upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var selectedImage: Uri
        // A cancelled pick or a result without a uri falls through without changing any state.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK && null != data && null != data.data) {
            selectedImage = data.data!!
            try {
                // The flag is raised before decoding, so it stays true even if the bitmap comes
                // back null.
                isDocChanged = true
                val bitmap = getBitmapFromUri(this, selectedImage)
                if (bitmap != null) {
                    val orientedBitmap = AppHelper.modifyOrientation(bitmap, AppHelper.getPath(this, selectedImage))
                    // The upload reads docPath, so the path that AppHelper resolves decides which
                    // file is sent.
                    docPath = AppHelper.getPath(this, selectedImage)
                    docBitmap = orientedBitmap
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }else if (requestCode == CAMERA) {
            // A camera result carries a thumbnail bitmap under the data key in its extras;
            // saveImage writes it to disk and its path becomes docPath.
            if (data == null) return
            val contentURI = data.data
            try {
                isDocChanged = true
                val thumbnail = data.extras!!["data"] as Bitmap?
                docPath = saveImage(thumbnail!!)
                Toast.makeText(this, "Image Saved!", Toast.LENGTH_SHORT).show()
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Compresses the bitmap to JPEG at quality 90 and writes it to the IMAGE_DIRECTORY folder
     * under a file name made from the current epoch milliseconds, so a value of 1234 gives
     * 1234.jpg. It asks the media scanner to index the file and returns its absolute path, or an
     * empty string after an IOException.
     */
    fun saveImage(myBitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        val wallpaperDirectory = File(Environment.getExternalStorageDirectory().toString() + IMAGE_DIRECTORY)
        // have the object build the directory structure, if needed.
        Log.d("fee", wallpaperDirectory.toString())
        if (!wallpaperDirectory.exists()) {

            // mkdirs also creates any missing parent folders.
            wallpaperDirectory.mkdirs()
        }
        try {
            Log.d("heel", wallpaperDirectory.toString())
            val f = File(wallpaperDirectory, Calendar.getInstance().getTimeInMillis().toString() + ".jpg")
            f.createNewFile()
            val fo = FileOutputStream(f)
            fo.write(bytes.toByteArray())
            // Scanning lets gallery and media providers list the new file.
            MediaScannerConnection.scanFile(
                this, arrayOf(f.getPath()),
                arrayOf("image/jpeg"), null
            )
            fo.close()
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath())
            return f.getAbsolutePath()

        } catch (e1: IOException) {
            e1.printStackTrace()
        }
        return ""
    }


    // Loads the employer types and fills the spinner
    fun clientApi() {
        // This local key, read again from preferences, shadows the apikey field.
        var  apikey= PreferenceConnector.readString(this, "apiKey", "")!!
        val observable = mApiInterface?.settingClientApi(apikey)
        observable!!.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : DisposableObserver<SettingResponse?>() {
                override fun onNext(@NonNull settingResponse: SettingResponse) {
                    hideDialog()
                    if (settingResponse.status != null) {
                        if (settingResponse.status == 200) {
                            // Refills employerTypes from the response and, in the same loop, adds
                            // each name at position i and records the name whose id equals
                            // spinnerValue. For example, types (1, A) and (4, B) with spinnerValue
                            // 4 set spinnerValueStr to B.
                            var i = 0
                            employerTypes.clear()
                            employerTypes.addAll(settingResponse.employerTypes!!)
                            for (item in settingResponse.employerTypes) {
                                employerTypesName.add(i, item.name!!)
                                if (item.id==spinnerValue)
                                    spinnerValueStr= item.name!!
                                i++
                            }
                            // The spinner is built only after both lists and spinnerValueStr are
                            // ready.
                            setSpinnerType()
                        }
                    }
                }
                // Failures leave the spinner as it was and show no message.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Returns the last position whose item equals myString, or 0 when none does: for items A and
     * B, the name B gives 1 and an unknown name gives 0.
     */
    private fun getIndex(spinner: Spinner, myString: String): Int {
        var index = 0
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i).equals(myString)) {
                index = i
            }
        }
        return index
    }

    /**
     * Binds employerTypesName to the spinner and preselects spinnerValueStr.
     */
    fun setSpinnerType() {
        val Types = ArrayAdapter(
            this, R.layout.row_spinner,
            employerTypesName
        )
        findViewById<Spinner>(R.id.spinnerType).setAdapter(Types)
        findViewById<Spinner>(R.id.spinnerType).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Spinner also reports its first selection through this listener, so spinnerValue
                // is taken from the list even without a tap; if spinnerValueStr matched nothing,
                // the id at position 0 replaces the profile value.
                override fun onItemSelected(
                    parent: AdapterView<*>, view: View?,
                    position: Int, id: Long
                ) {
                    spinnerValueStr = "${employerTypes.get(position).name}"
                    spinnerValue = employerTypes.get(position).id!!
                    // Each selection assigns a fresh client and ApiInterface to AppClient's
                    // companion fields; this activity keeps using its own mApiInterface.
                    AppClient.mAppClient = AppClient().getClient(this@ProfileAddressActivity)
                    AppClient.mApiInterface = AppClient.mAppClient?.create(ApiInterface::class.java)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
        // The index from getIndex sets the first selection shown.
        findViewById<Spinner>(R.id.spinnerType)
            .setSelection(
                getIndex(
                    findViewById<Spinner>(R.id.spinnerType), spinnerValueStr
                )
            )

    }
    /**
     * Writes the status text and colours it: APPROVED green, PENDING yellow, and any other value
     * red.
     */
    private fun setStatus(status: String) {
        findViewById<TextView>(R.id.tv_badge_proof_status).text = status
        // The when matches exact strings, so a differently cased value such as approved is
        // coloured red.
        when (status) {
            "APPROVED" -> findViewById<TextView>(R.id.tv_badge_proof_status).setTextColor(
                resources.getColor(
                    R.color.greenLine
                )
            )
            "PENDING" -> findViewById<TextView>(R.id.tv_badge_proof_status).setTextColor(
                resources.getColor(
                    R.color.yellow
                )
            )
            else -> findViewById<TextView>(R.id.tv_badge_proof_status).setTextColor(
                resources.getColor(
                    R.color.red
                )
            )
        }
    }
}
