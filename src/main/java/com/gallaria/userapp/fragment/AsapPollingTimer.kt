/*
 * Counts down a driver search: every tick marks the dialog shown and re-checks driver status
 * unless apiCall already reads 1, and at the end it hides the dialog and reports no driver.
 */
package com.gallaria.userapp.fragment

import android.os.CountDownTimer

class AsapPollingTimer(
    val observer: AsapBookingObserver,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        observer.viewModel.shown = true
        if (observer.viewModel.apiCall == null || observer.viewModel.apiCall != 1) {
            observer.viewModel.CheckDriverStatus()
        }
    }

    override fun onFinish() {
        observer.viewModel.hideDialog()
        observer.viewModel.driverNotFound(true)
    }
}
