/*
 * Holds one support message parsed by Gson from JSON keys such as "created_date", and flattens it
 * into an Android Parcel. writeToParcel and the Parcel constructor must stay in lockstep: the id
 * flag and id come first, then the four strings in declaration order.
 */
package com.gallaria.userapp.retrofit.api_response.client_support

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MessagesItem(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("created_date")
	var createdDate: String? = null,

	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("user")
	var user: String? = null,

	@field:SerializedName("attachment")
	var attachment: String? = null
) : Parcelable {
    // Nullable values are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        // Strings carry no flag because Parcel.writeString and readString already handle null.
        // Reordering these four calls would silently swap fields on read.
        parcel.writeString(createdDate)
        parcel.writeString(message)
        parcel.writeString(user)
        parcel.writeString(attachment)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ticket calls this CREATOR directly to rebuild each nested message from the shared parcel.
     */
    companion object CREATOR : Parcelable.Creator<MessagesItem> {
        override fun createFromParcel(parcel: Parcel): MessagesItem {
            return MessagesItem(parcel)
        }

        override fun newArray(size: Int): Array<MessagesItem?> {
            return arrayOfNulls(size)
        }
    }
}
