package com.gallaria.userapp.utill

import android.util.Log

/**
 * Logs at error level and returns, unlike kotlin.error, which throws.
 */
fun error(msg: String) {
    Log.e("userapp", msg)
}
