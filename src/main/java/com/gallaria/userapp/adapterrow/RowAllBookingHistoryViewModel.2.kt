package com.gallaria.userapp.adapterrow

/**
 * Top-level mutable properties, so one copy is shared process-wide; any reader sees whatever value
 * was written last.
 */
var DriverName = ""
var DriverCarType = ""
var passengerName = ""
var passengerEmail = ""
var passengerAlternateEmail = ""
var passengerPhone = ""
var passengerAlternatePhone = ""
var passengerNumber = ""
var checkInLuggageNumber = ""
var checkInSmallLuggageNumber = ""
var extraAccess = ""
var pickUpAddress = ""
var dropOffAddress = ""
var paymentAmmount = ""
var paymentMethod = ""
var driverStatus = ""
var flightNumber = ""
var flightTime = ""
var bookingID = ""
var transactionAmount = ""
/**
 * These three amounts start at 0.0 as Double, while other amounts are strings.
 */
var extraChargesAmount : Double = 0.0
var Amount : Double = 0.0
var TotalAmount : Double = 0.0
var paymentTransactionAmount = ""
var paymentTransactionAmountDebit = ""
var paymentTransactionAmountTypeCard = ""
var paymentLeftpayNow = ""
