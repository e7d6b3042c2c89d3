/*
 * Shows search-address results as a tappable list for PinMapsActivity. Each row shows one
 * SearchAddressResponse's value, and tapping it hands that item back to the activity and then
 * closes the soft keyboard. Rows are data-bound row_search_address layouts held by MyAdapter. The
 * adapter reads bookingExtras directly, so the activity must call a notify method after changing
 * that list.
 */
package com.gallaria.userapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.pinlocation.PinMapsActivity
import com.gallaria.userapp.databinding.RowSearchAddressBinding
import com.gallaria.userapp.retrofit.api_response.search_address.SearchAddressResponse
import java.util.ArrayList

class PinAddressAdapter(
    val mSearchAddressActivity: PinMapsActivity,
    val bookingExtras: ArrayList<SearchAddressResponse>
) :
    RecyclerView.Adapter<PinAddressAdapter.MyAdapter>() {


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
        // The listener keeps the position from this bind. Selection is reported before the
        // keyboard is hidden. If the service is not an InputMethodManager, the as? cast and ?.
        // skip hiding rather than throw.
        holder.mRowCarTypeBinding.text1.setOnClickListener {
            mSearchAddressActivity.selectedAddress(bookingExtras.get(position))
            val input: InputMethodManager? =
                mSearchAddressActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            input?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    class MyAdapter(val mRowCarTypeBinding: RowSearchAddressBinding) :
        RecyclerView.ViewHolder(mRowCarTypeBinding.root)
}
