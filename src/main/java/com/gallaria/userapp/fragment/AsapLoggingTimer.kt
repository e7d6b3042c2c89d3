/*
 * Drives an ASAP driver search: each tick re-checks driver status through the view model until
 * apiCall reads 1, and on expiry hides the dialog and reports no driver found.
 */
package com.gallaria.userapp.fragment

import android.os.CountDownTimer

class AsapLoggingTimer(
    val observer: AsapBookingObserver,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        System.out.println("ALog: 7to20 millisUntilFinished = " + millisUntilFinished / 1000 + "=apiCall=" + observer.viewModel.apiCall)
        observer.viewModel.shown = true
        // Skips the status check until both apiCall and HomeFragment.bookingKey are non-null.
        if (observer.viewModel.apiCall == null || HomeFragment.bookingKey == null)
            return
        if (observer.viewModel.apiCall == null || observer.viewModel.apiCall != 1) {
            observer.viewModel.CheckDriverStatus()
        }
    }

    override fun onFinish() {
        System.out.println("ALog: 7to20 onFinish = " + observer.viewModel.apiCall)
        observer.viewModel.hideDialog()
        observer.viewModel.driverNotFound(true)
    }
}
