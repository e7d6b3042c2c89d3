/*
 * Shows address search results for any screen that implements AddressSelector. Each row shows one
 * SearchAddressResponse's value; tapping it reports that item through selectedAddress and then
 * hides the soft keyboard. Going through the interface lets several screens share this adapter.
 * Rows reuse the data-bound row_search_address layout held by MyAdapter.
 */
package com.gallaria.userapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.databinding.RowSearchAddressBinding
import com.gallaria.userapp.retrofit.api_response.search_address.SearchAddressResponse
import java.util.ArrayList

class SearchAddressAdapter(
    val mSearchAddressActivity: AddressSelector,
    val bookingExtras: ArrayList<SearchAddressResponse>
) :
    RecyclerView.Adapter<SearchAddressAdapter.MyAdapter>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAdapter {
        return MyAdapter(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.row_search_address,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return bookingExtras.size
    }

    override fun onBindViewHolder(holder: MyAdapter, position: Int) {
        holder.mRowCarTypeBinding.text1.text = bookingExtras.get(position).value
        holder.mRowCarTypeBinding.text1.setOnClickListener {
            // The item is looked up with the position captured at this bind. The keyboard service
            // comes from the tapped view's context, so the selector does not have to be a Context.
            mSearchAddressActivity.selectedAddress(bookingExtras.get(position))
            val input: InputMethodManager? =
                it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            input?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * The screen a result row reports to (SearchAddressActivity, AddVisaActivity).
     */
    interface AddressSelector {
        fun selectedAddress(searchAddressResponse: SearchAddressResponse)
    }

    class MyAdapter(val mRowCarTypeBinding: RowSearchAddressBinding) :
        RecyclerView.ViewHolder(mRowCarTypeBinding.root)
}
