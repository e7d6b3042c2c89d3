/*
 * Click listener that closes the dialog it was built with, whatever view was clicked.
 */
package com.gallaria.userapp.fragment

import android.app.Dialog
import android.view.View

class HomeFragmentViewModelContactOfficeListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
