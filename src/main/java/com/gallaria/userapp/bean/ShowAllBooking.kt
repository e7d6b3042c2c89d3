/*
 * Pairs a mutable order id with a mutable status string and has no behaviour.
 */
package com.gallaria.userapp.bean

class ShowAllBooking(var orderId:String,var status:String) {

}
