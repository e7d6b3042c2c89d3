/*
 * Click actions the refer-and-earn layout binds to, implemented by ReferAndEarnActivity.
 */
package com.gallaria.userapp.activity.referafriend

interface ReferAndEarnCallBack {
    fun onClickApply()
    fun onClickConvert()
    fun onClickFBshare()
    fun onClickMessage()
    fun onClickEmailshare()
    fun onClickshare()
}
