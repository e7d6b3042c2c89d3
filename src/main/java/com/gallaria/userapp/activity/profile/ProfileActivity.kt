package com.gallaria.userapp.activity.profile

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Top-level, so these values outlive any single activity instance in the process.
 */
var filePart : MultipartBody.Part ? = null
var filePartDoc : MultipartBody.Part ? = null
lateinit var params: HashMap<String, String>
var isPermissionGivenAlready : Boolean?= false
var isImageChanged : Boolean?= false
var isDocChanged : Boolean?= false
val partMapMulti = HashMap<String, RequestBody>()
