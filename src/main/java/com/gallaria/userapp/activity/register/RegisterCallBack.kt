/*
 * Click actions the registration layout calls on RegisterActivity through data binding.
 */
package com.gallaria.userapp.activity.register

interface RegisterCallBack {
    fun onClickRegister()
    fun onClickGoogle()
    fun onClickCloseApp()
    fun onClickLogin()
}
