/*
 * Declares six click callbacks for login, reset, register, close and social sign-in.
 */
package com.gallaria.userapp.activity.login

interface LoginCallBack {
    fun onClick()
    fun onClickResetPassword()
    fun onClickRegister()
    fun onClickCloseApp()
    fun onClickFB()
    fun onClickGoogle()
}
