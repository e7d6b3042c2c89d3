/*
 * Shows chat posts as two kinds of bubble. A post whose apiKey equals the api key stored in
 * preferences is outgoing and uses the "my chat" layout; every other post uses the incoming
 * layout. getItemViewType picks the type via isMe, and onCreateViewHolder inflates the matching
 * layout and holder. onBindViewHolder then dispatches on the holder class, so all three must stay
 * in step when a bubble kind is added.
 */
package com.gallaria.userapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.socket.response.PostsItem
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector

import java.util.ArrayList

class ChatPostAdapter(val context: Context, private val list: ArrayList<PostsItem>) : RecyclerView.Adapter<ChatPostAdapter.MessageViewHolder<*>>() {
    /**
     * These are just two distinct codes. Any other view type reaching onCreateViewHolder throws
     * IllegalArgumentException.
     */
    private val MESSAGE_OUTGOING = 123
    private val MESSAGE_INCOMING = 321
    /**
     * The key is read once, when the adapter is built, so a key saved later is not seen until a
     * new adapter is made.
     */
    var apikey = PreferenceConnector.readString(context, "apiKey", "")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder<*> {
        val holder: MessageViewHolder<*>
        when (viewType) {
            MESSAGE_OUTGOING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mychat_messages, parent, false)

                holder = MyMessageViewHolder(view)
            }
            MESSAGE_INCOMING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_theirchat_messages, parent, false)
                holder = FriendMessageViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
        return holder
    }


    override fun onBindViewHolder(holder: MessageViewHolder<*>, position: Int) {

        val msg = list.get(position)
        when (holder) {
            is MyMessageViewHolder -> holder.bind((msg))
            is FriendMessageViewHolder -> holder.bind((msg))
            else -> throw IllegalArgumentException()
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isMe(position)) {
            MESSAGE_OUTGOING
        } else {
            MESSAGE_INCOMING
        }
    }

    // A message is outgoing when it carries this user's stored api key
    private fun isMe(position: Int): Boolean {
        val msg = list.get(position)

        // A null apiKey always counts as incoming. The match is an exact, case-sensitive string
        // comparison.
        return (msg.apiKey != null && msg.apiKey.equals(apikey))
    }

    /**
     * The generic base lets each holder declare its own item type, and onBindViewHolder casts by
     * holder class to call bind with the post.
     */
    abstract class MessageViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T)
    }

    class MyMessageViewHolder(val view: View) : MessageViewHolder<PostsItem>(view) {

        private val messageContent: TextView = view.findViewById(R.id.message_body)
        private val tv_time: TextView = view.findViewById(R.id.tv_time)

        override fun bind(item: PostsItem) {
            messageContent.text = item.content
            // Every post must have created with a non-null date, or the !! throws during binding.
            // The time text is whatever AppUtil.setDate returns for that date.
            tv_time.text = AppUtil.setDate(item.created!!.date!!)
        }
    }

    /**
     * This holder binds the same way as the outgoing one, but the body text comes from
     * tv_messagebody, the id used by the incoming layout.
     */
    class FriendMessageViewHolder(val view: View) : MessageViewHolder<PostsItem>(view) {

        private val messageContent: TextView = view.findViewById(R.id.tv_messagebody)
        private val tv_time: TextView = view.findViewById(R.id.tv_time)

        override fun bind(item: PostsItem) {
            messageContent.text = item.content
            tv_time.text = AppUtil.setDate(item.created!!.date!!)
        }
    }
}
