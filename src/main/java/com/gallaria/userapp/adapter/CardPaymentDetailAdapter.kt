/*
 * Shows a RecyclerView list of card items, one row per CardsItem, and passes a tap on a row back
 * to the listener along with its position and item. The adapter keeps no selection of its own.
 * Each item's isSelect flag drives the row marker, so whoever changes those flags in the shared
 * list must notify the adapter to rebind.
 */
package com.gallaria.userapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.paymentdetails.PaymentDetailsActivity
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardsItem

import java.util.ArrayList

class CardPaymentDetailAdapter(var mContext: PaymentDetailsActivity, val list: ArrayList<CardsItem>, var mListener: OnClickItem?) : RecyclerView.Adapter<CardPaymentDetailAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_card_payment_detail, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every field is reset on each bind, because rows are recycled. isSelect must be non-null, or
     * the !! throws. An expirationDate of "12/26" shows as "Exp:12/26".
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataItem = list.get(position)
        holder.tv_card_number.setText(dataItem.maskedNumber)
        holder.tv_expire.setText("Exp:" + dataItem.expirationDate)
        if (dataItem.isSelect!!) {
            holder.lay_select.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
            // stay the same size.
            holder.lay_select.visibility = View.INVISIBLE
        }
        // mListener must be set before a row is tapped, since the !! throws on null. The position
        // passed is the one captured when this row was bound.
        holder.lay_card.setOnClickListener {
            mListener!!.showOrderDetail(position, dataItem)
        }


    }

    interface OnClickItem {
        fun showOrderDetail(position: Int, dataItem: CardsItem)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_card_number: TextView = itemView.findViewById(R.id.tv_card_number)
        val tv_expire: TextView= itemView.findViewById(R.id.tv_expire)
        val lay_select: LinearLayout= itemView.findViewById(R.id.lay_select)
        val lay_card: LinearLayout= itemView.findViewById(R.id.lay_card)

    }

}
