/*
 * Builds the chat list's data: a one-item ChatDriver list, a ChatAdapter over it and a
 * LinearLayoutManager, which the layout reads through the viewModel binding.
 */
package com.gallaria.userapp.activity.driveracceptedchat

import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallaria.userapp.adapter.ChatAdapter
import com.gallaria.userapp.bean.ChatDriver

class DriverAcceptedChatViewModel(mContext: DriverAcceptedChatActivity) : BaseObservable() {
    private var mContext: DriverAcceptedChatActivity = mContext
    private var listData: ArrayList<ChatDriver> = ArrayList()
    val layoutManagerAppointment: LinearLayoutManager = LinearLayoutManager(this.mContext)
    var listAdapter: ChatAdapter? = null

    /**
     * The init block runs after the field initializers above it, so mContext and listData are
     * already set when the adapter is built.
     */
    init {
        listData.add(ChatDriver("1"))

        listAdapter = ChatAdapter(this.mContext, listData)
        listAdapter!!.notifyDataSetChanged()

    }
}
