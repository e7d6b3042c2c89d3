/*
 * Holds one news entry that Gson parses from the SerializedName keys, and makes it Parcelable so
 * it can be sent on its own or as an element of NewsResponse. The three strings are written and
 * read first, then type and id behind presence flags, then picturePath.
 */
package com.gallaria.userapp.retrofit.api_response.newsresponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewsItem(

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("type")
    val type: Int? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("picture_path")
    val picturePath: String? = null
) : Parcelable {

    // Nullable numbers are preceded by a flag: 1 if a value follows, 0 for null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updatedAt)
        parcel.writeString(description)
        parcel.writeString(title)
        // type = 3 is written as 1 and then 3, while a null type is written as a single 0; the
        // reader checks the flag first, so later fields still line up.
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type)
        } else {
            parcel.writeInt(0)
        }
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(picturePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsItem> {
        override fun createFromParcel(parcel: Parcel): NewsItem {
            // The first three reads fill updatedAt, description and title by position. Swapping
            // two of them would still compile but would quietly mix up the fields.
            return NewsItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewsItem?> {
            return arrayOfNulls(size)
        }
    }
}
