/*
 * Lists converted referral vouchers for ReferAndEarnActivity, filling four text views per row from
 * a VouchersItem: value, code, validity and maximum usage. Each label comes from a string resource
 * and is followed by a space and the value. Validity text goes through getDateConvert, which
 * writes its result to the shared dateRemaning field before returning it.
 */
package com.gallaria.userapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.referafriend.ReferAndEarnActivity
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.referfriendresponse.convertdcouponlist.VouchersItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList

class ReferConvertCouponAdapter(
    var mContext: ReferAndEarnActivity,
    val list: ArrayList<VouchersItem>,
) :
    RecyclerView.Adapter<ReferConvertCouponAdapter.ViewHolder>() {

    /**
     * Keeps the date from the last parse. A parse failure stores the unparsed text instead, so
     * that row shows its own validity text.
     */
    private var dateRemaning: String = "0"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_refer_convert_couponcode, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, p1: Int) {
        val couponListConvert = list[p1]
        // A discount type of "0", with case ignored, shows the value as a percentage. Any other
        // type, null included, takes the currency branch.
        if (couponListConvert.voucherDiscountType.equals("0", true))
            holder.tv_voucher_value_convert.text =
                "${mContext.getString(R.string.value_vouch)} %${couponListConvert.voucherValue}"
        else {
            // The currency sign follows the server address: a BASE_URL containing "us" gives a
            // dollar sign, and any other gives a pound sign.
            if (AppClient.BASE_URL.contains("us"))
                holder.tv_voucher_value_convert.text =
                    "${mContext.getString(R.string.value_vouch)} \$${couponListConvert.voucherValue}"
            else
                holder.tv_voucher_value_convert.text =
                    "${mContext.getString(R.string.value_vouch)} \u00a3${couponListConvert.voucherValue}"

        }
        holder.tv_voucher_code_convert.text =
            "${mContext.resources.getString(R.string.voucher_code)} ${couponListConvert.voucherCode}"
        // voucherValidity must not be null here, because the !! throws a NullPointerException for
        // a row without it.
        holder.tv_voucher_validity_convert.text =
            "${mContext.resources.getString(R.string.validity_vo)} ${getDateConvert(couponListConvert.voucherValidity!!)}"
        holder.tv_voucher_usage_convert.text =
            "${mContext.resources.getString(R.string.usage_usage)} ${couponListConvert.maxUse}"

    }

    /**
     * Parses tokenDate as yyyy-MM-dd'T'HH:mm:ss, formats it back with the same pattern and keeps
     * the text before "T", so a full timestamp becomes just its yyyy-MM-dd part. parse(String) may
     * stop after the seconds field, leaving any trailing text unread. With default lenient
     * parsing, a month of 13 rolls into the next year.
     */
    fun getDateConvert(tokenDate: String): String {

        //HH converts hour in 24 hours format (0-23)
        val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")


        try {
            val date = format.parse(tokenDate)
            println(date)

            var output = format.format(date)
            println(output)
            println("getDays getDateConvert:11 " + output)
            // The reformatted text always holds the literal "T" from the pattern, so indexOf
            // cannot return -1 here.
            var timeIndex = output.indexOf("T")
            output = output.substring(0, timeIndex)
            println("getDays getDateConvert:22 " + output)
            dateRemaning = output


        } catch (e: ParseException) {
            println("getDays ParseException:11 " + e)
            e.printStackTrace()
            dateRemaning = tokenDate
        }

        return dateRemaning

    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tv_voucher_code_convert: TextView =
                itemView.findViewById(R.id.tv_voucher_code_convert)
        val tv_voucher_value_convert: TextView =
                itemView.findViewById(R.id.tv_voucher_value_convert)
        val tv_voucher_validity_convert: TextView =
                itemView.findViewById(R.id.tv_voucher_validity_convert)
        val tv_voucher_usage_convert: TextView =
                itemView.findViewById(R.id.tv_voucher_usage_convert)
    }
}
