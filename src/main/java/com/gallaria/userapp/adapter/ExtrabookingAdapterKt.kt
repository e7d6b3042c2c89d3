/*
 * Declares a private OnItemClick callback fixed at null and a shared mutable integer total.
 */
@file:JvmName("ExtrabookingAdapterKt")

package com.gallaria.userapp.adapter

private val mCallback: ExtrabookingAdapter.OnItemClick? = null
var totalamt = 0
