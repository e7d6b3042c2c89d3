/*
 * Shows one support chat thread, named by the "hash" intent extra, over the shared WebSocket that
 * MyApp holds. Each request (load the thread, post a message, mark posts seen) is a JSON envelope
 * of an Event code plus a data object, sent as the text frame [7,"apikey",envelope]. Replies do
 * not come back through these calls. They arrive as local broadcasts: "chat_post" carries the
 * whole list and "chat_receive_post" carries one new post. The receivers rebuild or extend
 * postItems, refresh the RecyclerView and then send a mark-seen request. A timer asks for the list
 * again while it is empty, and onDestroy stops the timer and releases both receivers.
 */
package com.gallaria.userapp.activity.chat

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.socket.response.ChatPostResponse
import com.gallaria.userapp.activity.socket.response.Created
import com.gallaria.userapp.activity.socket.response.PostsItem
import com.gallaria.userapp.activity.socket.response.ReceivedPostResponse
import com.gallaria.userapp.activity.socket.response.SeenDate
import com.gallaria.userapp.adapter.ChatPostAdapter
import com.gallaria.userapp.other.Event
import com.gallaria.userapp.other.Offset
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.gson.Gson

import io.crossbar.autobahn.websocket.WebSocketConnection

import kotlinx.android.synthetic.main.activity_chat_message.*
import kotlinx.android.synthetic.main.layout_header.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ChatMessageActivity : AppCompatActivity() {
    var apikey: String? = null
    var connection: WebSocketConnection? = null
    /**
     * The adapter's list, oldest first and newest at the bottom. broadcastReceiver swaps in a
     * different list object, so any adapter built on the old object stops seeing changes, which is
     * why that receiver builds a new adapter.
     */
    var postItems: ArrayList<PostsItem> = ArrayList()
    var adapter: ChatPostAdapter? = null
    /**
     * Thread id. While it is null, postList is never called and no received post can match it, so
     * the screen stays empty.
     */
    var hash: String? = null
    var T: Timer = Timer()

    var pollHandler: Handler? = null
    var timer: Timer = Timer()
    /**
     * Reads the connection from MyApp again on each run because MyApp may have replaced it. It
     * asks for the list only when connected and postItems is still empty, so polling stops once
     * any post is shown. A thread with no posts is asked for again on every tick.
     */
    var pollRunnable: Runnable = object : Runnable {
        override fun run() {
            connection = (application as MyApp).connection
            if (connection?.isConnected == true && postItems.size == 0) {
                hash?.let { postList(it) }
            }
        }
    }
    var firstname:String? = null
    var lastname:String? = null
    var email:String? = null
    var username:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_message)
        // Registered here and again in onResume. onResume unregisters first, so each receiver ends
        // up registered once.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(broadcastReceiver, IntentFilter("chat_post"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receivePostReceiver, IntentFilter("chat_receive_post"))
        // Read once and placed in the second slot of every outgoing frame.
        apikey = PreferenceConnector.readString(this, "apiKey", "")

        toolbar_title.text = "Customer Support"
        adapter =
            ChatPostAdapter(
                this,
                postItems
            )
        reyclerview_message_list.adapter = adapter
        adapter!!.notifyDataSetChanged()
        lay_left.setOnClickListener {
            onBackPressed()
        }
        button_chatbox_send.setOnClickListener {
            sendMessage()
        }
        // The list is requested at once only when a hash was passed in. Otherwise nothing is
        // loaded and the poll does nothing, because hash is null.
        if(intent.getStringExtra("hash")!=null)
        {
            hash= intent.getStringExtra("hash")
            hash?.let { postList(it) }
        }
        pollHandler = Handler(Looper.getMainLooper())
        // Every 3 s the timer posts pollRunnable to the main thread with a further 3 s delay. The
        // first check therefore runs about 6 s after onCreate.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                println("CHECK POST LIST-------")
                pollHandler!!.postDelayed(pollRunnable, 3000)
            }
        }, 3000, 3000)

    }

    fun sendMessage(){
        // Only a fully empty box is ignored. The text is not trimmed, so a message of spaces is
        // still posted.
        val message=edittext_chatbox.text.toString()
        if(message.isNotEmpty())
        {
            createPost(message)
        }
    }

    fun createPost(message:String) {

        // The branches below only log the state of the connection. The real guard is the check
        // call further down.
        connection = (application as MyApp).connection
        if(connection !=null)
        {
            if(connection!!.isConnected) {
                println("Connected to server-------Conected")
            }
            else
            {
                println("Connected to server-------Close")
            }
        }
        else
        {
            println("Connected to server-------null");
        }
        val obj: JSONObject
        obj = JSONObject()
        val details: JSONObject
        details = JSONObject()
        try {
            // The message is put in a details object that is turned into a string before it goes
            // under "details". The server therefore receives a JSON string there, not a nested
            // object.
            details.put("content", "${message}")
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("details exception-----", obj.toString())
        }
        try {
            obj.put("hash", hash)
            obj.put("details", details.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("data exception-----", obj.toString())
        }
        val finalobj: JSONObject
        finalobj = JSONObject()
        try {
            finalobj.put("event", Event.EVENT_836.event)
            finalobj.put("data", obj)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("outer exception-----", e.toString())
        }
        try {
            // The frame is built by string interpolation, so apikey is inserted as-is between the
            // quotes.
            val sub = "[7,\"$apikey\",$finalobj]"
            Log.d("subscribe -----", finalobj.toString())
            // A missing or closed connection throws here and the catch below says so. In that case
            // the text stays in the box and no local copy is added.
            check(connection?.isConnected == true) { "not connected" }
            connection!!.sendMessage(sub)
            edittext_chatbox.text.clear()
            hideKeyboard(this)
            // The local copy gets the device time as text with the label "UTC", fixed ids 111,
            // seen=false and the thread hash as its own hash. These are the fields that
            // receivePostReceiver's removeAll later matches when the server echoes the post back.
            val currentDate=SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            val created =Created(currentDate,"UTC",3)
            val seenDate = SeenDate()
            postItems.add(PostsItem(firstname,111,apikey,created,111,seenDate,hash,message,false,email,lastname,username))
            adapter!!.notifyDataSetChanged()
            if (postItems.size > 0) {
                reyclerview_message_list.scrollToPosition(postItems.size-1)
            }
        } catch (ex: Throwable) {
            Log.d("To Chat-----", "Could not send message: \"" + ex + "\"")
            Toast.makeText(this, "Could not send message", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Asks for the first page of the thread with Event.EVENT_834 at offset OFFSET_0. The answer
     * arrives through broadcastReceiver. Unlike createPost, this does not check isConnected: a
     * null connection throws at the !!, and the catch below only logs it.
     */
    fun postList(hash:String) {

        connection = (application as MyApp).connection
        if(connection !=null)
        {
            if(connection!!.isConnected) {
                println("Connected to server-------Conected")
            }
            else
            {
                println("Connected to server-------Close");
            }
        }
        else
        {
            println("Connected to server-------null");
        }
        val obj: JSONObject
        obj = JSONObject()
        val details: JSONObject
        details = JSONObject()
        try {
            // OFFSET_0 is the only offset sent from here, so every request loads the same first
            // page.
            obj.put("offset", Offset.OFFSET_0.offset)
            obj.put("hash", hash)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("data exception-----", obj.toString())
        }
        val finalobj: JSONObject
        finalobj = JSONObject()
        try {
            finalobj.put("event", Event.EVENT_834.event)
            finalobj.put("data", obj)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("outer exception-----", e.toString())
        }
        try {
            val sub = "[7,\"$apikey\",$finalobj]"
            connection!!.sendMessage(sub)
            Log.d("subscribe -----", finalobj.toString())

            hideKeyboard(this)
        } catch (ex: Throwable) {
            Log.d("To Chat-----", "Could not parse malformed JSON: \"" + ex + "\"")
        }
    }

    /**
     * Builds the list of hashes whose seen flag is false, in list order, and sends it with
     * Event.EVENT_841. If every post is already seen, it still sends "hashes": [].
     */
    fun markPostSeen() {
        val shash = ArrayList<String>()
        for (i in postItems.indices) {
            // Local copies from createPost carry seen=false and the thread hash, so the thread
            // hash itself can end up in this list.
            if (!postItems[i].seen!!) {
                shash.add(postItems[i].hash!!)
            }
        }
        val array=JSONArray(shash)
        connection = (application as MyApp).connection
        if(connection !=null)
        {
            if(connection!!.isConnected) {
                println("Connected to server-------Conected")
            }
            else
            {
                println("Connected to server-------Close");
            }
        }
        else
        {
            println("Connected to server-------null");
        }
        val obj: JSONObject
        obj = JSONObject()
        try {
            obj.put("hashes", array)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("data exception-----", obj.toString())
        }
        val finalobj: JSONObject
        finalobj = JSONObject()
        try {
            finalobj.put("event", Event.EVENT_841.event)
            finalobj.put("data", obj)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("outer exception-----", e.toString())
        }
        try {
            val sub = "[7,\"$apikey\",$finalobj]"
            connection!!.sendMessage(sub)
            Log.d("subscribe -----", finalobj.toString())

            hideKeyboard(this)
        } catch (ex: Throwable) {
            Log.d("To Chat-----", "Could not parse malformed JSON: \"" + ex + "\"")
        }
    }

    /**
     * Handles the full-list reply. The old list is cleared, then postItems is pointed at the
     * server's list, reversed so the last entry sits at the bottom. A missing data or posts field
     * throws in onReceive.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val json = intent.getStringExtra("json")
            println("My Brodcast Message of post-------$json")
            val resp = Gson().fromJson(
                json,
                ChatPostResponse::class.java
            )
            postItems.clear()
            // The reference changes here, so the adapter built in onCreate no longer backs the
            // view. A new one is made below.
            postItems = resp.data!!.posts!!
            postItems.reverse()
            adapter =
                ChatPostAdapter(
                    this@ChatMessageActivity,
                    postItems
                )
            reyclerview_message_list.adapter = adapter
            adapter!!.notifyDataSetChanged()
            if (postItems.size > 0) {
                reyclerview_message_list.scrollToPosition(postItems.size-1)
            }
            // Sent after every full load, so loading a thread also marks its unseen posts.
            markPostSeen()
        }
    }

    /**
     * Handles one pushed post. Posts whose topic differs from this thread's hash are ignored.
     */
    private val receivePostReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val json = intent.getStringExtra("json")
            val resp = Gson().fromJson(
                json,
                ReceivedPostResponse::class.java
            )
            if(resp.data!!.topic!! == hash) {
                // This first copy always matches the removeAll below on both content and hash, so
                // it is removed again. The net result is a single copy at the end of the list.
                postItems.add(
                    PostsItem(
                        resp.data!!.details!!.firstname,
                        resp.data!!.topicDetails!!.sender,
                        resp.data!!.details!!.apiKey,
                        resp.data!!.details!!.created,
                        resp.data!!.details!!.postId,
                        resp.data!!.details!!.seenDate,
                        resp.data!!.details!!.hash,
                        resp.data!!.details!!.content,
                        resp.data!!.details!!.seen,
                        resp.data!!.details!!.email,
                        resp.data!!.details!!.lastname,
                        resp.data!!.details!!.username
                    )
                )

                // Drop copies of the received post, and local copies with its text, before appending it once more
                postItems.removeAll { anObj ->
                    anObj.content == resp.data!!.details!!.content &&
                        (anObj.hash == resp.data!!.details!!.hash || anObj.hash == hash)
                }

                // Worked case: the local copy "hi" with the thread hash and an echo "hi" with hash
                // p1. Adding p1 gives [local, p1]. removeAll then empties that list, and this add
                // leaves [p1]. Earlier posts with the same text and hash are dropped too.
                postItems.add(
                    PostsItem(
                        resp.data!!.details!!.firstname,
                        resp.data!!.topicDetails!!.sender,
                        resp.data!!.details!!.apiKey,
                        resp.data!!.details!!.created,
                        resp.data!!.details!!.postId,
                        resp.data!!.details!!.seenDate,
                        resp.data!!.details!!.hash,
                        resp.data!!.details!!.content,
                        resp.data!!.details!!.seen,
                        resp.data!!.details!!.email,
                        resp.data!!.details!!.lastname,
                        resp.data!!.details!!.username
                    )
                )
                adapter!!.notifyDataSetChanged()
                if (postItems.size > 0) {
                    reyclerview_message_list.scrollToPosition(postItems.size-1)
                }
                markPostSeen()
            }
        }
    }
    /**
     * onPause leaves the receivers registered, so updates keep reaching the list while the
     * activity is in the background.
     */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receivePostReceiver)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(broadcastReceiver, IntentFilter("chat_post"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receivePostReceiver, IntentFilter("chat_receive_post"))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // The timers are cancelled before the pending runnable is removed, so no new post can be
        // queued after the removal.
        timer.cancel()
        T.cancel()
        pollHandler?.removeCallbacks(pollRunnable)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receivePostReceiver)
        super.onDestroy()
    }

    /**
     * Does nothing unless the fragment has both a view and an activity.
     */
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view
        if (view != null) {
            val activity: Activity? = fragment.activity
            if (activity != null) hideKeyboard(activity, view)
        }
    }

    fun hideKeyboard(activity: Activity) {
        // If nothing has focus, a new unattached View is used. Its window token is null.
        var view: View? = activity.currentFocus
        if (view == null) view = View(activity)
        hideKeyboard(activity, view)
    }

    fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
        inputMethodManager.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

}
