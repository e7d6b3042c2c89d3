package com.gallaria.userapp.activity.calling

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Plays the ringback tone on the voice-call stream while an outgoing call rings. Stopping
 * releases the generator, so a later play starts a fresh one.
 */
class AudioPlayer(context: Context) {
    private var toneGenerator: ToneGenerator? = null

    fun playProgressTone() {
        stopProgressTone()
        toneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, TONE_VOLUME).apply {
            startTone(ToneGenerator.TONE_SUP_RINGTONE)
        }
    }

    fun stopProgressTone() {
        toneGenerator?.run {
            stopTone()
            release()
        }
        toneGenerator = null
    }

    companion object {
        private const val TONE_VOLUME = 80
    }
}
