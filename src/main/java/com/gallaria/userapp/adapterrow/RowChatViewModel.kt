/*
 * Holds one chat row's driver data, its binding and its owning activity in an observable view
 * model that adds no behaviour of its own.
 */
package com.gallaria.userapp.adapterrow

import androidx.databinding.BaseObservable

import com.gallaria.userapp.activity.driveracceptedchat.DriverAcceptedChatActivity
import com.gallaria.userapp.bean.ChatDriver
import com.gallaria.userapp.databinding.RowChatBinding

class RowChatViewModel(private val mContext: DriverAcceptedChatActivity, val chatdriver: ChatDriver, var holder: RowChatBinding) : BaseObservable()
