/*
 * Polls driver status on each tick until apiCall equals 1, meaning one confirmed driver, and when
 * time runs out hides the dialog and calls driverNotFound(true).
 */
package com.gallaria.userapp.fragment

import android.os.CountDownTimer

class AsapSimpleTimer(val observer: AsapBookingObserver,millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval){

    override fun onTick(millisUntilFinished: Long) {
        observer.viewModel.shown=true
        if (observer.viewModel.apiCall==null||observer.viewModel.apiCall!=1) {
            observer.viewModel.CheckDriverStatus()
        }
    }
    override fun onFinish() {
        observer.viewModel.hideDialog()
        observer.viewModel.driverNotFound(true)
    }
}
