/*
 * Holds nothing but one mutable order id; the class body is empty.
 */
package com.gallaria.userapp.bean

class ChatDriver(var orderId:String){

}
