/*
 * Lists chat entries through data binding. Each row is inflated as a RowChatBinding using
 * mContext. On bind, the row gets a RowChatViewModel built from the activity, that entry and the
 * binding itself. The view model, not the adapter, decides what the row shows.
 */
package com.gallaria.userapp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.driveracceptedchat.DriverAcceptedChatActivity
import com.gallaria.userapp.adapterrow.RowChatViewModel
import com.gallaria.userapp.bean.ChatDriver
import com.gallaria.userapp.databinding.RowChatBinding

import java.util.ArrayList

class ChatAdapter(var mContext: DriverAcceptedChatActivity, val list: ArrayList<ChatDriver>) : RecyclerView.Adapter<ChatAdapter.BindingHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        var binding = DataBindingUtil.inflate<RowChatBinding>(LayoutInflater.from(mContext), R.layout.row_chat_, parent, false)
        return BindingHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // A fresh view model is created on every bind, so a recycled row never keeps the model of
        // the entry it showed before.
        holder.holder.viewModel = RowChatViewModel(mContext, list.get(position), holder.holder)

    }

    class BindingHolder(var holder: RowChatBinding) : RecyclerView.ViewHolder(holder.root)
}
