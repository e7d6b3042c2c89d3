/*
 * Backs one chat list row with a view model that reacts to taps through a click listener.
 */
package com.gallaria.userapp.adapterrow

import android.view.View

import androidx.databinding.BaseObservable

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.chat.ChatUserListActivity
import com.gallaria.userapp.bean.ChatListDriver
import com.gallaria.userapp.databinding.RowChatListBinding
import com.gallaria.userapp.utill.toast

class RowChatListViewModel(private val mContext: ChatUserListActivity, val chatlist: ChatListDriver, var holder: RowChatListBinding) : BaseObservable() {
    fun onClick(): View.OnClickListener {
        return View.OnClickListener {
            // Switches on the tapped view's id; any id other than rlChatL falls through and does
            // nothing.
            when (it.id) {

                R.id.rlChatL ->
                    "Will update in next version.".toast(mContext)
            }
        }
    }

}
