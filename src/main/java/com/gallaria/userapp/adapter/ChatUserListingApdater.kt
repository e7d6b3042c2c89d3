/*
 * Shows chat topics in a RecyclerView list and lets the user delete a row over the app's
 * websocket. Each row shows a fixed name, the last post, its date and an unread dot. Tapping the
 * swipe surface opens ChatMessageActivity with the topic hash, and tapping the revealed bottom
 * panel opens a confirm dialog. Confirming sends a delete message through the connection held by
 * MyApp and removes the row from the shared list if the send succeeds. It then calls back into the
 * hosting activity through UpdateList.
 */
package com.gallaria.userapp.adapter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.chat.ChatMessageActivity
import com.gallaria.userapp.activity.chat.ChatUserListActivity
import com.gallaria.userapp.activity.socket.response.TopicsItem
import com.gallaria.userapp.other.Event
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import com.daimajia.swipe.SwipeLayout
import io.crossbar.autobahn.websocket.WebSocketConnection
import java.text.ParseException
import java.text.SimpleDateFormat
import org.json.JSONException
import org.json.JSONObject

/**
 * The list is held by reference, so rows removed in removeTopic also disappear from the caller's
 * ArrayList.
 */
class ChatUserListingApdater(
     val context: ChatUserListActivity,
     private val list:ArrayList<TopicsItem>
) : RecyclerView.Adapter<ChatUserListingApdater.ChatUserViewHolder>() {

    /**
     * Set in init from the host activity and called after a delete is confirmed.
     */
    var upadate: UpdateList?=null
    interface UpdateList {
        fun updateUserList()
    }

    var dialogCancelBooking: Dialog? = null
    var connection: WebSocketConnection? = null
    /**
     * Read once at construction. It marks the user's own last posts in bind and is the second
     * element of the delete message.
     */
    var apikey: String? =
        PreferenceConnector.readString(context, "apiKey", "")

    /**
     * The activity must implement UpdateList, otherwise this cast throws ClassCastException and
     * the adapter cannot be created.
     */
    init{
        upadate=context as UpdateList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatUserViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ChatUserViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ChatUserViewHolder, position: Int) {
        val item=list[position]
        holder.bind(item,context,apikey!!)

        // Listeners are set again on every bind, so a recycled holder acts on the item now at this
        // position. The position captured here is what the delete path later removes.
        val swipeLayout=holder.itemView.findViewById<SwipeLayout>(R.id.swipe_item)
        swipeLayout.surfaceView.setOnClickListener {
            val intent=Intent(context,ChatMessageActivity::class.java)
            intent.putExtra("hash",item.hash)
            context.startActivity(intent)
        }

        holder.itemView.findViewById<LinearLayout>(R.id.bottom_wrapper).setOnClickListener {
            // hash!! throws at click time if the topic has no hash.
            askBookingCancelDialog(item.hash!!,position);
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    class ChatUserViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(R.layout.item_chatuser, parent, false)
        ) {

        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var swipe_item: SwipeLayout = itemView.findViewById(R.id.swipe_item)
        var tvMessage: TextView = itemView.findViewById(R.id.tvMessage)
        var tvDate: TextView = itemView.findViewById(R.id.tvDate)
        var iv_status: ImageView = itemView.findViewById(R.id.iv_status)
        var bottom_wrapper: LinearLayout = itemView.findViewById(R.id.bottom_wrapper)

        /**
         * The unread dot shows only when the last post came from someone other than this user and
         * lastPostSeen is exactly the string "0". Any other value, including null, hides it.
         */
        fun bind(topic:TopicsItem,context: Context,apikey:String){
            tvName.text="Customer Support"
            tvMessage.text=topic.lastPost
            // lastPostDate!! throws if the date is missing.
            tvDate.text=setDate(topic.lastPostDate!!)
            if(isMe(topic,apikey)) {
                iv_status.visibility=View.GONE
            }
            else{
                if(topic.lastPostSeen=="0") {
                    iv_status.visibility=View.VISIBLE
                }
                else{
                    iv_status.visibility=View.GONE
                }
            }
        }

        /**
         * Reformats a yyyy-MM-dd HH:mm:ss string to MM-dd-yyyy and drops the time. A string that
         * fails to parse is logged and returned unchanged.
         */
        fun setDate(date: String): String {
            val input = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val output = SimpleDateFormat("MM-dd-yyyy")
            try {
                val dateStr: String = output.format(input.parse(date))
                return dateStr
            } catch (e: ParseException) {
                System.out.println("getDays ParseException:11 " + e)
                e.printStackTrace()
            }

            return date
        }

        /**
         * Returns true only when the sender key is non-null and equals apikey. A null sender key
         * counts as someone else.
         */
        private fun isMe(item:TopicsItem, apikey:String):Boolean{
            if(item.lastPostSenderKey!=null) {
                if(item.lastPostSenderKey==apikey){
                    return true
                }
                else{
                    return false
                }
            }
            else{
                return false
            }
        }

    }


    /**
     * Builds a fresh dialog on each call and keeps it in dialogCancelBooking. Because
     * setCancelable is false, only the two buttons close it.
     */
    private fun askBookingCancelDialog(hash:String,position: Int) {
        dialogCancelBooking = Dialog(context)
        dialogCancelBooking!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogCancelBooking!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogCancelBooking!!.setCancelable(false)
        dialogCancelBooking!!.setContentView(R.layout.dialog_deletechat)

        val tvCancel = dialogCancelBooking!!.findViewById<View>(R.id.tv_cancel_booking) as TextView
        val tvKeep = dialogCancelBooking!!.findViewById<View>(R.id.tvKeepBooking) as TextView

        // updateUserList runs after removeTopic returns whether or not the send succeeded, since
        // removeTopic catches its own errors.
        tvCancel.setOnClickListener {
            removeTopic(hash,position)
            if(upadate!=null){
                upadate!!.updateUserList()
            }
            dialogCancelBooking!!.dismiss()
        }

        tvKeep.setOnClickListener {
            dialogCancelBooking!!.dismiss()
        }

        dialogCancelBooking!!.show()
    }

    fun removeTopic(hash:String,position: Int){
        // The connection is fetched from the application on every call, so the adapter uses
        // whatever connection MyApp holds at that moment. The checks below only log its state.
        val app = context.applicationContext as MyApp
        connection = app.connection

        if (connection != null) {
            if (connection!!.isConnected) {
                println("Connected to server-------Conected")
            } else {
                println("Connected to server-------Close")
            }
        } else {
            println("Connected to server-------null")
        }

        // The payload takes the form {"event": EVENT_837's event, "data": {"hash": hash}}.
        val data = JSONObject()
        try {
            data.put("hash", hash)

        } catch (e1: JSONException) {
            e1.printStackTrace()
            Log.d("data exception-----", data.toString())
        }

        val param = JSONObject()
        try {
            param.put("event", Event.EVENT_837.event)
            param.put("data", data)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("outer exception-----", e.toString())
        }

        try {
            // The frame is a JSON array of 7, the quoted api key and the param object, built by
            // string interpolation.
            val msg: String = "[7,\"$apikey\",$param]"
            // the api key is masked in the log
            Log.d("subscribe -----", "[7,\"***\",$param]")
            // If connection is null or sendMessage throws, the catch below skips the removal. The
            // row and list then stay as they were and a failure toast appears.
            connection!!.sendMessage(msg)
            // notifyItemRangeChanged rebinds every row from the removed position onward, so their
            // listeners capture the shifted positions.
            list.removeAt(position)
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, list.size);
            "Deleted".toast(context)
        } catch (e: Throwable) {
            Log.d("To Chat-----", "Could not send delete request: \"" + e + "\"")
            "Could not delete chat".toast(context)
        }
    }
}
