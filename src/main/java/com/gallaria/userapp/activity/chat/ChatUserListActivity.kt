/*
 * Shows the user's chat topics in a list and keeps the list filled by sending list requests over
 * the app-wide socket and rebuilding it from replies that arrive as local broadcasts. A request
 * goes out from onCreate, from every onResume, from the adapter's updateUserList callback, when a
 * received post carries details, and from a poll that repeats while the list is still empty.
 * Replies on the "chat_message" action are parsed with Gson into TopicListResponse and replace
 * topicItems, which both the adapter and the poll read. The timer, the pending poll and both
 * receivers are torn down in onDestroy.
 */
package com.gallaria.userapp.activity.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.socket.response.ReceivedPostResponse
import com.gallaria.userapp.activity.socket.response.TopicListResponse
import com.gallaria.userapp.activity.socket.response.TopicsItem
import com.gallaria.userapp.adapter.ChatUserListingApdater
import com.gallaria.userapp.other.ConversationType
import com.gallaria.userapp.other.Event
import com.gallaria.userapp.other.UserType
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.gson.Gson

import io.crossbar.autobahn.websocket.WebSocketConnection

import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements UpdateList so the adapter can ask for a fresh list through updateUserList.
 */
class ChatUserListActivity : AppCompatActivity(), ChatUserListingApdater.UpdateList {


    /**
     * A new instance replaces this on every list reply, because the reply installs a new list
     * object that the old adapter does not hold.
     */
    var adapter : ChatUserListingApdater?=null

    /**
     * Re-read from MyApp on each request and on each poll tick rather than kept, so a socket the
     * application has since replaced is picked up.
     */
    var connection: WebSocketConnection? = null
    /**
     * Read from preferences under "apiKey" with an empty default, and placed as the second element
     * of every outgoing frame.
     */
    var apikey: String? = null

    /**
     * Shared by the adapter and pollRunnable. The poll only asks for the list while this is empty,
     * so once a reply with at least one topic lands, polling stops sending.
     */
    private var topicItems: ArrayList<TopicsItem> = ArrayList()
    private var alertDialog: AlertDialog.Builder? = null

    var T = Timer()
    /**
     * Fires on its own background thread, so it only hands the work to pollHandler on the main
     * looper instead of touching views or topicItems itself.
     */
    var timer = Timer()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_message_list)
        apikey = PreferenceConnector.readString(this, "apiKey", "")
        listReuest()
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter("chat_message"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receivePostReceiver, IntentFilter("chat_receive_post"));

        findViewById<LinearLayout>(R.id.lay_left).setOnClickListener { onBackPressed() }
        findViewById<LinearLayout>(R.id.lay_right).setOnClickListener {
            val intent= Intent(this@ChatUserListActivity, CreateTopicActivity::class.java)
            startActivity(intent)
        }
        adapter = ChatUserListingApdater(this, topicItems)
        val mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcly_chatuserlist).setLayoutManager(mLayoutManager)
        findViewById<RecyclerView>(R.id.rcly_chatuserlist).setAdapter(adapter)
        adapter!!.notifyDataSetChanged()

        // Every 3 seconds, re-check the connection and request the list again while it is still empty
        pollHandler = Handler(Looper.getMainLooper())
        // The first check runs about 6 s after creation (3 s initial timer delay plus the 3 s
        // postDelayed), and after that one more check lands every 3 s.
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                println("CHECK USER LIST-------")
                pollHandler!!.postDelayed(pollRunnable, 3000)
            }
        }, 3000, 3000)

    }




    /**
     * Builds the list request and sends it. The reply is not returned here; it comes back later
     * through broadcastReceiver. If the socket is null, the non-null assertion on the send throws,
     * the catch at the end logs it, and nothing is sent.
     */
    fun listReuest() {
        connection = (application as MyApp).connection
        if (connection != null) {
            if (connection!!.isConnected()) {
                println("Connected to server-------Conected")
            } else {
                println("Connected to server-------Close")
            }
        } else {
            println("Connected to server-------null")
        }

        val data = JSONObject()
        val criteria = JSONObject()

        try {
            criteria.put("participant", UserType.USERTYPE_3.type)
            criteria.put("type", ConversationType.CONVERSATIONTYPE_0.type)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("data exception-----", data.toString())
        }

        try {
            data.put("offset", 0)
            // criteria is put in its string form, so it travels as a JSON string inside data
            // rather than as a nested object.
            data.put("criteria", criteria.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("data exception-----", data.toString())
        }

        val `object` = JSONObject()
        try {
            `object`.put("event", Event.EVENT_832.event)
            `object`.put("data", data)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("outer exception-----", e.toString())
        }

        Log.d("outer -----", `object`.toString())

        var message = ""
        // The frame is a JSON array built by hand: the number 7, then the api key in quotes, then
        // the event object.
        message = "[7,\"" +apikey + "\"," + `object` + "]"
        try {
            Log.d("subscribe -----", `object`.toString())
            connection!!.sendMessage(message)
        } catch (e: Throwable) {
            Log.d("To Chat-----", "Could not parse malformed JSON: \"" + e + "\"")
        }

    }

    /**
     * Takes an incoming post with non-null details as a sign the list changed, and re-requests the
     * whole list rather than patching it.
     */
    private val receivePostReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val jsonData = intent.getStringExtra("json")
            val responseDATA = Gson().fromJson(jsonData, ReceivedPostResponse::class.java)
            val responsedata = responseDATA.data
            if (responsedata!!.details != null) {
                listReuest()
            }
        }
    }


    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val jsonData = intent.getStringExtra("json")
            println("My Brodcast Message-------$jsonData")
            val responseDATA = Gson().fromJson(jsonData, TopicListResponse::class.java)
            // Clears the list the current adapter still holds before the field is pointed at the
            // parsed list. That is why a fresh adapter is built below over the new list.
            topicItems.clear()
            topicItems = responseDATA.data!!.topics!!
            // The empty-state text is hidden only when the reply holds at least one topic.
            if (topicItems.size > 0)
                findViewById<TextView>(R.id.tv_nodata).setVisibility(View.GONE)
            else
                findViewById<TextView>(R.id.tv_nodata).setVisibility(View.VISIBLE)

            adapter = ChatUserListingApdater(this@ChatUserListActivity, topicItems)
            findViewById<RecyclerView>(R.id.rcly_chatuserlist).setAdapter(adapter)
            adapter!!.notifyDataSetChanged()

            println("My Brodcast Message-------" + responseDATA.data!!.topics!!.size)
            println("My Brodcast Message-------" + topicItems.size)
        }
    }

    override fun onResume() {
        super.onResume()
        // Unregistering first leaves each receiver with a single registration instead of adding
        // another on top of the one from onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receivePostReceiver)
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter("chat_message"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receivePostReceiver, IntentFilter("chat_receive_post"));
        // Requests again on every return to this screen, for example after CreateTopicActivity
        // finishes, so a newly created topic can show up.
        listReuest()
    }
    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // The timer is cancelled before the pending runnable is removed, so no later tick can post
        // a new one after the removal.
        timer.cancel()
        T.cancel()
        pollHandler?.removeCallbacks(pollRunnable)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receivePostReceiver)
        super.onDestroy()
    }

    /**
     * Called by the adapter whenever it wants the list refreshed, and does nothing beyond sending
     * a new request.
     */
    override fun updateUserList() {
        listReuest()
    }
    var pollHandler: Handler? = null
    /**
     * Checks the socket on each tick and sends a request only when the socket is connected and no
     * topics have arrived yet. A disconnected or missing socket just skips that tick.
     */
    var pollRunnable: Runnable = object : Runnable {
        override fun run() {
            connection = (application as MyApp).connection
            if (connection?.isConnected() == true) {
                if (topicItems.size== 0) {
                    listReuest()
                }
            }
        }
    }

}
