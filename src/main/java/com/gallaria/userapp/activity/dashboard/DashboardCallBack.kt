/*
 * Click actions bound through the dashboard layout; DashboardActivity implements each one, mostly
 * by launching another screen.
 */
package com.gallaria.userapp.activity.dashboard

interface DashboardCallBack {

    fun onClickBookForNow()

    fun onClickBookForLater()

    fun onClickShareRefer()

    fun onClickAddCard()

    fun onClickBack()

    fun onClickVoucher()

    fun onClickLeaveaReviewDriver()
}
