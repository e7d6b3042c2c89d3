/*
 * Drives the application settings screen and a socket listener that uses the "wamp" subprotocol.
 * onCreate binds the layout to an ApplicationViewModel and fills in the header, the version and
 * the environment switch. Toggling the switch closes any shared socket, rewrites the "dev_toggle"
 * preference and rebuilds the static AppClient client and ApiInterface. socket() opens a
 * WebSocketConnection stored on MyApp and subscribes once connected. It reconnects from onClose
 * and routes text frames by their "event" number, either to SocketMessageActivity or to local
 * broadcasts for chat screens. The subscribe and unsubscribe frames embed the apikey field, which
 * onCreate loads.
 */
package com.gallaria.userapp.activity.application

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.activity.socket.SocketMessageActivity
import com.gallaria.userapp.databinding.ActivityApplicationBinding
import com.gallaria.userapp.other.Event
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.service.LocationService
import com.gallaria.userapp.utilities.SwitchButton
import com.gallaria.userapp.utill.PreferenceConnector
import io.crossbar.autobahn.websocket.WebSocketConnection
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler
import io.crossbar.autobahn.websocket.types.ConnectionResponse
import java.util.Arrays
import org.json.JSONException
import org.json.JSONObject

class ApplicationActivity : AppCompatActivity() {
    var activityApplicationBinding: ActivityApplicationBinding? = null
    var applicationViewModel: ApplicationViewModel? = null
    var client: AppClient? = null
    /**
     * Socket in use. socket() assigns it and publishes it through MyApp.connection, and the switch
     * listener reloads it from MyApp before closing it.
     */
    var connection: WebSocketConnection? = null
    /**
     * Read from the "apiKey" preference in onCreate. It is passed to getWssUrl with !!, so a null
     * value throws inside socket()'s try block.
     */
    var apikey: String? = null
    /**
     * Subprotocol list passed to connect() in socket().
     */
    var otherStrings: Array<String> = arrayOf("wamp")
    private var callapi = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ApplicationViewModel is created, because its init block
        // looks up views on this activity with findViewById.
        activityApplicationBinding = DataBindingUtil.setContentView(this, R.layout.activity_application)
        applicationViewModel = ApplicationViewModel(this)
        activityApplicationBinding!!.setViewModel(applicationViewModel)
        activityApplicationBinding!!.topHeader.apply {
            (findViewById<View>(R.id.toolbar_title) as TextView).setText("Application")
        }
        client = AppClient()
        apikey = PreferenceConnector.readString(this, "apiKey", "")
        // The switch shows on when the stored base URL equals either dev URL; with nothing stored,
        // the LIVE_UK_URL default leaves it off. This runs before the listener is attached, so
        // setting isChecked here does not trigger an environment change.
        if (PreferenceConnector.readString(this, "dev_toggle", MyApp.LIVE_UK_URL)
                .equals(MyApp.DEV_UK_URL) || PreferenceConnector.readString(this, "dev_toggle", MyApp.LIVE_UK_URL)
                .equals(MyApp.DEV_US_URL)) {
            findViewById<SwitchButton>(R.id.oflineOnlineBtn).isChecked = true
        } else {
            findViewById<SwitchButton>(R.id.oflineOnlineBtn).isChecked = false
        }
        // Runs after the view model's init block, so this package versionName replaces the version
        // text the view model wrote.
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            findViewById<TextView>(R.id.txtappVersion).text = "App Version $version"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        activityApplicationBinding!!.topHeader.apply {
            (findViewById<View>(R.id.lay_left) as LinearLayout).setOnClickListener { onBackPressed() }
        }
        // Toggling rebuilds networking for the chosen environment. The current socket from MyApp,
        // if any, is unsubscribed and closed before the base URL preference changes.
        findViewById<SwitchButton>(R.id.oflineOnlineBtn).setOnCheckedChangeListener { _, isChecked ->
            callapi = false
            connection = (application as MyApp).connection
            if (connection != null) {
                unSubscribe()
                connection!!.sendClose()
            }
            // Region comes from app_timezone, which defaults to the UK value. The US time zone
            // chooses between DEV_US_URL and LIVE_US_URL; anything else chooses between the UK
            // pair. Checked means dev and unchecked means live. Example: with app_timezone unset,
            // turning the switch on writes DEV_UK_URL.
            if (PreferenceConnector.readString(this, "app_timezone", MyApp.UK_TIMEZONE).equals(MyApp.US_TIMEZONE)) {
                if (isChecked) {
                    PreferenceConnector.writeString(this, "dev_toggle", MyApp.DEV_US_URL)
                } else {
                    PreferenceConnector.writeString(this, "dev_toggle", MyApp.LIVE_US_URL)
                }
                // The preference is written first, then the static client and API interface are
                // replaced for the whole app, not just for this screen.
                AppClient.mAppClient = AppClient().getClient(this)
                AppClient.mApiInterface = AppClient.mAppClient?.create(ApiInterface::class.java)
            } else {
                if (isChecked) {
                    PreferenceConnector.writeString(this, "dev_toggle", MyApp.DEV_UK_URL)
                } else {
                    PreferenceConnector.writeString(this, "dev_toggle", MyApp.LIVE_UK_URL)
                }
                AppClient.mAppClient = AppClient().getClient(this)
                AppClient.mApiInterface = AppClient.mAppClient?.create(ApiInterface::class.java)
                // Only the non-US branch starts LocationService after switching.
                startService(Intent(this, LocationService::class.java))
            }
        }
        callapi = true
    }

    /**
     * Creates a fresh connection on every call and publishes it on MyApp before connecting, so the
     * switch listener sees the same object. Any exception, including a NullPointerException from a
     * null client or apikey, is caught and only printed. In that case the unconnected object stays
     * on MyApp.
     */
    fun socket() {
        try {
            connection = WebSocketConnection()
            (application as MyApp).connection = connection
            if (connection!!.isConnected) {
                println("Connected to server-------" + "Conected")
            } else {
                connection!!.connect(client!!.getWssUrl(apikey!!, this), otherStrings,
                        object : WebSocketConnectionHandler() {
                            // The subscription frame is sent from here, after the handshake,
                            // rather than right after connect() is called.
                            override fun onConnect(response: ConnectionResponse) {
                                println("Connected to server-----$response")
                                toSubscribe()
                            }

                            override fun onOpen() {
                                println("Connection onOpen------")
                            }

                            // All three branches call socket() again, so any close code replaces
                            // the connection on MyApp and reconnects.
                            override fun onClose(code: Int, reason: String?) {
                                println("Connection closed------$code")
                                println("Connection closed------$reason")
                                if (code == 1) {
                                    socket()
                                } else if (code == 3) {
                                    socket()
                                } else {
                                    socket()
                                }
                            }

                            override fun onMessage(payload: String) {
                                println("Received message:----- $payload")
                                // Frames shorter than two characters are dropped because the
                                // bracket stripping below needs both an opening and a closing
                                // character.
                                if (payload.length < 2) return
                                val payload1 = payload.substring(1, payload.length - 1)
                                println("Payload:----- $payload1")
                                // Strip the outer brackets and split off the third element, which holds the event JSON
                                val strArray = payload.substring(1, payload.length - 1).split(",".toRegex(), 3).toTypedArray()
                                // The split limit of 3 keeps any commas inside the JSON in the
                                // third element. Example: [1,"a",{"event":7,"b":2}] splits into 1,
                                // "a" and {"event":7,"b":2}. The contains check is only a text
                                // filter; a missing or non-integer event field still throws
                                // JSONException, which is caught below.
                                if (strArray.size > 2 && strArray[2].contains("event")) {
                                    try {
                                        println("strArray[2]:----- " + strArray[2])
                                        val jsonObject = JSONObject(strArray[2])
                                        val EVENT = jsonObject.getInt("event")
                                        println("EVENT:----- $EVENT")
                                        // The intent carries the raw JSON text under "data". It is
                                        // started only for the first nine listed events, each time
                                        // with FLAG_ACTIVITY_NEW_TASK.
                                        val intent = Intent(applicationContext, SocketMessageActivity::class.java)
                                        intent.putExtra("data", strArray[2])
                                        if (Event.EVENT_30.event == EVENT) {
                                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                        } else if (Event.EVENT_40.event == EVENT) {
                                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                        } else if (Event.EVENT_50.event == EVENT) {
                                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                        } else if (Event.EVENT_51.event == EVENT) {
                                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                        } else if (Event.EVENT_65.event == EVENT) {
                                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                        } else if (Event.EVENT_70.event == EVENT) {
                                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                        } else if (Event.EVENT_110.event == EVENT) {
                                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                        } else if (Event.EVENT_121.event == EVENT) {
                                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                        } else if (Event.EVENT_130.event == EVENT) {
                                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                        } else if (Event.EVENT_852.event == EVENT) {
                                            // Chat events are sent as local broadcasts instead of
                                            // opening a screen. EVENT_852 and EVENT_888 go to
                                            // chat_message, EVENT_839 and EVENT_840 go to
                                            // chat_receive_post, and EVENT_854 goes to chat_post.
                                            // Any other event number is ignored.
                                            sendMessageToChatScreen(strArray[2])
                                        } else if (Event.EVENT_839.event == EVENT) {
                                            receivePostToChatScreen(strArray[2])
                                        } else if (Event.EVENT_854.event == EVENT) {
                                            sendPostToChatScreen(strArray[2])
                                        } else if (Event.EVENT_840.event == EVENT) {
                                            receivePostToChatScreen(strArray[2])
                                        } else if (Event.EVENT_888.event == EVENT) {
                                            sendMessageToChatScreen(strArray[2])
                                        }
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                        println("JSONException :----- $e")
                                    }
                                }
                            }

                            // Binary frames, pings and pongs are only logged; nothing is routed
                            // from them.
                            override fun onMessage(payload: ByteArray, isBinary: Boolean) {
                                println("onMessage isBinary:----- $payload")
                                println("onMessage isBinary:----- $isBinary")
                            }

                            override fun onPing(payload: ByteArray) {
                                println("onPing isBinary:----- " + Arrays.toString(payload))
                            }

                            override fun onPong() {
                                println("onPong isBinary:----- ")
                            }

                            override fun onPong(payload: ByteArray) {
                                println("onPong payload:----- " + Arrays.toString(payload))
                            }
                        })
            }
        } catch (e: Exception) {
            println("exception  server-----$e")
        }
    }

    /**
     * Sends the frame [6,"<apikey>"] on the current connection. A null apikey becomes the text
     * "null", and a null connection throws inside the try block and is caught. The log masks the
     * key, and the catch logs the same fixed text whatever the failure.
     */
    fun unSubscribe() {
        val data = "[6," + "\"" + apikey.toString() + "\"" + "]"
        try {
            connection!!.sendMessage(data)
            Log.d("To subscribe-----", "[6,\"***\"]")
        } catch (e: Throwable) {
            Log.d("To subscribe-----", "Could not parse malformed JSON: \"[6,\"***\"]\"")
        }
    }

    /**
     * Same shape as unSubscribe() but with a leading 5; onConnect calls it once the socket is up.
     */
    fun toSubscribe() {
        val data = "[5," + "\"" + apikey.toString() + "\"" + "]"
        try {
            connection!!.sendMessage(data)
            Log.d("To subscribe-----", "[5,\"***\"]")
        } catch (e: Throwable) {
            Log.d("To subscribe-----", "Could not parse malformed JSON: \"[5,\"***\"]\"")
        }
    }

    /*
     * Sending new json to chat activity by local broadcast receiver
     */
    private fun sendMessageToChatScreen(json: String) {
        // Receivers registered for the "chat_message" action read the payload from the "json"
        // extra.
        val pushNotification = Intent("chat_message")
        pushNotification.putExtra("json", json)
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)
        println("EVENT:----- $json")
    }

    private fun sendPostToChatScreen(json: String) {
        // Same pattern under the "chat_post" action; only EVENT_854 reaches it.
        val pushNotification = Intent("chat_post")
        pushNotification.putExtra("json", json)
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)
        println("POST EVENT:----- $json")
    }

    private fun receivePostToChatScreen(json: String) {
        // EVENT_839 and EVENT_840 share the "chat_receive_post" action.
        val pushNotification = Intent("chat_receive_post")
        pushNotification.putExtra("json", json)
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)
        println("POST EVENT:----- $json")
    }

    /**
     * Back, from either the header or the system, opens DashboardActivity with CLEAR_TOP, which
     * clears activities above an existing dashboard in the task. This screen then finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }
}
