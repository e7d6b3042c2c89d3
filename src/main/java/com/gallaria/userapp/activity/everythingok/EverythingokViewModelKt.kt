/*
 * Holds a shared flag that EverythingokViewModel resets on creation.
 */
package com.gallaria.userapp.activity.everythingok

var isComingFrom = false
