/*
 * Lists MessagesItem entries. Each row shows the creation date, the user and the message text. The
 * date is parsed as "yyyy-MM-dd'T'HH:mm:ss" and shown as "dd-MM-yyyy". formatDate reports any
 * unreadable date as a ParseException, and onBindViewHolder catches it and shows an empty date, so
 * a bad date never stops the row from binding.
 */
package com.gallaria.userapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.clientsupport.tickethistory.TicketsHistoryActivity
import com.gallaria.userapp.retrofit.api_response.client_support.MessagesItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class MessageReplyAdapter(
    var mContext: TicketsHistoryActivity,
    val list: ArrayList<MessagesItem>
) : RecyclerView.Adapter<MessageReplyAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_created_date: TextView = itemView.findViewById(R.id.tv_created_date)
        val tv_user: TextView = itemView.findViewById(R.id.tv_user)
        val tv_msg_reply: TextView = itemView.findViewById(R.id.tv_msg_reply)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_msg_reply, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val messagesItem = list[position]
        // A failed date conversion blanks the field, so a recycled row doesn't keep the previous
        // message's date.
        try {
            holder.tv_created_date.setText(formatDate(messagesItem.createdDate))
        } catch (e: ParseException) {
            e.printStackTrace()
            holder.tv_created_date.setText("")
        }
        holder.tv_user.setText(messagesItem.user)
        holder.tv_msg_reply.setText(messagesItem.message)
    }

    @Throws(ParseException::class)
    fun formatDate(initDateFormat: String?): String {
        val startDateFormat = "yyyy-MM-dd'T'HH:mm:ss"
        val endDateFormat = "dd-MM-yyyy"
        // SimpleDateFormat.parse(String) stops after the seconds field, so trailing text such as
        // fractional seconds or a zone suffix is ignored.
        val sdf = SimpleDateFormat(startDateFormat)
        val sdf2 = SimpleDateFormat(endDateFormat)
        var _Date: Date? = null
        try {
            // Any parse failure, including a null input, is caught here and leaves _Date null.
            _Date = sdf.parse(initDateFormat)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null _Date is rethrown as a ParseException carrying the raw input at offset 0, which
        // callers can catch.
        return sdf2.format(_Date ?: throw ParseException(initDateFormat, 0))
    }

}
