/*
 * Lists card items for picking a card and reports taps, in the same row layout and selection
 * scheme as the payment-detail card list. The isSelect flag on each item in the shared list
 * decides which row shows the selection marker. Flags changed by the listener take effect only
 * after the adapter is told to rebind.
 */
package com.gallaria.userapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingActivity
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardsItem

import java.util.ArrayList

class CardPaymentDetailTipadapter(var mContext: BookingRatingActivity, val list: ArrayList<CardsItem>, var mListener: OnClickItem?) : RecyclerView.Adapter<CardPaymentDetailTipadapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_card_payment_detail, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The row is rebuilt from the item on every bind. A null isSelect throws through the !!, and
     * the expiry text is "Exp:" followed by expirationDate as given.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataItem = list.get(position)
        holder.tv_card_number.setText(dataItem.maskedNumber)
        holder.tv_expire.setText("Exp:" + dataItem.expirationDate)
        if (dataItem.isSelect!!) {
            holder.lay_select.visibility = View.VISIBLE
        } else {
            // The hidden marker still takes up its space, so the row layout does not shift between
            // states.
            holder.lay_select.visibility = View.INVISIBLE
        }
        // The listener must be non-null when a row is tapped. It receives the item itself together
        // with the bind-time position.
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
