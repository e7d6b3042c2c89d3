package com.gallaria.userapp

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.facebook.internal.FacebookInitProvider
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.User
import com.gallaria.userapp.stub.StandInServer
import com.gallaria.userapp.utill.PreferenceConnector
import io.crossbar.autobahn.utils.Platform
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test harness for the job tests: starts the backend stand-in on 127.0.0.1, points the app's URL
 * settings (MyApp's URL variables) at it, runs Rx work on the calling thread so a screen's calls
 * finish before the test looks, and signs a user in by writing what a successful sign-in writes.
 * Call [stop] in @After.
 */
object TestBackend {
    lateinit var server: StandInServer

    fun start(): StandInServer {
        server = StandInServer().start()
        val uk = server.url()
        val us = server.url("us")
        val socket = uk.replace("http://", "ws://") + "devcall"
        MyApp.LIVE_UK_URL = uk; MyApp.DEV_UK_URL = uk
        MyApp.LIVE_US_URL = us; MyApp.DEV_US_URL = us
        MyApp.SOCKET_LIVE_UK_URL = socket; MyApp.SOCKET_DEV_UK_URL = socket
        MyApp.SOCKET_LIVE_US_URL = socket; MyApp.SOCKET_DEV_US_URL = socket
        AppClient.GOOGLE_BASE_URL = uk
        AppClient.mAppClient = AppClient().getClient(context())
        AppClient.mApiInterface = AppClient.mAppClient?.create(ApiInterface::class.java)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // autobahn takes its Android logger and main-looper messenger only where java.vendor is Android's (checked once).
        System.getProperty("java.vendor").let { System.setProperty("java.vendor", "The Android Project"); Platform.isAndroid(); System.setProperty("java.vendor", it) }
        newProcess()
        return server
    }

    fun stop() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        server.shutdown()
    }

    fun context(): Context = RuntimeEnvironment.getApplication()

    /**
     * Gives the app what a new process has and Robolectric's shared sandbox lacks: the manifest's
     * FacebookInitProvider created (Robolectric creates manifest providers only when first queried; it
     * initializes the Facebook SDK that the sign-in and register screens' LoginButton and LoginManager
     * need), and no AndroidViewModelFactory cached from an earlier test (lifecycle keeps it in a static,
     * so AndroidViewModels would write preferences and start activities on that test's Application).
     */
    fun newProcess() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.gallaria.userapp.FacebookInitProvider")
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    fun api(): ApiInterface = AppClient().getClient(context()).create(ApiInterface::class.java)

    /** Registers [email] with the stand-in and stores the session the way LoginViewModel does. */
    fun signIn(email: String = "ann@mail.example", password: String = "secret1",
               first: String = "Ann", last: String = "Lee", phone: String = "07700900123"): User {
        val user = api().registerapi(email, password, first, last, phone).blockingFirst().user
            ?: api().loginapi(email, password).blockingFirst().user!!
        val c = context()
        PreferenceConnector.writeBoolean(c, "isLogin", true)
        PreferenceConnector.writeString(c, "apiKey", user.apiKey ?: "")
        PreferenceConnector.writeInteger(c, "id", user.id ?: 0)
        PreferenceConnector.writeString(c, "EMAIL", user.email ?: "")
        PreferenceConnector.writeString(c, "lastname", user.lastname ?: "")
        PreferenceConnector.writeString(c, "firstname", user.firstname ?: "")
        PreferenceConnector.writeString(c, "phoneUser", user.phone ?: "")
        PreferenceConnector.writeString(c, "login_type", "normal")
        return user
    }
}

/** Runs what is posted on the main looper (screens' rebinds, dialogs, delayed steps). */
fun idle() = shadowOf(Looper.getMainLooper()).idle()
fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
