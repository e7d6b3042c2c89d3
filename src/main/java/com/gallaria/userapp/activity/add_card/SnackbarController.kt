package com.gallaria.userapp.activity.add_card

import android.widget.RelativeLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a long-duration Snackbar message anchored to the given layout.
 */
class SnackbarController(val view: RelativeLayout) {
    fun show(message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}
