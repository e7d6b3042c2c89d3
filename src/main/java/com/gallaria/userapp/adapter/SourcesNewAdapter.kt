/*
 * Lists saved payment cards on the payment screen, binding each CardsItem to a row that shows its
 * masked number and expiry date.
 */
package com.gallaria.userapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.payment.cardlist.PaymentActivity
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardsItem
import com.stripe.android.model.Source

/**
 * Reads the card list by reference and attaches no click handling, so rows only display card
 * details.
 */
class SourcesNewAdapter(
    var mContext: PaymentActivity,
    val list: ArrayList<CardsItem>
) : RecyclerView.Adapter<SourcesNewAdapter.ViewHolder>() {
    private val sources: List<Source> = ArrayList()

    init {
        setHasStableIds(true)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mView = LayoutInflater.from(parent.context).inflate(R.layout.row_card_payment, parent, false)
        return ViewHolder(mView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val selectedSource = list[position]
        holder.tv_card_number.text = selectedSource.maskedNumber
        // The expiry is appended right after Exp: with no space, and a null expirationDate prints
        // as null.
        holder.tv_expire.text = "Exp:" + selectedSource.expirationDate

    }

    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val tv_card_number = itemView.findViewById<TextView>(R.id.tv_card_number)
        val tv_expire = itemView.findViewById<TextView>(R.id.tv_expire)
    }
}
