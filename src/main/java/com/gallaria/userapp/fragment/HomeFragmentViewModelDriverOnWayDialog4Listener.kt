/*
 * Click handler for the driver-on-the-way screen. It hides that layout, shows the toolbar, driver
 * info and cancel row, and fills in the driver's name and car from the view model.
 */
package com.gallaria.userapp.fragment

import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.gallaria.userapp.R

class HomeFragmentViewModelDriverOnWayDialog4Listener(private val viewModel: HomeFragmentViewModel) : View.OnClickListener {

    override fun onClick(v: View?) {
        viewModel.binding.layontheway.visibility = View.GONE
        viewModel.mContext.findViewById<Toolbar>(R.id.toolbar)!!.visibility = View.VISIBLE
        viewModel.binding.driverInfoView.visibility = View.VISIBLE
        viewModel.binding.rlrequestCancelbooking.visibility = View.VISIBLE
        viewModel.binding.rlrequestChoosePassenger.visibility = View.GONE
        viewModel.binding.flow1.visibility = View.GONE
        viewModel.binding.tvDriverName.text = viewModel.onThedriverName
        viewModel.binding.tvCarType.text = viewModel.onThewayDriverCar
        // When firstTime is set, viewModel.timer becomes a countdown that in practice never
        // finishes and refreshes booking details every 8 seconds.
        if (firstTime) {
            viewModel.timer = object : CountDownTimer(Long.MAX_VALUE, 8000) {
                override fun onFinish() {
                }

                override fun onTick(millisUntilFinished: Long) {
                    viewModel.getBookingDetails()
                }
            }
            viewModel.timer!!.start()
        }
    }
}
