/*
 * Gives the chat user list screen a click listener that reacts only to the contact-office row by
 * showing a toast in place of any action; other view ids do nothing.
 */
package com.gallaria.userapp.activity.chatlist

import android.view.View
import androidx.databinding.BaseObservable
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.chat.ChatUserListActivity
import com.gallaria.userapp.utill.toast

class ChatListViewModel(private val mContext: ChatUserListActivity) : BaseObservable() {

    fun OnClick(): View.OnClickListener {

        return View.OnClickListener { view ->
            when(view.id){
                R.id.rlContactofc -> {
                    "Will update in next version.".toast(mContext)
                }
            }
        }
    }

}
