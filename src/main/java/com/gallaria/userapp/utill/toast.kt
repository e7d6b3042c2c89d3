package com.gallaria.userapp.utill

import android.content.Context
import android.widget.Toast

/**
 * Both forms show a short toast at once and return it, so a caller may still move it
 * (`setGravity`).
 */
fun toast(msg: String, ctx: Context): Toast = msg.toast(ctx)

// Both forms take (String, Context) on the JVM, so this one needs its own JVM name.
@JvmName("toastString")
fun String.toast(ctx: Context): Toast {
    val toast = Toast.makeText(ctx, this, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
