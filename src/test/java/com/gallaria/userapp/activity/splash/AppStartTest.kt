/*
 * Checks which screen the splash screen leads to: sign-in when nobody is signed in, and the
 * dashboard after TestBackend.signIn.
 */
package com.gallaria.userapp.activity.splash

import android.os.Looper
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.activity.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before fun setUp() { TestBackend.start() }
    @After fun tearDown() = TestBackend.stop()

    private fun screenAfterSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Moves the main looper's clock on by 3 s and runs whatever falls due, so navigation the
        // splash posts with a delay of up to 3 s has happened before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test fun newUserReachesSignIn() = assertEquals(LoginActivity::class.java.name, screenAfterSplash())

    @Test fun signedInUserReachesDashboard() {
        // Signing in before the splash screen is built means the session already exists when it
        // decides where to go.
        TestBackend.signIn()
        assertEquals(DashboardActivity::class.java.name, screenAfterSplash())
    }
}
