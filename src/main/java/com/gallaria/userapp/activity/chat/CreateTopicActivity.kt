/*
 * Lets the user type a message, posts it as a new topic over the app-wide socket, and then closes.
 * The send button goes through sendMessage, which ignores empty text, to createTopic. createTopic
 * nests the details, audience and post_details objects under data, wraps them with the event code,
 * and sends the same [7, api key, object] frame used for list requests. Only a send that goes
 * through clears the field, hides the keyboard and finishes the screen; the back view finishes
 * without sending.
 */
package com.gallaria.userapp.activity.chat

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.other.Event
import com.gallaria.userapp.utill.PreferenceConnector

import io.crossbar.autobahn.websocket.WebSocketConnection

import org.json.JSONException
import org.json.JSONObject

class CreateTopicActivity : AppCompatActivity(), View.OnClickListener {
    var connection: WebSocketConnection? = null
    var apikey: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_topic)
        apikey = PreferenceConnector.readString(this, "apiKey", "")
        // main_rl gets this listener, but onClick has no branch for its id, so a tap on it does
        // nothing.
        findViewById<RelativeLayout>(R.id.main_rl).setOnClickListener(this)
        findViewById<Button>(R.id.btn_send).setOnClickListener(this)
        findViewById<View>(R.id.ll_back).setOnClickListener(this)
    }


    override fun onClick(view: View?) {
        when(view!!.id){
            R.id.btn_send->{
                sendMessage()
            }
            R.id.ll_back->{
                finish()
            }
        }
    }
    fun sendMessage(){
        val chatmessage = findViewById<EditText>(R.id.et_message).text.toString();
        // The check is on length only, so text made only of spaces is still sent as a topic.
        if (chatmessage.length > 0) {
            createTopic(chatmessage)
        }
    }

    /**
     * Reads the socket fresh from MyApp, logs its state, and builds the nested payload in separate
     * try blocks. A JSON error in one block is logged and the remaining blocks still run.
     */
    fun createTopic(message: String){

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
        val details = JSONObject()
        val audience = JSONObject()
        val post_details = JSONObject()
        val criteria = JSONObject()

        try {
            details.put("private", false)
            details.put("outbox", 1)
            details.put("inbox", 3)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("details exception-----", data.toString())
        }

        try {
            audience.put("subset", false)
            // org.json removes a key when it is put with null, so the sent audience has no
            // receiver field; criteria goes as an empty object.
            audience.put("receiver", null)
            audience.put("criteria", criteria)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("audience exception-----", data.toString())
        }

        try {
            post_details.put("content", message)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("post_details exception-----", data.toString())
        }

        try {
            data.put("audience", audience)
            data.put("details", details)
            data.put("post_details", post_details)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("data exception-----", data.toString())
        }

        val `object` = JSONObject()
        try {
            `object`.put("event", Event.EVENT_835.event)
            `object`.put("data", data)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("outer exception-----", e.toString())
        }

        var messagep = ""
        // Same frame layout as the list request: 7, then the quoted api key, then the event object
        // with its data.
        messagep = "[7,\"" +apikey + "\"," + `object` + "]"
        try {
            Log.d("subscribe -----", "" + `object`)
            // Clearing the text, hiding the keyboard and finishing come after the send in the same
            // try. If the socket is missing or closed, the text stays, a toast says so and the
            // screen stays open.
            check(connection?.isConnected == true) { "not connected" }
            // Runs only after the check above passes, so a closed socket throws
            // IllegalStateException before any send is attempted.
            connection!!.sendMessage(messagep)

            val et_cotent = findViewById<EditText>(R.id.et_message);
            et_cotent.getText().clear();
            hideKeyboard(this)
            finish()
        } catch (e: Throwable) {
            Log.d("To Chat-----", "Could not send topic: \"" + e + "\"")
            Toast.makeText(this, "Could not send topic", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Works whether or not a view has focus, because it falls back to a throwaway view for the
     * token.
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
    /**
     * Takes the window token straight from the given view instead of looking up the focused one.
     */
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
