/*
 * Lists saved payment cards for PaymentActivity, showing each card's masked number and its expiry
 * prefixed with "Exp:". A remove area is made visible on every row. Each ViewHolder looks up its
 * three views once when it is created, so binding only assigns text and visibility.
 */
package com.gallaria.userapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.payment.cardlist.PaymentActivity
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardsItem

class CardPaymentAdapter(var mContext : PaymentActivity, val list: ArrayList<CardsItem>) : RecyclerView.Adapter<CardPaymentAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_card_payment, parent, false))

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, p1: Int) {
        // pos is the CardsItem at index p1, not a position number.
        val pos = list[p1]
        holder.tv_card_number.text = pos.maskedNumber
        // Set on every bind so that recycled rows also show the remove area.
        holder.lay_remove.visibility = View.VISIBLE
        holder.tv_expire.text = "Exp:${pos.expirationDate}"
        holder.lay_remove.findViewById<LinearLayout>(R.id.lay_remove).setOnClickListener {

        }


    }

    /**
     * Views are resolved once here, when the holder is constructed, rather than on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_card_number: TextView = itemView.findViewById(R.id.tv_card_number)
        val tv_expire: TextView = itemView.findViewById(R.id.tv_expire)
        val lay_remove: LinearLayout = itemView.findViewById(R.id.lay_remove)

    }
}
