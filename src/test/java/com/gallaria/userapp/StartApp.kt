package com.gallaria.userapp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.gallaria.userapp.activity.splash.SplashActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command, `mvn -B -q test -Dtest=StartApp` (with `-Dsignin` it also signs in):
 * starts the backend stand-in, launches the app at its launcher screen and follows the screens it
 * opens, printing each with the text it shows. Its name matches none of surefire's default
 * includes, so the test suite does not run it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test fun start() {
        TestBackend.start()
        try {
            show(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val login = show(next())
            if (System.getProperty("signin") != null) {
                TestBackend.api().registerapi("ann@mail.example", "secret1", "Ann", "Lee", "07700900123").blockingFirst()
                println("-- signing in as ann@mail.example / secret1")
                login.findViewById<EditText>(R.id.edtUserName)!!.setText("ann@mail.example")
                login.findViewById<EditText>(R.id.edtPassword)!!.setText("secret1")
                login.findViewById<View>(R.id.btnLogin)!!.performClick()
                show(next())
            }
        } finally {
            TestBackend.stop()
        }
    }

    /** Opens the screen the app started last. */
    @Suppress("UNCHECKED_CAST")
    private fun next(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun show(activity: Activity): Activity {
        shadowOf(Looper.getMainLooper()).idle()
        println("== " + activity.javaClass.simpleName)
        texts(activity.window.decorView).forEach { println("   $it") }
        return activity
    }

    /** The text of each shown TextView (an empty field by its hint, in brackets). */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is EditText && v.text.isBlank() -> listOfNotNull((v.hint ?: (v.parent?.parent as? TextInputLayout)?.hint)?.let { "[$it]" })
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
