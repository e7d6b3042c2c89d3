/*
 * Covers registering, signing in, signing out, password reset and a Facebook-based sign-up through
 * the splash, login, register, reset, dashboard and main screens, checking stored users and the
 * PreferenceConnector values each step writes. open() asserts that an intent targets a class, then
 * builds that screen and idles. type, click and error act on any root view, so the same helpers
 * serve activity decor views and dialog windows, and click idles after each tap so toasts, errors
 * and started screens are in place when read. setUp only starts the backend; tests that need an
 * account make one with account() or the register screens.
 */
package com.gallaria.userapp.activity.login

import com.gallaria.userapp.idle
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.login.LoginResult
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.register.RegisterActivity
import com.gallaria.userapp.activity.resetpassword.ResetPasswordActivity
import com.gallaria.userapp.activity.splash.SplashActivity
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before fun setUp() { TestBackend.start() }
    @After fun tearDown() = TestBackend.stop()

    /**
     * Getters, so each access uses the application and server of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = TestBackend.server.store

    /** Asserts [intent] opens [cls] and opens it. */
    private fun <T : Activity> open(intent: Intent?, cls: Class<T>): T {
        // intent!! fails here if no screen was started, and the class check runs before the screen
        // is built.
        assertEquals(cls.name, intent!!.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    private fun <T : Activity> open(cls: Class<T>) = open(Intent(app, cls), cls)
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun View.click(id: Int) { findViewById<View>(id)!!.performClick(); idle() }
    /**
     * Returns "" when no error is set, so assertions can compare an error-free field with "".
     */
    private fun View.error(id: Int) = findViewById<TextInputLayout>(id)!!.error?.toString() ?: ""
    private val Activity.root: View get() = window.decorView
    /** Picks a branch as a tap would (Robolectric's own spinner selection passes no item view). */
    private fun Activity.branch(position: Int) {
        // The property is set only around this one setSelection call and cleared right after, so
        // it has no effect on any other spinner.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        root.findViewById<Spinner>(R.id.spinnerBranch)!!.setSelection(position); idle()
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }
    private fun s(id: Int) = app.getString(id)
    /**
     * Registers Ann through the API with password secret1, so the sign-in and reset tests have an
     * account without going through the register screen.
     */
    private fun account() = TestBackend.api().registerapi("ann@mail.example", "secret1", "Ann", "Lee", "07700900123").blockingFirst()

    /** Done-when path: from the splash a new US user registers, signs out from the menu and signs in again. */
    @Test fun newUserRegistersSignsOutAndSignsInAgain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash starts the login screen only after a delay, so the looper is advanced three
        // seconds before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val login = open(shadowOf(splash).nextStartedActivity, LoginActivity::class.java)
        login.root.click(R.id.registerBtn)
        val register = open(shadowOf(login).nextStartedActivity, RegisterActivity::class.java)
        // Position 1 is the branch the store then records with code "us".
        register.branch(1)
        with(register.root) {
            type(R.id.edtUserName, "Ann"); type(R.id.edtSurname, "Lee"); type(R.id.edtEmail, "ann@mail.example")
            type(R.id.edtPassword, "secret1"); type(R.id.et_phone, "07700900123"); click(R.id.btnRegister)
        }
        val user = store.users.single { it.email == "ann@mail.example" }
        assertEquals("us", user.branch.code)
        // Registering saves the new user's apiKey in preferences.
        assertEquals(user.apiKey, PreferenceConnector.readString(app, "apiKey", ""))
        val dashboard = open(shadowOf(register).nextStartedActivity, DashboardActivity::class.java)

        dashboard.root.click(R.id.btnBack)
        val main = open(shadowOf(dashboard).nextStartedActivity, MainActivity::class.java)
        main.root.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0).click(R.id.tvlogout)
        // The default true makes the check fail unless logout actually wrote false.
        assertFalse(PreferenceConnector.readBoolean(app, "isLogin", true))
        val again = open(shadowOf(main).nextStartedActivity, LoginActivity::class.java)

        // Choosing the branch on the login screen sets the US time zone and points AppClient at
        // the server's "us" URL, so the sign-in below goes to that branch.
        again.branch(1)
        assertEquals(MyApp.US_TIMEZONE, PreferenceConnector.readString(app, "app_timezone", ""))
        assertEquals(TestBackend.server.url("us"), AppClient.mAppClient!!.baseUrl().toString())
        with(again.root) { type(R.id.edtUserName, "ann@mail.example"); type(R.id.edtPassword, "secret1"); click(R.id.btnLogin) }
        // The dashboard after sign-in is read from the application's started screens, not from the
        // login activity's.
        open(shadowOf(app).nextStartedActivity, DashboardActivity::class.java)
        assertTrue(PreferenceConnector.readBoolean(app, "isLogin", false))
        assertEquals(user.apiKey, PreferenceConnector.readString(app, "apiKey", ""))
        assertEquals("normal", PreferenceConnector.readString(app, "login_type", ""))
    }

    /** Sign in: each field's message, then the server's answer to a wrong password. */
    @Test fun signInChecksFieldsAndShowsTheServersMessage() {
        account()
        val login = open(LoginActivity::class.java).root
        login.click(R.id.btnLogin)
        // With both fields empty, each field shows its empty message at the same time.
        assertEquals(listOf(s(R.string.emailEmpty), s(R.string.passwordEmpty)), listOf(login.error(R.id.tilEmail), login.error(R.id.tilPassword)))
        login.type(R.id.edtUserName, "ann@mail"); login.type(R.id.edtPassword, " abc12 "); login.click(R.id.btnLogin)
        // Values with the wrong format replace the empty messages with the format errors.
        assertEquals(listOf(s(R.string.emailError), s(R.string.passwordError)), listOf(login.error(R.id.tilEmail), login.error(R.id.tilPassword)))
        login.type(R.id.edtUserName, "ann@mail.example"); login.type(R.id.edtPassword, "secret2"); login.click(R.id.btnLogin)
        // Well-formed values clear both field errors; the wrong password is refused only by the
        // server, whose message appears as a toast.
        assertEquals("", login.error(R.id.tilEmail) + login.error(R.id.tilPassword))
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast())
        // null shows that no screen was started after the refused sign-in.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Register: the name, surname, email, password and phone checks; nothing is sent while one fails. */
    @Test fun registerChecksEachField() {
        val form = open(RegisterActivity::class.java).root
        val fields = listOf(R.id.tilUserName, R.id.tilSurname, R.id.tilEmail, R.id.tilPassword, R.id.tilPhone)
        form.click(R.id.btnRegister)
        // All five fields are checked on one tap, so every empty message shows at once.
        assertEquals(listOf(R.string.nameEmpty, R.string.snameEmpty, R.string.emailEmpty, R.string.passwordEmpty, R.string.phoneEmpty).map(::s), fields.map { form.error(it) })
        form.type(R.id.edtUserName, "Ann"); form.type(R.id.edtSurname, "Lee"); form.type(R.id.edtEmail, "ann@")
        form.type(R.id.edtPassword, "abc12"); form.type(R.id.et_phone, "077009001"); form.click(R.id.btnRegister)
        // Name and surname pass; email, password and phone each fail their format checks.
        assertEquals(listOf("", "", s(R.string.emailError), s(R.string.passwordError), s(R.string.phoneError)), fields.map { form.error(it) })
        // No user reaches the store while any field fails.
        assertTrue(store.users.isEmpty())
    }

    /** Reset password: a blank address is refused on the screen; the server's answer is shown and closes it. */
    @Test fun resetPasswordShowsTheServersAnswer() {
        account()
        val login = open(LoginActivity::class.java)
        login.root.click(R.id.tvResetPassword)
        val reset = open(shadowOf(login).nextStartedActivity, ResetPasswordActivity::class.java)
        reset.root.click(R.id.button_reset)
        // A blank address is refused on the screen with the same toast the server gives for an
        // unknown one.
        assertEquals("Invalid email", ShadowToast.getTextOfLatestToast())
        reset.root.type(R.id.edtUserName_value, "bob@mail.example"); reset.root.click(R.id.button_reset)
        assertEquals("Invalid email", ShadowToast.getTextOfLatestToast())
        // A refused address leaves the reset screen open.
        assertFalse(reset.isFinishing)
        reset.root.type(R.id.edtUserName_value, "ann@mail.example"); reset.root.click(R.id.button_reset)
        assertEquals("We have sent you an email with a link to reset your password.", ShadowToast.getTextOfLatestToast())
        assertTrue(reset.isFinishing)
    }

    /**
     * Facebook account handling (what the SDK's callbacks call): without a Graph email the set-email and
     * add-phone dialogs lead to socialapi and the dashboard; the account then signs in from the login screen,
     * whose Google and Facebook buttons open the SDKs' sign-in screens.
     */
    @Test fun facebookAccountRegistersThroughTheDialogsAndSignsIn() {
        val register = open(RegisterActivity::class.java)
        // The token carries the Facebook user id "fb-77" and no email; setEmailmanualyFB is called
        // directly, as the SDK's login callback would.
        val token = AccessToken("fb-token", "0000000000", "fb-77", null, null, null, null, null, null, null)
        register.setEmailmanualyFB(LoginResult(token, emptySet(), emptySet()))
        // The set-email dialog's decor view serves as the root for the type/click/error helpers.
        val email = ShadowDialog.getLatestDialog().window!!.decorView
        email.click(R.id.facebookSignIn)
        assertEquals(s(R.string.emailEmpty), email.error(R.id.emailtilEmail))
        email.type(R.id.emailET, "ann@mail"); email.click(R.id.facebookSignIn)
        assertEquals(s(R.string.emailError), email.error(R.id.emailtilEmail))
        email.type(R.id.emailET, "ann@mail.example"); email.click(R.id.facebookSignIn)
        val phone = ShadowDialog.getLatestDialog().window!!.decorView
        phone.type(R.id.et_phone, "07700"); phone.click(R.id.btnSubmit)
        // The phone dialog sets its error on the EditText itself, not on a TextInputLayout.
        assertEquals(s(R.string.phoneError), phone.findViewById<EditText>(R.id.et_phone)!!.error?.toString())
        phone.type(R.id.et_phone, "07700900123"); phone.click(R.id.btnSubmit)
        val user = store.users.single()
        // The Facebook user id is stored in the user's social map under "facebook".
        assertEquals(listOf("ann@mail.example", "07700900123", "fb-77"), listOf(user.email, user.phone, user.social["facebook"]))
        assertEquals("social", PreferenceConnector.readString(app, "login_type", ""))
        open(shadowOf(register).nextStartedActivity, DashboardActivity::class.java)

        // apiKey is blanked so the Facebook sign-in below must write it again, which the last
        // assertion checks.
        PreferenceConnector.writeString(app, "apiKey", "")
        val login = open(LoginActivity::class.java)
        login.root.click(R.id.btnGoogle)
        // The Google button starts its sign-in screen for a result with request code 10000.
        assertEquals(10000, shadowOf(login).nextStartedActivityForResult.requestCode)
        login.root.click(R.id.btnFacebook)
        assertEquals(FacebookActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // socialloginapi is called as the SDK callbacks would; a Google id with no account is
        // refused with the user_not_registered toast.
        login.activityLoginBinding!!.viewModel!!.socialloginapi("google", "g-5", "g-token")
        assertEquals(s(R.string.user_not_registered), ShadowToast.getTextOfLatestToast())
        // The Facebook id registered above signs in and opens the dashboard.
        login.activityLoginBinding!!.viewModel!!.socialloginapi("facebook", "fb-77", "fb-token")
        open(shadowOf(app).nextStartedActivity, DashboardActivity::class.java)
        assertEquals(user.apiKey, PreferenceConnector.readString(app, "apiKey", ""))
    }
}
