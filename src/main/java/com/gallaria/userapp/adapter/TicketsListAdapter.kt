/*
 * Shows support tickets, each row giving the booking reference, a creation date rewritten as
 * day-month-year, and a status word whose colour comes from a fixed code table. Tapping a row
 * passes its position and item to the OnClickItem listener supplied by the caller. mContext is
 * used only to resolve the status colours.
 */
package com.gallaria.userapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.clientsupport.tickets.TicketsActivity
import com.gallaria.userapp.retrofit.api_response.client_support.TicketsItem

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * mListener may be passed as null, but any row tap then throws, so a listener is needed before
 * rows are clicked.
 */
class TicketsListAdapter(var mContext:TicketsActivity, val list:ArrayList<TicketsItem>,
                         var mListener:OnClickItem?): RecyclerView.Adapter<TicketsListAdapter.ViewHolder>()
{

    interface OnClickItem {
        fun showOrderDetail(position:Int,dataItem: TicketsItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mView =
            LayoutInflater.from(parent.context).inflate(R.layout.row_tickets,
                parent, false)
        return ViewHolder(
            mView
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item=list.get(position)
        holder.tv_booking_id.text=item.booking
        // status must be non-null for each ticket, or binding throws.
        var status=item.status!!
        setStatus(status, holder)
       // formatDate catches its own parse failures and returns an empty string, so a bad date
       // shows as blank instead of reaching this catch.
       try {
           holder.tv_date.text = formatDate(item.createdDate)
       }catch (ex: ParseException){
           ex.printStackTrace()
       }


        holder.lay_tickets.setOnClickListener {
            // Reports the position and item captured when the row was bound.
            mListener!!.showOrderDetail(position,item)
        }
    }

    /**
     * Parses the yyyy-MM-dd'T'HH:mm:ss pattern and rewrites it as dd-MM-yyyy, dropping the time. A
     * null input returns an empty string at once, and an unparseable one prints the stack trace
     * and returns an empty string. Both formats use the default time zone, so the day shown is the
     * one in the string. parse reads from the start of the string and ignores trailing text such
     * as fractional seconds.
     */
    @Throws(ParseException::class)
    fun formatDate(initDateFormat: String?):String{
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val sdf1 = SimpleDateFormat("dd-MM-yyyy")
        var date: Date?=null
        try {
            date = sdf.parse(initDateFormat ?: return "")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return if (date != null) sdf1.format(date) else ""
    }

    /**
     * Maps codes 0 to 5 to a label and a colour, with Closed and Solved both green. Any other code
     * changes nothing, so a recycled row keeps the previous ticket's status text and colour.
     */
    private fun setStatus(status: Int, holder: ViewHolder) {
        when(status){
            0-> {
                holder.tvstatus.text= "Closed"
                holder.tvstatus.setTextColor(mContext.resources.getColor(R.color.greenLine))
            }
            1-> {
                holder.tvstatus.text= "New"
                holder.tvstatus.setTextColor(mContext.resources.getColor(R.color.facebook_blue))
            }
            2->{
                holder.tvstatus.text= "Waiting"
                holder.tvstatus.setTextColor(mContext.resources.getColor(R.color.new_pink_))
            }
            3->{
                holder.tvstatus.text= "Processing"
                holder.tvstatus.setTextColor(mContext.resources.getColor(R.color.yellow_))
            }
            4->{
                holder.tvstatus.text= "Solved"
                holder.tvstatus.setTextColor(mContext.resources.getColor(R.color.greenLine))
            }
            5->{
                holder.tvstatus.text= "Unsolved"
                holder.tvstatus.setTextColor(mContext.resources.getColor(R.color.red))
            }
        }
    }


    //View Holder
    class ViewHolder(itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val tv_booking_id=itemView.findViewById<TextView>(R.id.tv_booking_id)
        val tv_date=itemView.findViewById<TextView>(R.id.tv_date)
        val tvstatus = itemView.findViewById<TextView>(R.id.tvstatus)
        val lay_tickets=itemView.findViewById<RelativeLayout>(R.id.lay_tickets)
    }

}
