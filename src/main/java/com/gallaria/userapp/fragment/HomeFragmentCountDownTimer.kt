/*
 * Counts down through CountDownTimer but does nothing on each tick or at the finish.
 */
package com.gallaria.userapp.fragment

import android.os.CountDownTimer

class HomeFragmentCountDownTimer (millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
    }

}
