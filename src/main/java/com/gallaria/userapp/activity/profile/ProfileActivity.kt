/*
 * Lets the user edit personal profile details and choose a profile picture, then passes the edited
 * values on to ProfileAddressActivity. On creation it loads the client profile into the form and
 * puts the account fields into profileParams. The update button checks that the two password
 * fields match and that a connection was present at start. updateProfile then copies the form into
 * profileParams, or, when a new image was recorded, into partMapMulti and filePart. Picking an
 * image goes through a permission check, then the gallery chooser or the camera. onActivityResult
 * records the image's path in profilePath. The maps and flags are file-level properties, so they
 * keep their values after this activity finishes.
 */
package com.gallaria.userapp.activity.profile

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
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
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.profile.ProfileResponse
import com.gallaria.userapp.utill.AppHelper
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONException

import retrofit2.Retrofit

/**
 * Image upload part built by updateProfileWithImage; it lives at file level, so it outlasts the
 * activity instance that set it.
 */
var filePart : MultipartBody.Part ? = null
var filePartDoc : MultipartBody.Part ? = null
/**
 * Assigned a new map in each onCreate. Reading it before the first onCreate throws, because it is
 * lateinit.
 */
lateinit var profileParams: HashMap<String, String>
/**
 * Set to true each time goToImageIntent opens the picker.
 */
var isPermissionGivenAlready : Boolean?= false
/**
 * Becomes true when a gallery or camera result is handled. updateProfile sets it back to false
 * when no path was recorded. As a file-level value it carries over to the next instance of this
 * activity.
 */
var isImageChanged : Boolean?= false
var isDocChanged : Boolean?= false
/**
 * Text parts for the image update, filled by updateProfileWithImage; each call overwrites the same
 * eleven keys.
 */
val partMapMulti = HashMap<String, RequestBody>()

class ProfileActivity : AppCompatActivity() {


    // Screen size in pixels, read in onCreate; getBitmapFromUri uses the smaller side as the
    // scaling bound.
    var deviceHeight: Int = 0
    var deviceWidth: Int = 0

    private var dialog: ProgressDialog? = null
    // Connectivity is checked once in onCreate and never refreshed, so the update button relies on
    // that snapshot.
    internal var isInternet: Boolean? = null

    private var mApiInterface: ApiInterface? = null
    private var mAppClient: Retrofit? = null
    // Kept so onDestroy can dispose of the pending profile fetch.
    private var profileObserver: DisposableObserver<ProfileResponse>? = null

    var profileBitmap: Bitmap? = null

    // Shares the value 100 with MY_CAMERA_REQUEST_CODE. This is an activity-result code and that
    // one is a permission-request code, so they reach different callbacks.
    private val SELECT_PHOTO = 100
    private val CAMERA = 101
    private val TAG = "UpdateProfileViewModel"

    // Absolute path of the picked or captured image; an empty string means no usable image was
    // recorded.
    var profilePath = ""
    var password = ""
    var confirmPass = ""
    // Holds the last date picked, which the date picker then opens on.
    val myCalendar = Calendar.getInstance()

    val jsonobject = JsonObject()
    var apikey = ""
    // Account title from the profile; it is looked up in titleOf to preselect the spinner.
    var title = ""

    private val MY_CAMERA_REQUEST_CODE = 100


    // Spinner choices; their order matters, because both the saved "spinnerSelected" index and the
    // fetched title pick an item by position.
    val titleOf = arrayOf("Mr", "Mrs", "Ms", "Miss", "Master", "Maid", "Madam", "Unknown")


    companion object {
        // Appended to the external storage root by saveImage to form the save directory.
        private val IMAGE_DIRECTORY = "/demonuts_upload"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        this.deviceHeight = metrics.heightPixels
        this.deviceWidth = metrics.widthPixels

        setContentView(R.layout.activity_profile_update)

        // profileParams must exist before getUserProfile, whose onNext writes into it.
        profileParams = HashMap()

        // readString has an empty-string default, so this !! fails only if that call returns null.
        this.apikey = PreferenceConnector.readString(this, "apiKey", "")!!
        mAppClient = AppClient().getClient(this)
        mApiInterface = mAppClient?.create<ApiInterface>(ApiInterface::class.java)

        this.isInternet = AppUtil.chkStatus(this)

        // The response is delivered on the main thread, so onNext runs only after onCreate
        // returns, once the spinner adapter and listeners below are set.
        getUserProfile()

        val title = findViewById<View>(R.id.toolbar_title) as TextView
        title.text = getString(R.string.profile)

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, this.titleOf)
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
        findViewById<Spinner>(R.id.spinner).adapter = adapter
        findViewById<Spinner>(R.id.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        findViewById<LinearLayout>(R.id.lay_left).setOnClickListener {
            onBackPressed()
        }
        // A saved index of 0 is treated as no saved choice. A title from the fetch that is found
        // in titleOf later overrides this selection.
        if (PreferenceConnector.readInteger(this@ProfileActivity, "spinnerSelected", 0) != 0)
            findViewById<Spinner>(R.id.spinner).setSelection(PreferenceConnector.readInteger(this@ProfileActivity, "spinnerSelected", 0))

        // checkStoragePermission returns true when the permission is missing. On that path this
        // tap only requests permissions, and the picker opens only on a later tap.
        findViewById<CircleImageView>(R.id.imgProfile).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkStoragePermission()) {
                    //If permission is not granted
                    requestPermissions(
                            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                            MY_CAMERA_REQUEST_CODE
                    )
                } else {

                    //If permission is granted
                    goToImageIntent()
                }
            } else {
                goToImageIntent()
            }
        }
        // Follows the same permission-then-picker flow as the profile image tap.
        findViewById<TextView>(R.id.tv_change_profile_image).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkStoragePermission()) {
                    //If permission is not granted
                    requestPermissions(
                            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                            MY_CAMERA_REQUEST_CODE
                    )
                } else {
                    //If permission is granted

                    goToImageIntent()
                }
            } else {
                //If permission is granted

                goToImageIntent()
            }
        }

        // The placeholder image offers the gallery-or-camera dialog instead of going straight to
        // the gallery.
        findViewById<CircleImageView>(R.id.imgProfileClick).setOnClickListener { showPictureDialog() }

        findViewById<EditText>(R.id.etUserDOB).setOnClickListener {
            // Calendar and the picker both use zero-based months, so the values pass straight
            // through; picking 5 March 1990 shows "05/03/1990".
            val date_picker = DatePickerDialog.OnDateSetListener { _, year, month, day ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, month)
                myCalendar.set(Calendar.DAY_OF_MONTH, day)
                val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                findViewById<EditText>(R.id.etUserDOB).setText(dateFormat.format(myCalendar.time))
            }


            val datePickerDialog = DatePickerDialog(
                    this,
                    R.style.DialogTheme,
                    date_picker,
                    myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)
            )
            // The latest date the user can pick is today.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            datePickerDialog.show()
        }
        // The passwords are copied on each tap. Two empty fields count as matching, so an update
        // can go ahead without a password.
        findViewById<TextView>(R.id.updateUserDetails).setOnClickListener {
            password = findViewById<EditText>(R.id.passwordET).text.toString()
            confirmPass = findViewById<EditText>(R.id.confirmpasswordET).text.toString()

            // Only when the passwords match is the connectivity snapshot consulted; with no
            // connection, a snackbar or toast explains why.
            if (password.equals(confirmPass)) {

                if (isInternet!!)
                    updateProfile()
                else
                    displayMessage(resources.getString(R.string.something_went_wrong_net))
            } else
                toast("Both password is not matching.", this)
        }
    }

    // super.onBackPressed already finishes this screen; the dashboard is then started with
    // CLEAR_TOP, so an existing dashboard instance comes to the top.
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        // Prevents a late profile response from writing into this destroyed activity's views.
        profileObserver?.dispose()
        super.onDestroy()
    }

    fun showPictureDialog() {
        val pictureDialog = AlertDialog.Builder(this)
        pictureDialog.setTitle("Select Action")
        val pictureDialogItems = arrayOf("Select photo from gallery", "Capture photo from camera")
        // which is the item index: 0 is the gallery entry and 1 is the camera entry; any other
        // value does nothing.
        pictureDialog.setItems(pictureDialogItems) { dialog, which ->
            when (which) {
                0 -> choosePhotoFromGallary()
                1 -> takePhotoFromCamera()
            }
        }
        pictureDialog.show()
    }

    fun choosePhotoFromGallary() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkStoragePermission()) {
                //If permission is not granted
                requestPermissions(
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                        MY_CAMERA_REQUEST_CODE
                )
            } else {
                //If permission is granted
                goToImageIntent()
            }
        } else {
            goToImageIntent()
        }
    }

    fun takePhotoFromCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The camera path needs both storage and camera permission; if either is missing, both
            // are requested and the camera is not opened on this tap.
            if (checkStoragePermission() || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //If permission is not granted
                requestPermissions(
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                        MY_CAMERA_REQUEST_CODE
                )
            } else {
                //If permission is granted
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                startActivityForResult(intent, CAMERA)
            }
        } else {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(intent, CAMERA)
        }
    }

    // Snackbar.make needs a view, and currentFocus!! throws when nothing has focus. The catch then
    // falls back to a Toast.
    fun displayMessage(toastString: String) {
        try {
            var snackbar = Snackbar.make(currentFocus!!, toastString, Snackbar.LENGTH_SHORT)
                    .setAction("Action", null)
            snackbar.show()
        } catch (e: Exception) {
            try {
                Toast.makeText(this, "" + toastString, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Returns true when READ_EXTERNAL_STORAGE is not granted, which is why callers request
    // permissions when it is true.
    private fun checkStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
    }

    // Decodes the image at full size, then scales it so its longer side equals the shorter screen
    // side. On a 1080x1920 screen, a 4000x3000 image becomes 1080x810, and a 3000x4000 image
    // becomes 810x1080.
    @Throws(IOException::class)
    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
        // decodeFileDescriptor gives null for data it cannot decode; that leads to the "No image
        // found" toast and a null return.
        val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        parcelFileDescriptor.close()
        Log.e(TAG, "getBitmapFromUri: Height" + this.deviceHeight)
        Log.e(TAG, "getBitmapFromUri: width" + this.deviceWidth)
        // the longer side of the image is scaled to the shorter side of the screen
        val maxSide = Math.min(this.deviceHeight, this.deviceWidth)
        if (image != null) {
            Log.e(TAG, "getBitmapFromUri: Width" + image.width)
            Log.e(TAG, "getBitmapFromUri: Height" + image.height)
            val currentBitWidth: Int
            val currentBitHeight: Int
            // A square image takes the else branch, and both sides become maxSide.
            if (image.width > image.height) {
                currentBitWidth = maxSide
                currentBitHeight = (image.height * maxSide / image.width)
            } else {
                currentBitWidth = (image.width * maxSide / image.height)
                currentBitHeight = maxSide
            }
            return Bitmap.createScaledBitmap(image, currentBitWidth, currentBitHeight, false)
        }
        toast("No image found", this)
        return null
    }

    // The chooser wraps a GET_CONTENT request for any image type, and its result comes back to
    // onActivityResult as SELECT_PHOTO.
    fun goToImageIntent() {
        isPermissionGivenAlready = true
        val intent: Intent
        intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery branch needs both a successful result and a content URI in the returned
        // intent.
        if (requestCode == SELECT_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val uri = data.data
            try {
                // The flag is set before decoding, so a failed decode still leaves it true.
                // updateProfile clears it again when profilePath is empty.
                isImageChanged = true
                val bitmap = getBitmapFromUri(this, uri!!)
                if (bitmap != null) {
                    // The scaled bitmap is passed through modifyOrientation using the image's
                    // path, and that result is kept in profileBitmap.
                    bitmap?.let {
                        val finalProfileBitmap =
                                AppHelper.modifyOrientation(it, AppHelper.getPath(this, uri))
                        val img_path: String = AppHelper.getPath(this, uri)
                        this@ProfileActivity.profilePath = img_path
                        this@ProfileActivity.profileBitmap = finalProfileBitmap
                        findViewById<CircleImageView>(R.id.imgProfile).visibility = View.VISIBLE
                        findViewById<CircleImageView>(R.id.imgProfileClick).visibility = View.GONE
                        // The view shows the original URI, not the scaled bitmap.
                        findViewById<CircleImageView>(R.id.imgProfile).setImageURI(uri)
                    }
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (requestCode == CAMERA && resultCode == Activity.RESULT_OK && data != null && data.extras?.get("data") is Bitmap) {
            val uri = data.data
            try {
                isImageChanged = true
                // Without EXTRA_OUTPUT the camera app returns only a small bitmap under the "data"
                // extra. This branch runs only when that extra holds a bitmap.
                val bmp = data.extras!!.get("data") as Bitmap
                // saveImage handles its own IOException and returns "" instead of throwing, so
                // "Image Saved!" is shown even then. updateProfile treats the empty path as no
                // image.
                profilePath = saveImage(bmp)
                Toast.makeText(this, "Image Saved!", Toast.LENGTH_SHORT).show();
                findViewById<CircleImageView>(R.id.imgProfile).visibility = View.VISIBLE
                findViewById<CircleImageView>(R.id.imgProfileClick).visibility = View.GONE
                findViewById<CircleImageView>(R.id.imgProfile).setImageBitmap(bmp)
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    // Compresses the bitmap to JPEG at quality 90 and writes it under IMAGE_DIRECTORY, using the
    // current epoch milliseconds plus ".jpg" as the name. The media scanner is told about the
    // file, and the absolute path is returned; an IOException gives "".
    fun saveImage(myBitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        val wallpaperDirectory = File(
                (Environment.getExternalStorageDirectory()).toString() + IMAGE_DIRECTORY
        )
        Log.d("fee", wallpaperDirectory.toString())
        // If mkdirs cannot create the directory, createNewFile below throws an IOException and the
        // method returns "".
        if (!wallpaperDirectory.exists()) {

            wallpaperDirectory.mkdirs()
        }

        try {
            Log.d("heel", wallpaperDirectory.toString())
            val f = File(
                    wallpaperDirectory, ((Calendar.getInstance()
                    .timeInMillis).toString() + ".jpg")
            )
            f.createNewFile()
            val fo = FileOutputStream(f)
            // The inner finally closes the stream even when the write or the scan request fails.
            try {
                fo.write(bytes.toByteArray())
                MediaScannerConnection.scanFile(
                        this,
                        arrayOf(f.path),
                        arrayOf("image/jpeg"), null
                )
            } finally {
                fo.close()
            }
            Log.d("TAG", "File Saved::--->" + f.absolutePath)

            return f.absolutePath
        } catch (e1: IOException) {
            e1.printStackTrace()
        }

        return ""
    }


    // Creates the dialog once and reuses it on later calls.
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

    // Loads the client profile into the form. It also puts the title, name and phone into
    // profileParams, fills the credit and rating labels, and stores the credit in preferences.
    fun getUserProfile() {
        showDialog()
        val calendar = Calendar.getInstance()
        val date = calendar.time
        val formatedDate = SimpleDateFormat.getDateTimeInstance().format(date)
        // If mApiInterface is null, call is null and the !! below throws, so the client must be
        // built first, as onCreate does.
        val call: Observable<ProfileResponse>? = mApiInterface?.clientProfile(this.apikey)
        profileObserver = call!!.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ProfileResponse>() {
                    override fun onNext(myResponse: ProfileResponse) {
                        hideDialog()
                        // Only status 200 fills the form and writes the log; a null or other
                        // status just closes the dialog.
                        if (myResponse.status != null) {
                            if (myResponse.status == 200) {
                                // One try covers the whole fill. A null first name, last name or
                                // email throws at its !!, and every later step, including the
                                // account fields, is skipped.
                                try {
                                    if (myResponse.user != null) {
                                        findViewById<EditText>(R.id.firstnameET).setText(myResponse.user!!.firstname!!)
                                        findViewById<EditText>(R.id.lastnameET).setText(myResponse.user!!.lastname!!)
                                        findViewById<EditText>(R.id.emailEt1).setText(myResponse.user!!.email!!)
                                        findViewById<EditText>(R.id.phonenumberEt).setText(myResponse.user!!.phone)
                                        // With no account the title is "", and indexOf gives -1,
                                        // so the spinner is left as it was; "Ms", for example,
                                        // selects position 2.
                                        this@ProfileActivity.title = myResponse.user!!.account?.title.orEmpty()
                                        if (this@ProfileActivity.title != null) {
                                            val position = this@ProfileActivity.titleOf.indexOf(this@ProfileActivity.title)
                                            if (position >= 0)
                                                findViewById<Spinner>(R.id.spinner).setSelection(position)
                                        }
                                    }
                                    // Puts an empty title so the key always exists; it is replaced
                                    // below when an account is present.
                                    profileParams.put("client_account_title", "")
                                    if (myResponse.user!!.account != null) {
                                        try {
                                            this@ProfileActivity.jsonobject.addProperty("client_account_title", myResponse.user!!.account!!.title)
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }

                                        profileParams.put("client_account_title", myResponse.user!!.account!!.title.orEmpty())
                                        profileParams.put("client_account_name", myResponse.user!!.account!!.name.orEmpty())
                                        profileParams.put("client_account_phone", myResponse.user!!.account!!.phone.orEmpty())
                                        // The currency symbol depends only on whether the base URL
                                        // contains "us".
                                        if (AppClient.BASE_URL.contains("us")) {
                                            findViewById<TextView>(R.id.tv_credit).text = "Twelve Credit: $ " + myResponse.user!!.account!!.credit
                                        } else {
                                            findViewById<TextView>(R.id.tv_credit).text = "Twelve Credit: £ " + myResponse.user!!.account!!.credit
                                        }
                                        findViewById<TextView>(R.id.tv_rating).text = "Rating: " + myResponse.user!!.reviewRating
                                        // The credit is saved as a string under "client_credit".
                                        PreferenceConnector.writeString(this@ProfileActivity, "client_credit", myResponse.user!!.account!!.credit.toString())
                                        findViewById<EditText>(R.id.nameEt).setText(myResponse.user!!.account!!.name)
                                        findViewById<EditText>(R.id.emailEt).setText(myResponse.user!!.account!!.email)
                                        // The account phone replaces the user phone written into
                                        // the same field earlier.
                                        findViewById<EditText>(R.id.phonenumberEt).setText(myResponse.user!!.account!!.phone)
                                        // A malformed or missing birthDate leaves only the date
                                        // unset; the later steps still run. For
                                        // example, "1990-03-05T00:00:00" becomes "05-03-1990"
                                        // before convertDate2.
                                        try {
                                            val format1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                            val dt = format1.parse(myResponse.user!!.account!!.birthDate!!)
                                            val format2 = SimpleDateFormat("dd-MM-yyyy")
                                            val finalString = format2.format(dt)
                                            findViewById<EditText>(R.id.etUserDOB).setText(AppUtil.convertDate2(finalString))
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // Glide is not started once the activity is finishing.
                                        if (!isFinishing) {
                                            // The remote picture goes into imgProfileClick, the
                                            // placeholder view, not imgProfile. The user drawable
                                            // is shown while loading and on error.
                                            if (myResponse.user!!.account!!.picture != null) {
                                                Glide.with(this@ProfileActivity)
                                                        .load(myResponse.user!!.account!!.picture)
                                                        .apply(
                                                                RequestOptions().placeholder(R.drawable.user)
                                                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.drawable.user)
                                                        )
                                                        .into(findViewById<CircleImageView>(R.id.imgProfileClick))
                                            }
                                        }
                                    }
                                    // This runs even when account is null; the department and job
                                    // title then stay empty.
                                    findViewById<EditText>(R.id.departmentET).setText(myResponse.user!!.account?.department)
                                    findViewById<EditText>(R.id.jobTitleET).setText(myResponse.user!!.account?.jobTitle)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                try {
                                    // This runs after the form is filled, even if that step threw,
                                    // because the fill has its own try.
                                    AppUtil.addConnectionToLog(this@ProfileActivity, "" + myResponse.status, formatedDate, "")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideDialog()
                        e.printStackTrace()
                        try {
                            AppUtil.addConnectionToLog(this@ProfileActivity, "", formatedDate, "" + e.message)
                        } catch (e: Exception) {
                        }
                    }

                    override fun onComplete() {

                    }
                })
    }

    fun updateProfile() {
        // This throws if isImageChanged is null. It becomes true only after a gallery or camera
        // result is handled. Neither branch sends a request here: the values are left in profileParams or
        // partMapMulti, and ProfileAddressActivity is opened next.
        // A picked image that could not be saved is not uploaded.
        if (isImageChanged!! && profilePath.isEmpty()) isImageChanged = false
        if (isImageChanged!!) {
            updateProfileWithImage()
        } else {
            // Values are trimmed before use; dashes in the date become slashes, so "05-03-1990" is
            // sent as "05/03/1990".
            profileParams.put("client_account_name", findViewById<EditText>(R.id.nameEt).text.toString().trim())
            profileParams.put("client_account_phone", findViewById<EditText>(R.id.phonenumberEt).text.toString().trim())
            profileParams.put("client_account_email", findViewById<EditText>(R.id.emailEt).text.toString().trim())
            profileParams.put(
                    "client_account_birth_date",
                    findViewById<EditText>(R.id.etUserDOB).text.toString().trim().replace("-", "/")
            )
            profileParams.put("client_account_job_title", findViewById<EditText>(R.id.jobTitleET).text.toString().trim())
            profileParams.put("client_account_department", findViewById<EditText>(R.id.departmentET).text.toString().trim())
            profileParams.put("user_first_name", findViewById<EditText>(R.id.firstnameET).text.toString().trim())
            profileParams.put("user_last_name", findViewById<EditText>(R.id.lastnameET).text.toString().trim())
            profileParams.put("user_email", findViewById<EditText>(R.id.emailEt1).text.toString().trim())
            // The title sent is whatever item the spinner currently shows, which is one of the
            // titleOf entries.
            profileParams.put("client_account_title", findViewById<Spinner>(R.id.spinner).selectedItem.toString().trim())
            // confirmPass was checked against password on the tap that led here, so either value
            // would be the same; it is sent untrimmed.
            profileParams.put("user_password", confirmPass)
            startActivity(Intent(this@ProfileActivity, ProfileAddressActivity::class.java))
        }
    }

    fun updateProfileWithImage() {
        // updateProfile calls this only when profilePath is set.
        val file = File(this@ProfileActivity.profilePath)
        filePart = MultipartBody.Part.createFormData(
                "pictureFile",
                file.name,
                RequestBody.create(
                        "image/*".toMediaTypeOrNull(), file
                )
        )

        // Holds the same fields as the no-image path, but each value is wrapped as a text part.
        partMapMulti.put("client_account_name", createPartFromString(findViewById<EditText>(R.id.nameEt).text.toString().trim()))
        partMapMulti.put("client_account_phone", createPartFromString(findViewById<EditText>(R.id.phonenumberEt).text.toString().trim()))
        partMapMulti.put("client_account_email", createPartFromString(findViewById<EditText>(R.id.emailEt).text.toString().trim()))
        partMapMulti.put(
                "client_account_birth_date",
                createPartFromString(findViewById<EditText>(R.id.etUserDOB).text.toString().trim().replace("-", "/"))
        )
        partMapMulti.put("client_account_job_title", createPartFromString(findViewById<EditText>(R.id.jobTitleET).text.toString().trim()))
        partMapMulti.put("client_account_department", createPartFromString(findViewById<EditText>(R.id.departmentET).text.toString().trim()))
        partMapMulti.put("user_first_name", createPartFromString(findViewById<EditText>(R.id.firstnameET).text.toString().trim()))
        partMapMulti.put("user_last_name", createPartFromString(findViewById<EditText>(R.id.lastnameET).text.toString().trim()))
        partMapMulti.put("user_email", createPartFromString(findViewById<EditText>(R.id.emailEt1).text.toString().trim()))
        // Reads the confirm-password field directly, which holds the same text that was checked on
        // the tap that led here.
        partMapMulti.put("user_password", createPartFromString(findViewById<EditText>(R.id.confirmpasswordET).text.toString()))
        partMapMulti.put("client_account_title", createPartFromString(findViewById<Spinner>(R.id.spinner).selectedItem.toString().trim()))
        startActivity(Intent(this@ProfileActivity, ProfileAddressActivity::class.java))
    }

    // Wraps a plain string as a "text/plain" request body for the multipart map.
    fun createPartFromString(string: String): RequestBody {
        return RequestBody.create(
                "text/plain".toMediaTypeOrNull(), string
        )
    }

    // Checks eleven fields in order, ending with the spinner's item, and the first empty one shows
    // a toast and returns false. True is returned only when none is empty.
    fun validate(): Boolean {
        var valid: Boolean = false
        if (findViewById<EditText>(R.id.nameEt).text.toString() == "") {
            toast("Please fill all fields", this)
        } else if (findViewById<EditText>(R.id.phonenumberEt).text.toString() == "") {
            toast("Please fill all fields", this)
        } else if (findViewById<EditText>(R.id.emailEt).text.toString() == "") {
            toast("Please fill all fields", this)
        } else if (findViewById<EditText>(R.id.etUserDOB).text.toString() == "") {
            toast("Please fill all fields", this)
        } else if (findViewById<EditText>(R.id.jobTitleET).text.toString() == "") {
            toast("Please fill all fields", this)
        } else if (findViewById<EditText>(R.id.departmentET).text.toString() == "") {
            toast("Please fill all fields", this)
        } else if (findViewById<EditText>(R.id.firstnameET).text.toString() == "") {
            toast("Please fill all fields", this)
        } else if (findViewById<EditText>(R.id.lastnameET).text.toString() == "") {
            toast("Please fill all fields", this)
        } else if (findViewById<EditText>(R.id.emailEt1).text.toString() == "") {
            toast("Please fill all fields", this)
        } else if (findViewById<EditText>(R.id.confirmpasswordET).text.toString() == "") {
            toast("Please fill all fields", this)
        } else if (findViewById<Spinner>(R.id.spinner).selectedItem.toString() == "") {
            toast("Please fill all fields", this)
        } else
            valid = true

        return valid
    }
}
