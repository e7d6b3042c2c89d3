/*
 * Top-level mutable flag for this package, starting as false.
 */
package com.gallaria.userapp.activity.add_card

var isComingFrom = false
