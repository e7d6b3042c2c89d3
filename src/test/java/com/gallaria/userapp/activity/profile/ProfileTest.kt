/*
 * Drives the profile, address and company screens under Robolectric against a test backend and
 * checks that edits reach the backend's stored user and show again when the screens reopen. setUp
 * starts the backend, signs in and keeps the backend's record of that user, so the tests can read
 * the server side directly. tearDown stops the backend and clears the spinner property. Navigation
 * is checked by taking the next started intent from the activity's shadow. That intent is then
 * passed to open, so the following screen is built with whatever extras the previous one put in
 * it.
 */
package com.gallaria.userapp.activity.profile

import com.gallaria.userapp.idle
import com.gallaria.userapp.v
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.activity.main.MainActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * A System property is global to the JVM, so it is set in setUp and cleared in tearDown to
     * keep it out of other test classes.
     */
    private val REAL_SPINNER = "robolectric.useRealSpinnerSelection"
    /**
     * Looked up by the API key that signIn returns. The !! makes setUp fail at once if the backend
     * has no such user.
     */
    private lateinit var user: com.gallaria.userapp.stub.User

    @Before fun setUp() {
        TestBackend.start()
        user = TestBackend.server.store.user(TestBackend.signIn().apiKey)!!
        // These flags are package-level vars, so they live for the whole process. They are reset
        // here so a photo or document chosen in one test is not counted as changed in the next.
        isImageChanged = false; isDocChanged = false
        RxAndroidPlugins.reset() // replies come back through the main looper, in the order a device runs them
        System.setProperty(REAL_SPINNER, "true") // spinners tell their listener the selected row view, as on a device
    }
    @After fun tearDown() { System.clearProperty(REAL_SPINNER); TestBackend.stop() }

    /**
     * Runs the full setup lifecycle (create, start, resume, visible) with the optional intent,
     * then calls idle before handing back the activity.
     */
    private fun <T : Activity> open(c: Class<T>, i: Intent? = null): T = Robolectric.buildActivity(c, i).setup().get().also { idle() }
    private fun text(a: Activity, id: Int) = a.v<TextView>(id).text.toString()

    /** Name, birth date and address changed on the two profile screens are sent as a form and read back. */
    @Test fun nameAndAddressChangedAndReadBack() {
        val profile = open(ProfileActivity::class.java)
        assertEquals("Ann", text(profile, R.id.firstnameET))
        profile.v<EditText>(R.id.firstnameET).setText("Anna")
        profile.v<EditText>(R.id.jobTitleET).setText("Engineer")
        profile.v<View>(R.id.etUserDOB).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 2, 5); getButton(DatePickerDialog.BUTTON_POSITIVE).performClick() }; idle()
        // DatePicker months are zero-based, so updateDate(1990, 2, 5) is 5 March 1990, which the
        // field shows day first as 05/03/1990.
        assertEquals("05/03/1990", text(profile, R.id.etUserDOB))
        // The first screen saves nothing. It only starts the address screen, and the assertion on
        // the started class proves that.
        profile.v<View>(R.id.updateUserDetails).performClick()
        val next = shadowOf(profile).nextStartedActivity
        assertEquals(ProfileAddressActivity::class.java.name, next.component!!.className)

        // Opening the address screen with that intent carries the first screen's edits along, and
        // the single submit below sends both screens' fields.
        val address = open(ProfileAddressActivity::class.java, next)
        address.v<EditText>(R.id.address1ET).setText("221B Baker Street")
        address.v<EditText>(R.id.CityEt).setText("London")
        // Spinner position 1 is stored as "2" under employer_type and shows again as "Company" on
        // reopen, so the stored value is the position plus one.
        address.v<Spinner>(R.id.spinnerType).setSelection(1); idle()
        address.v<View>(R.id.updateUserAddress).performClick(); idle()
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast())
        // After a successful save the address screen goes on to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(address).nextStartedActivity.component!!.className)
        // Reads the backend's record, proving that a field from each screen arrived in the one
        // request.
        assertEquals(listOf("Anna", "221B Baker Street", "2"), listOf(user.firstname, user.account["ba_address1"], user.account["employer_type"]))

        // Fresh instances opened without an intent can only show what the backend now returns.
        val again = open(ProfileActivity::class.java)
        assertEquals(listOf("Anna", "05/03/1990", "Engineer"), listOf(R.id.firstnameET, R.id.etUserDOB, R.id.jobTitleET).map { text(again, it) })
        val addressAgain = open(ProfileAddressActivity::class.java)
        assertEquals(listOf("221B Baker Street", "London"), listOf(text(addressAgain, R.id.address1ET), text(addressAgain, R.id.CityEt)))
        assertEquals("Company", addressAgain.v<Spinner>(R.id.spinnerType).selectedItem)
    }

    /** A camera photo (after one cancelled shot) and a gallery badge document go up together as multipart and come back on the profile. */
    @Test fun photoFromCameraAndBadgeFromGalleryAreUploaded() {
        // Both permissions are granted up front, so the chooser and gallery paths are not stopped
        // by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // The same 8×8 bitmap serves as the camera thumbnail and as the content of the badge file
        // written below.
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val profile = open(ProfileActivity::class.java)
        profile.v<View>(R.id.imgProfileClick).performClick()
        // Item 1 of the image chooser dialog leads to the camera, as the next assertion checks.
        shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        val camera = shadowOf(profile).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // A cancelled shot arrives first. The later assertions still expect a picture, so a cancel
        // must leave the screen ready for another result.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_CANCELED, Intent())
        // The camera reply carries its thumbnail in the "data" extra.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        profile.v<View>(R.id.updateUserDetails).performClick()

        val address = open(ProfileAddressActivity::class.java, shadowOf(profile).nextStartedActivity)
        address.v<View>(R.id.lay_badge_proof).performClick()
        val gallery = shadowOf(address).nextStartedActivityForResult
        // The gallery request is a chooser that wraps the real GET_CONTENT intent in EXTRA_INTENT.
        val pick = gallery.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", pick.action to pick.type)
        // A real JPEG is written to a temp file so the screen can read actual bytes through the
        // file Uri.
        val doc = File.createTempFile("badge", ".jpg").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        shadowOf(address).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(doc)))
        address.v<View>(R.id.updateUserAddress).performClick(); idle()
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast())
        // Both the picture and the badge are set after the one submit from the second screen, so
        // the photo chosen on the first screen travels with it.
        assertNotNull(user.picture); assertNotNull(user.badge)

        // A newly opened address screen reports the badge status the backend now holds.
        assertEquals("PENDING", text(open(ProfileAddressActivity::class.java), R.id.tv_badge_proof_status))
    }

    /** Passwords that differ stop the update on the first screen. */
    @Test fun passwordsMustMatch() {
        val profile = open(ProfileActivity::class.java)
        profile.v<EditText>(R.id.passwordET).setText("secret2")
        profile.v<EditText>(R.id.confirmpasswordET).setText("secret3")
        // The mismatch is caught locally: the assertions require a toast and no next screen.
        profile.v<View>(R.id.updateUserDetails).performClick()
        assertEquals("Both password is not matching.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(profile).nextStartedActivity)
    }

    /** Company details from the address screen are saved and read back; the user lands on the dashboard. */
    @Test fun companyDetailsSavedAndReadBack() {
        val address = open(ProfileAddressActivity::class.java)
        address.v<View>(R.id.compamyProfile).performClick()
        // The company screen is built from the intent the address screen started.
        val company = open(CompanyProfileActivity::class.java, shadowOf(address).nextStartedActivity)
        // The company form is filled in from the signed-in user when it opens.
        assertEquals("Ann", text(company, R.id.companyFirstName))
        company.v<EditText>(R.id.companyNameET).setText("Lee Trading Ltd")
        company.v<EditText>(R.id.companyCity).setText("Leeds")
        company.v<View>(R.id.updateCompanyDetails).performClick(); idle()
        // Unlike the address screen, a successful company save goes to DashboardActivity.
        assertEquals(DashboardActivity::class.java.name, shadowOf(company).nextStartedActivity.component!!.className)
        // City is sent but country is not filled in, so ba_country reaches the backend as an empty
        // string.
        assertEquals("Lee Trading Ltd" to "", user.company["organization_name"] to user.company["ba_country"])
        val again = open(CompanyProfileActivity::class.java)
        assertEquals(listOf("Lee Trading Ltd", "Leeds"), listOf(text(again, R.id.companyNameET), text(again, R.id.companyCity)))
    }
}
