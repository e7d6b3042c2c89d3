/*
 * Wraps a list of NewsItem with a status code and message from the API and makes the whole
 * response Parcelable. The list is flattened by calling each item's writeToParcel in turn and
 * rebuilt with NewsItem.CREATOR. Because of this, the format here depends on NewsItem's field
 * order.
 */
package com.gallaria.userapp.retrofit.api_response.newsresponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewsResponse(

    @SerializedName("data")
	val data: List<NewsItem>? = null,

    @SerializedName("status")
	val status: Int? = null,

    @SerializedName("message")
	val message: String = ""
) : Parcelable {

    // Nullable values are preceded by a flag: 1 if a value follows, 0 for null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Two items are written as 1, 2 and then each item's fields. An empty list is written as
        // 1, 0 and reads back as an empty list, not null.
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsResponse> {
        override fun createFromParcel(parcel: Parcel): NewsResponse {
            val list: ArrayList<NewsItem>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                list = ArrayList(count)
                while (count != 0) {
                    list.add(NewsItem.CREATOR.createFromParcel(parcel))
                    count--
                }
            } else {
                list = null
            }
            val status = if (parcel.readInt() != 0) parcel.readInt() else null
            // message is always written as a non-null string, so the !! throws only when the reads
            // are out of step with the writes.
            val message = parcel.readString()!!
            return NewsResponse(list, status, message)
        }

        override fun newArray(size: Int): Array<NewsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
