/*
 * Countdown timer whose every tick refreshes booking details through the owner's view model;
 * finishing does nothing.
 */
package com.gallaria.userapp.fragment

import android.os.CountDownTimer

class HomeFragmentViewModelDriverOnWayDialog5Timer(
    private val owner: DriverOnWayClickListener,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
    }

    override fun onTick(millisUntilFinished: Long) {
        owner.viewModel.getBookingDetails()
    }
}
