/*
 * Declares the two click actions that the payment layout sends to PaymentActivity.
 */
package com.gallaria.userapp.activity.payment.cardlist

interface PaymentCallBack {
    fun onClickAddCard()
    fun onClickPreviousPayment()
}
