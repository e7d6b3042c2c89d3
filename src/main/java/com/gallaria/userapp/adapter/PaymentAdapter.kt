/*
 * Binds PaymentsItem entries to row_payments_list data-binding rows. Each bind builds a new
 * RowPaymentViewModel from the activity, the item, its position and the binding. That view model
 * is then assigned as the binding's viewModel. The adapter sets no row views itself.
 */
package com.gallaria.userapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.payment.previous_payments.PaymentListActivity
import com.gallaria.userapp.adapterrow.RowPaymentViewModel
import com.gallaria.userapp.databinding.RowPaymentsListBinding
import com.gallaria.userapp.retrofit.api_response.payment_list_api_response.PaymentsItem

class PaymentAdapter(var mContext: PaymentListActivity, val paymentsList: ArrayList<PaymentsItem>) :
    RecyclerView.Adapter<PaymentAdapter.BindingHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        // The inflater comes from the activity rather than from parent.context.
        val binding = DataBindingUtil.inflate<RowPaymentsListBinding>(
            LayoutInflater.from(mContext as Context),
            R.layout.row_payments_list,
            parent,
            false
        )
        return BindingHolder(binding)

    }

    override fun getItemCount(): Int {

        return paymentsList.size
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // A fresh view model replaces the old one on every bind, so a recycled row is tied to the
        // item at its new position.
        holder.holder.viewModel = RowPaymentViewModel(mContext, paymentsList.get(position), position, holder.holder)

    }


    class BindingHolder(var holder: RowPaymentsListBinding) : RecyclerView.ViewHolder(holder.root)

}
