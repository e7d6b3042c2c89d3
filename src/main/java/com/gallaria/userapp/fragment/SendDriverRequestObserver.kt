/*
 * Handles the result of the send-driver-request call that HomeFragmentViewModel.senddriverRequest
 * starts after showing the progress overlay, so both onNext and onError hide it first. A 200
 * status shows a toast and a confirmation dialog that cannot be cancelled. Its okay button clears
 * HomeFragment.bookingKey, swaps the pickup row for the choose-passenger row and restarts
 * MainActivity. Any other status, and any error, shows the try-again string. The callbacks run on
 * the main thread, because the view model observes on AndroidSchedulers.mainThread.
 */
package com.gallaria.userapp.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.retrofit.api_response.sendrequestdriver.SendRequestResponse
import com.gallaria.userapp.utill.toast
import io.reactivex.observers.DisposableObserver

class SendDriverRequestObserver(val viewModel: HomeFragmentViewModel) :
    DisposableObserver<SendRequestResponse>() {
    override fun onNext(sendRequestResponse: SendRequestResponse) {
        //to hide dailog box from view
        viewModel.hideDialog()
        if (sendRequestResponse.status == 200) {
            "driver request sent api".toast(
                viewModel.mContext
            )
            val dialog =
                Dialog(viewModel.mContext)
            dialog.requestWindowFeature(1)
            dialog.window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            // Back and outside taps do nothing, so tv_okay is the only way to close the dialog.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_driver_request_sent)
            val tvOkay = dialog.findViewById<View>(R.id.tv_okay) as TextView
            tvOkay.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        dialog.dismiss()
                        HomeFragment.bookingKey =
                            null
                        viewModel.mContext.findViewById<RelativeLayout>(R.id.rlrequestpickup).visibility =
                            View.GONE
                        viewModel.mContext.findViewById<RelativeLayout>(R.id.rlrequestChoosePassenger).visibility =
                            View.VISIBLE
                        val intent =
                            Intent(
                                viewModel.mContext,
                                MainActivity::class.java
                            )
                        viewModel.mContext.startActivity(
                            intent
                        )
                        // finishAffinity finishes this activity and those below it in the task
                        // with the same affinity, leaving the new MainActivity as the screen on
                        // top.
                        viewModel.mContext.finishAffinity()
                    }
                })
            dialog.show()
        } else {
            viewModel.mContext.getString(R.string.tryagain).toast(
                viewModel.mContext
            )
        }
    }

    /**
     * Errors hide the progress dialog and show the try-again toast.
     */
    override fun onError(e: Throwable) {
        viewModel.hideDialog()
        viewModel.mContext.getString(R.string.tryagain).toast(
            viewModel.mContext
        )
    }

    override fun onComplete() {}

}
