/*
 * Plays a looping splash video from the app's raw resources, then after a three-second countdown
 * opens the dashboard when the stored "isLogin" flag is true, or the login screen otherwise. When
 * the shared PreferenceConnector.APP_IN_BG flag is set, the video and timer are skipped: the flag
 * is cleared and routing happens at once, and the logged-in path also starts LocationService. Both
 * logged-in paths set PreferenceConnector.ISSEARCH before opening the dashboard. The timer is kept
 * in a field so onDestroy can cancel it.
 */
package com.gallaria.userapp.activity.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.activity.login.LoginActivity
import com.gallaria.userapp.service.LocationService
import com.gallaria.userapp.utill.PreferenceConnector

class SplashActivity : AppCompatActivity() {

    private var videoView: VideoView? = null
    private var timer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        videoView = findViewById<View>(R.id.videoView) as VideoView

        val mContext = this@SplashActivity

        val isLogin = PreferenceConnector.readBoolean(mContext, "isLogin", false)

        if (!PreferenceConnector.APP_IN_BG) {
            val uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.cartaxi)
            videoView!!.setVideoURI(uri)
            videoView!!.isPressed = false
            videoView!!.requestFocus()
            videoView!!.start()

            // Restarting on completion keeps the video looping until the timer's onFinish stops
            // playback.
            videoView!!.setOnCompletionListener { videoView!!.start() }

            // Runs 3000 ms in total with a tick every 1000 ms; onTick is empty, so only onFinish
            // has an effect.
            timer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    if (isLogin) {

                        PreferenceConnector.ISSEARCH = true
                        videoView!!.stopPlayback()
                        val intent = Intent(this@SplashActivity, DashboardActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        videoView!!.stopPlayback()
                        val intent = Intent(this@SplashActivity, LoginActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
            }.start()
        } else {
            // Clearing the flag means the next onCreate plays the video again unless the flag is
            // set once more.
            PreferenceConnector.APP_IN_BG = false
            if (isLogin) {
                PreferenceConnector.ISSEARCH = true
                startService(Intent(mContext, LocationService::class.java))
                startActivity(Intent(mContext, DashboardActivity::class.java))
                finish()
            } else {
                videoView!!.stopPlayback()
                startActivity(Intent(mContext, LoginActivity::class.java))
                finish()
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Restarts playback when the activity returns to the foreground; the null-safe call does
        // nothing if videoView was never assigned.
        videoView?.start()
    }

    override fun onDestroy() {
        // Cancelling keeps onFinish from starting another activity after this one has been
        // destroyed.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
