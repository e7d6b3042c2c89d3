/*
 * Review, add-card and tip click actions that BookingRatingActivity implements.
 */
package com.gallaria.userapp.activity.bookinghistory.rating

interface BookingRatingCallBack{
    fun onClickSendReview()
    fun onClickAddCard()
    fun onClickTipDriver()
}
