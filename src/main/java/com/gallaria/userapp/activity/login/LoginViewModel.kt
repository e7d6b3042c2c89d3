/*
 * Runs the login, social login and password reset requests through AppClient.mApiInterface and
 * turns each reply into stored session data, screen changes or messages. Each request subscribes
 * on a new thread and delivers on the main thread, and isApiCalling is raised before the request
 * and lowered in onNext or onError. A successful login writes the user's fields through
 * PreferenceConnector, starts LocationService, opens DashboardActivity and then closes the login
 * screens. Both login replies and reset replies reach the static LoginActivity.activity when they
 * arrive.
 */
package com.gallaria.userapp.activity.login

import android.app.Application
import android.content.Intent

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.RegistrationResponse
import com.gallaria.userapp.retrofit.api_response.forgotpass.ForgotResponse
import com.gallaria.userapp.service.LocationService
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Keeps the Application as mContext; every preference write, service start, activity start and
 * toast in the callbacks goes through it.
 */
class LoginViewModel(mContext: Application) : AndroidViewModel(mContext) {
    var mContext: Application
    /**
     * True from the start of a request until its onNext or onError runs; onComplete leaves it
     * unchanged.
     */
    var isApiCalling = ObservableBoolean()
    /**
     * Sends email and password to loginapi; a reply counts as a login only when status is exactly
     * 200 and user is present, and any other reply shows the server message or the tryagain
     * string.
     */
    fun loginApiCall(email: String, password: String) {
        isApiCalling.set(true)
        val loginObservable: Observable<RegistrationResponse>? =
            AppClient.mApiInterface?.loginapi(email, password)
        // Each call subscribes on a fresh thread, and results come back on the main thread, so the
        // preference writes and screen changes below run on the main thread.
        loginObservable!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<RegistrationResponse>() {
                override fun onNext(defaultApiResponse: RegistrationResponse) {
                    isApiCalling.set(false)
                    // A null status falls to the else branch, as does any value other than 200;
                    // for example status 401 with message "Wrong password" toasts that message.
                    if (defaultApiResponse.status!=null && defaultApiResponse.status == 200) {
                        if (defaultApiResponse.user != null) {
                            // Null user fields are stored as empty strings, or 0 for id, so every
                            // one of these keys gets written on a successful login.
                            PreferenceConnector.writeBoolean(mContext, "isLogin", true)
                            PreferenceConnector.writeString(mContext, "apiKey", defaultApiResponse.user.apiKey?:"")
                            PreferenceConnector.writeInteger(mContext, "id", defaultApiResponse.user.id?:0)
                            PreferenceConnector.writeString(mContext, "EMAIL", defaultApiResponse.user.email?:"")
                            PreferenceConnector.writeString(mContext, "lastname", defaultApiResponse.user.lastname?:"")
                            PreferenceConnector.writeString(mContext, "firstname", defaultApiResponse.user.firstname?:"")
                            PreferenceConnector.writeString(mContext, "phoneUser", defaultApiResponse.user.phone?:"")
                            // Marks this session as normal; socialloginapi writes social under the
                            // same key.
                            PreferenceConnector.writeString(mContext, "login_type", "normal")
                            var service = Intent(mContext, LocationService::class.java)
                            mContext.startService(service)

                            var intent=Intent(mContext,DashboardActivity::class.java)
                            // NEW_TASK is needed because mContext is an Application, not an
                            // Activity; CLEAR_TOP removes any activities above an existing
                            // DashboardActivity in its task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)

                            // finishAffinity closes the login activity and the activities below it
                            // with the same affinity, so back from the dashboard does not return
                            // to login.
                            LoginActivity.activity.finishAffinity()
                        } else {
                            // Status 200 with no user is reported the same way as a non-200 reply.
                            if(defaultApiResponse.message!=null) {
                                toast(defaultApiResponse.message, mContext)
                            }
                            else{
                                toast(mContext.getString(R.string.tryagain), mContext)
                            }
                        }
                    } else {
                        if(defaultApiResponse.message!=null) {
                            toast(defaultApiResponse.message, mContext)
                        }
                        else{
                            toast(mContext.getString(R.string.tryagain), mContext)
                        }
                    }
                }

                // Network or parsing errors only clear the loading flag; no message is shown.
                override fun onError(e: Throwable) {
                    isApiCalling.set(false)
                }

                override fun onComplete() {}
            })

    }


    /**
     * Follows the same flow as loginApiCall but sends type, socialId and accessToken to
     * socialloginapi and stores login_type as social.
     */
    fun socialloginapi(type: String, socialId: String, accessToken: String) {
        isApiCalling.set(true)
        val loginObservable: Observable<RegistrationResponse>? =
            AppClient.mApiInterface?.socialloginapi(type,socialId,accessToken)
        loginObservable!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<RegistrationResponse>() {
                override fun onNext(defaultApiResponse: RegistrationResponse) {
                    isApiCalling.set(false)
                    if (defaultApiResponse.status!=null && defaultApiResponse.status == 200) {
                        if (defaultApiResponse.user != null) {
                            PreferenceConnector.writeBoolean(mContext, "isLogin", true)
                            PreferenceConnector.writeString(mContext, "apiKey", defaultApiResponse.user.apiKey?:"")
                            PreferenceConnector.writeInteger(mContext, "id", defaultApiResponse.user.id?:0)
                            PreferenceConnector.writeString(mContext, "EMAIL", defaultApiResponse.user.email?:"")
                            PreferenceConnector.writeString(mContext, "lastname", defaultApiResponse.user.lastname?:"")
                            PreferenceConnector.writeString(mContext, "firstname", defaultApiResponse.user.firstname?:"")
                            PreferenceConnector.writeString(mContext, "phoneUser", defaultApiResponse.user.phone?:"")
                            PreferenceConnector.writeString(mContext, "login_type", "social")
                            var service = Intent(mContext, LocationService::class.java)
                            mContext.startService(service)

                            var intent=Intent(mContext,DashboardActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)

                            LoginActivity.activity.finishAffinity()
                        } else {
                            // Here the server message is not shown: status 200 with no user and
                            // any message gives user_not_registered, and no message gives
                            // tryagain.
                            if(defaultApiResponse.message!=null) {
                                toast(mContext.getString(R.string.user_not_registered), mContext)
                            }
                            else{
                                toast(mContext.getString(R.string.tryagain), mContext)
                            }
                        }
                    } else {
                        // Unlike the missing-user case above, a non-200 reply shows the server's
                        // own message when there is one.
                        if(defaultApiResponse.message!=null) {
                            toast(defaultApiResponse.message, mContext)
                        }
                        else{
                            toast(mContext.getString(R.string.tryagain), mContext)
                        }
                    }
                }

                // As in loginApiCall, a failed request only clears the loading flag.
                override fun onError(e: Throwable) {
                    isApiCalling.set(false)
                }

                override fun onComplete() {}
            })

    }

     /**
      * Requests a reset for email and reports the result in a dialog on LoginActivity.activity
      * rather than a toast; no preferences are written and no screen is opened.
      */
     fun resetPasswordApiCall(email: String) {
        isApiCalling.set(true)
        val loginObservable: Observable<ForgotResponse>? =
            AppClient.mApiInterface?.resetPasswordapi(email)
        loginObservable!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ForgotResponse>() {
                override fun onNext(defaultApiResponse: ForgotResponse) {
                    isApiCalling.set(false)
                    if (defaultApiResponse.status!=null && defaultApiResponse.status == 200) {

                        // Green border for status 200, red otherwise; a missing message shows
                        // tryagain on the red dialog and nothing on the green one.
                        LoginActivity.activity.alertDialog(
                            mContext.resources.getString(R.string.ok),mContext.resources.getDrawable(
                                R.drawable.bg_green_boarder),LoginActivity.activity,  defaultApiResponse.message.orEmpty()
                        )

                    } else {

                        LoginActivity.activity.alertDialog(
                            mContext.resources.getString(R.string.ok),mContext.resources.getDrawable(
                                R.drawable.bg_red_boarder),LoginActivity.activity,  defaultApiResponse.message ?: mContext.getString(R.string.tryagain)
                        )
                    }


                }

                // Errors clear the flag without showing a dialog.
                override fun onError(e: Throwable) {
                    isApiCalling.set(false)
                }

                override fun onComplete() {}
            })

    }
    /**
     * Copies the constructor parameter into the mContext property, which has no initializer of its
     * own.
     */
    init {
        this.mContext = mContext
    }
}
