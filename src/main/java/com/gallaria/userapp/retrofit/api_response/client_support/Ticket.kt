/*
 * Models a support ticket, with its message thread and departments, as Gson fields and serialises
 * the whole tree into a Parcel. writeToParcel emits fields in declaration order and nests each
 * MessagesItem and DepartmentsItemss through its own writeToParcel. The Parcel constructor reads
 * them back in exactly that order, using each type's CREATOR. Adding, removing or moving a field
 * must change both sides together, or every later read lands on the wrong bytes.
 */
package com.gallaria.userapp.retrofit.api_response.client_support

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Ticket(

	@field:SerializedName("booking")
	var booking: String? = null,

	@field:SerializedName("replyUser")
	var replyUser: String? = null		,

	@field:SerializedName("subject")
	var subject: String? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("messages")
	var messages: List<MessagesItem>? = null,

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("created_date")
	var createdDate: String? = null,

	@field:SerializedName("departments")
	var departments: List<DepartmentsItemss>? = null,

	@field:SerializedName("type")
	var type: Int? = null,

	@field:SerializedName("user")
	var user: String? = null,

	@field:SerializedName("update_date")
	var updateDate: String? = null,

	@field:SerializedName("status")
	var status: Int? = null
) : Parcelable {
	// Nullable values and lists are stored as a presence flag followed by the content
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) {
			// A list is laid out as flag, count, then items, so two messages write 1, 2, item,
			// item. A null list costs one int. An empty list writes 1 then 0 and comes back as an
			// empty ArrayList, not null.
			val size = parcel.readInt()
			ArrayList<MessagesItem>(size).apply {
				repeat(size) { add(MessagesItem.CREATOR.createFromParcel(parcel)) }
			}
		} else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		if (parcel.readInt() != 0) {
			// Uses the same flag, count and items layout as messages, read with
			// DepartmentsItemss.CREATOR.
			val size = parcel.readInt()
			ArrayList<DepartmentsItemss>(size).apply {
				repeat(size) { add(DepartmentsItemss.CREATOR.createFromParcel(parcel)) }
			}
		} else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() else null
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(booking)
		parcel.writeString(replyUser)
		parcel.writeString(subject)
		parcel.writeString(description)
		// Copying into a local lets the smart cast to non-null work, since a var property could
		// otherwise change between the check and the use.
		val messages = this.messages
		if (messages != null) {
			parcel.writeInt(1)
			parcel.writeInt(messages.size)
			for (item in messages) {
				// Items are written back to back with no per-item flag. The reader relies on the
				// count just written to know where the list ends.
				item.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		val id = this.id
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(id)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(createdDate)
		val departments = this.departments
		if (departments != null) {
			parcel.writeInt(1)
			parcel.writeInt(departments.size)
			for (item in departments) {
				item.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		val type = this.type
		if (type != null) {
			parcel.writeInt(1)
			parcel.writeInt(type)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(user)
		parcel.writeString(updateDate)
		val status = this.status
		if (status != null) {
			parcel.writeInt(1)
			parcel.writeInt(status)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Ticket> {
		override fun createFromParcel(parcel: Parcel): Ticket {
			return Ticket(parcel)
		}

		override fun newArray(size: Int): Array<Ticket?> {
			return arrayOfNulls(size)
		}
	}
}
