package com.gallaria.userapp.activity.add_card

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of an activity.
 */
class KeyboardController(private val activity: Activity) {

    /**
     * Hides the keyboard shown for the focused view; does nothing when no view has focus.
     */
    fun hide() {
        val view = activity.currentFocus ?: return
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
