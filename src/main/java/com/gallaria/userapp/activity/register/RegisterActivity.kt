package com.gallaria.userapp.activity.register

/**
 * Top-level constant, so every file comparing against it shares one value.
 */
const val RC_SIGN_IN = 10000
