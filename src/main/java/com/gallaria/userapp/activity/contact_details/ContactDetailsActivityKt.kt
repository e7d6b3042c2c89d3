/*
 * Top-level nullable Activity reference that ContactDetailsActivity's onCreate sets.
 */
@file:JvmName("ContactDetailsActivityKt")

package com.gallaria.userapp.activity.contact_details

import android.app.Activity

var contactLuggageContext: Activity?=null
