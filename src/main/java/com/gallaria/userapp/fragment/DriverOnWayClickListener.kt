/*
 * Moves the home map screen from the on-the-way overlay to the driver-info state. It shows the
 * toolbar, driver panel and cancel row, fills in the driver name and car, may start a timer, and
 * always ends by opening the contact-office dialog.
 */
package com.gallaria.userapp.fragment

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.gallaria.userapp.R

class DriverOnWayClickListener(val viewModel: HomeFragmentViewModel) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        viewModel.binding.layontheway.visibility = View.GONE
        viewModel.mContext.findViewById<Toolbar>(R.id.toolbar).visibility =
            View.VISIBLE
        viewModel.binding.driverInfoView.visibility =
            View.VISIBLE
        viewModel.binding.rlrequestCancelbooking.visibility =
            View.VISIBLE
        viewModel.binding.rlrequestChoosePassenger.visibility =
            View.GONE
        viewModel.binding.flow1.visibility = View.GONE
        viewModel.binding.tvDriverName.text =
            viewModel.onThedriverName
        viewModel.binding.tvCarType.text =
            viewModel.onThewayDriverCar
        // The timer is only started when the package-level firstTime flag is set. It is stored in
        // viewModel.timer so that onResume and alertDialog can cancel it.
        if (firstTime) {
            viewModel.timer =
                HomeFragmentViewModelDriverOnWayDialog5Timer(
                    this,
                    Long.MAX_VALUE,
                    8000L
                )
            viewModel.timer!!.start()
        }
        viewModel.contactOfficeDialog()
    }
}
