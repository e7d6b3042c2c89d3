/*
 * Keeps a WebSocket open from a started Android service and turns incoming text frames into
 * screens or in-app broadcasts. onCreate reads the stored API key, starts two timer threads and
 * calls socket(). socket() builds a connection, shares it through the application object,
 * subscribes once the handshake completes and reconnects 5 s after a close. Timer ticks post
 * pingRunnable and socketPingRunnable onto the main-thread handlers that onStartCommand creates,
 * and each runnable either pings or, if the link is down, calls socket() again. onDestroy sets
 * stopped, which socket() checks first, then cancels the timers and closes the connection.
 */
package com.gallaria.userapp.service

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.socket.SocketMessageActivity
import com.gallaria.userapp.other.Event
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.utill.PreferenceConnector

import io.crossbar.autobahn.websocket.WebSocketConnection
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler
import io.crossbar.autobahn.websocket.types.ConnectionResponse

import java.util.Arrays
import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject

/**
 * The ping handlers, the WebSocket callbacks and the reconnect logic share its fields, while the
 * two Timer threads touch only the handler fields.
 */
class LocationService : Service() {

    /**
     * Created in onCreate and used only to build the WebSocket URL from the API key.
     */
    var client: AppClient? = null
    /**
     * Assigned only as a side effect of getBaseContext below.
     */
    var context: Context? = null
    /**
     * Read once in onCreate, then embedded in the connect URL and in the subscribe, ping and
     * unsubscribe frames.
     */
    var apikey: String? = null

    /**
     * Replaced on every socket() call; callbacks compare it with their own connection to tell
     * whether they are stale.
     */
    var connection: WebSocketConnection? = null
    /**
     * Set once in onDestroy and never cleared, so from then on socket() returns at once and close
     * callbacks stop reconnecting.
     */
    private var stopped = false
    /**
     * Passed to connect as the list of WebSocket subprotocols to offer.
     */
    var otherStrings = arrayOf("wamp")
    /**
     * Each call stores the base context into context before returning it, so that field stays null
     * until something calls this method.
     */
    override fun getBaseContext(): Context {
        this.context = super.getBaseContext()
        return super.getBaseContext()
    }

    /**
     * A bind request reaching here throws, so the service is driven through start commands.
     */
    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented------")
    }

    /**
     * Created on the main looper by onStartCommand; the timer tasks dereference it, so it must
     * exist before their first tick.
     */
    var pingHandler: Handler? = null
    /**
     * One run makes one check and does not repost itself; repetition comes from the timer posting
     * it, and it runs on the main thread through pingHandler.
     */
    var pingRunnable: Runnable = object : Runnable {
        override fun run() {

            // connection is assumed non-null here, which holds because onCreate calls socket()
            // long before the first tick.
            if (connection!!.isConnected()) {

                // The application-level ping frame goes out before the WebSocket protocol ping.
                toPing()

                connection!!.sendPing()

                println("onPing:----- ")

            } else {

                println("onPing false:----- ")

                // A dropped link found here triggers a full rebuild through socket(), which does
                // nothing after onDestroy.
                socket()

            }

        }
    }
    /**
     * Posted to by onStartCommand and by socketPingTimer's ticks; its pending runs are removed in
     * onDestroy.
     */
    var socketPingHandler: Handler? = null
    /**
     * Same as pingRunnable, but it sends only the WebSocket ping.
     */
    var socketPingRunnable: Runnable = object : Runnable {
        override fun run() {

            if (connection!!.isConnected()) {


                connection!!.sendPing()

                println("onPing:----- ")

            } else {

                println("onPing false:----- ")

                socket()

            }

        }
    }
    /**
     * A java.util.Timer owns a background thread from construction, so its task only hands work to
     * the main-thread handler; once cancelled in onDestroy it cannot be scheduled again.
     */
    var pingTimer = Timer()
    /**
     * Has its own thread, so its 3 s ticks do not queue behind pingTimer's task.
     */
    var socketPingTimer = Timer()
    /**
     * Each start reuses the handlers, creating them on first use, and posts one more delayed run
     * of each runnable. The base class result keeps its default restart behaviour.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Reusing an existing handler keeps a single handler for removeCallbacks in onDestroy; a
        // new handler per start would leave earlier posts out of its reach.
        pingHandler = pingHandler ?: Handler(Looper.getMainLooper())
        pingHandler!!.postDelayed(pingRunnable, 45000)
        socketPingHandler = socketPingHandler ?: Handler(Looper.getMainLooper())
        socketPingHandler!!.postDelayed(socketPingRunnable, 55000)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {

        client = AppClient()

        // A missing key yields the default given here rather than null.
        apikey = PreferenceConnector.readString(this, "apiKey", "")
        // Logs only whether the key exists, not the key itself.
        println("API KEY -------" + if (apikey.isNullOrEmpty()) "empty" else "present")


        val interval1: Long = 45000
        // This timer thread does not run the ping itself. Every 45 s it posts pingRunnable with a
        // further 45 s delay, so a tick at 45 s runs the ping at 90 s. pingHandler must already be
        // set by onStartCommand before the first tick.
        pingTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {

                pingHandler!!.postDelayed(pingRunnable, interval1)

            }
        }, interval1, interval1)

        val interval2: Long = 55000
        // The first tick is at 55 s, then one every 3000 ms. Each tick queues socketPingRunnable
        // another 55 s out, so after warm-up a WebSocket ping runs about every 3 s.
        socketPingTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {

                socketPingHandler!!.postDelayed(socketPingRunnable, interval2)

            }
        }, interval2, 3000)


        // The first connect attempt happens here at creation, well before any timer-driven ping.
        socket()


    }

    /**
     * Called from onCreate, from both ping runnables when the link is down and from the delayed
     * close handler; any exception inside is caught and only printed.
     */
    fun socket() {
        if (stopped) return
        try {
            // Every call builds a new connection and hands it to the application object before
            // connecting. Any earlier reference held elsewhere is replaced, and the previous
            // connection is closed.
            val previous = connection
            val current = WebSocketConnection()
            connection = current
            // The field is reassigned before the old connection is closed, so the old connection's
            // onClose sees a different connection and schedules no reconnect; errors from closing
            // are discarded.
            runCatching { previous?.sendClose() }


            // The application class must be MyApp; a failed cast lands in the catch at the end and
            // leaves the new connection unconnected.
            val myapp=application as MyApp
            myapp.connection = connection;

            if (connection!!.isConnected()) {

                println("Connected to server-------Conected")

            }else {
                // The handler's callbacks close over current, so each can tell whether its own
                // connection is still the live one.
                connection!!.connect(client!!.getWssUrl(apikey!!,this), otherStrings, object : WebSocketConnectionHandler() {
                    override fun onConnect(response: ConnectionResponse) {
                        println("Connected to server-----$response")
                        // Subscribing waits for onConnect, because sending before the handshake
                        // has nothing to write to. A connection replaced, or a service stopped,
                        // while it was connecting is closed.
                        if (!stopped && connection === current) toSubscribe() else runCatching { current.sendClose() }
                    }

                    override fun onOpen() {
                        println("Connection onOpen------")
                    }

                    override fun onClose(code: Int, reason: String?) {
                        println("Connection closed------$code")
                        println("Connection closed------$reason")
                        if (stopped || connection !== current) return

                        // For the current connection, every close code, including 1, 3 and any
                        // other value, leads to a reconnect 5 s later, unless another connection
                        // has replaced it meanwhile (socket() does nothing once stopped).
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (connection !== current) return@postDelayed
                            when (code) {
                                1 -> {
                                    socket()
                                }
                                3 -> {
                                    socket()

                                }
                                else -> socket()
                            }
                        }, 5000)
                    }

                    override fun onMessage(payload: String) {

                        println("Received message:----- $payload")
                        // Frames shorter than two characters have no enclosing brackets to strip.
                        if (payload.length < 2) return
                        val data = payload.substring(1, payload.length - 1)
                        println("Payload:----- $data")
                        // With limit 3 only the first two commas split, so the JSON keeps its own
                        // commas: the frame [8,"k",{"event":30,"x":1}] yields 8, "k" and
                        // {"event":30,"x":1}.
                        val strArray = payload.substring(1, payload.length - 1).split(",".toRegex(), limit = 3).toTypedArray()
                        // This is a cheap text check before parsing. Frames without a third
                        // element, or whose third element never mentions "event", are dropped
                        // without building a JSONObject.
                        if (strArray.size > 2 && strArray[2].contains("event")) {

                            try {


                                println("strArray[2]:----- " + strArray[2])

                                val jsonObject = JSONObject(strArray[2])
                                // getInt throws JSONException when the key is missing or not
                                // numeric, for example when "event" appeared only inside a string
                                // value; the catch below absorbs it.
                                val event1 = jsonObject.getInt("event")

                                println("EVENT:----- $event1")

                                // One intent carrying the raw JSON is built per frame, but only
                                // the branches that open SocketMessageActivity use it;
                                // FLAG_ACTIVITY_NEW_TASK is required because the start comes from
                                // a service context.
                                val intent = Intent(applicationContext, SocketMessageActivity::class.java)

                                intent.putExtra("data", strArray[2])

                                // Branches are tested in order and the first match wins; an event
                                // matching no constant is dropped.
                                when {
                                    Event.EVENT_30.event == event1 -> startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                    Event.EVENT_40.event == event1 -> startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                    Event.EVENT_50.event == event1 -> startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                    Event.EVENT_51.event == event1 -> startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                    Event.EVENT_65.event == event1 -> startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                    Event.EVENT_70.event == event1 -> startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                    Event.EVENT_110.event == event1 -> startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                    Event.EVENT_121.event == event1 -> startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                    Event.EVENT_130.event == event1 -> startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                                    // EVENT_852 and EVENT_888 both go to the chat_message
                                    // broadcast, and EVENT_854 goes to chat_post.
                                    Event.EVENT_852.event == event1 -> sendMessageToChatScreen(strArray[2])

                                    // EVENT_839 and EVENT_840 either broadcast or open
                                    // SocketMessageActivity, depending on which screen is on top.
                                    Event.EVENT_839.event == event1 -> {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        receivePostToChatScreen839(strArray[2], intent)
                                    }

                                    Event.EVENT_854.event == event1 -> sendPostToChatScreen(strArray[2])


                                    Event.EVENT_840.event == event1 -> {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        receivePostToChatScreen(strArray[2], intent)
                                    }

                                    Event.EVENT_888.event == event1 -> sendMessageToChatScreen(strArray[2])
                                }

                            } catch (e: JSONException) {
                                e.printStackTrace()
                                println("JSONException :----- $e")
                            }
                        }

                    }

                    // Binary frames are only logged; nothing is dispatched from them.
                    override fun onMessage(payload: ByteArray, isBinary: Boolean) {

                        println("onMessage isBinary:----- $payload")
                        println("onMessage isBinary:----- $isBinary")
                    }

                    // Ping and pong callbacks only log.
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
     * Called only from onConnect for the live connection, so the handshake has finished; a send
     * failure is swallowed and logged with the key masked.
     */
    fun toSubscribe() {


        val message = "[5,\"$apikey\"]"

        try {


            connection!!.sendMessage(message)
            Log.d("To subscribe-----", "[5,\"***\"]")
        } catch (e: Throwable) {
            Log.d("To subscribe-----", "Could not parse malformed JSON: \"[5,\"***\"]\"")
        }

    }

    /**
     * Delivers the raw JSON in the json extra to in-process receivers registered for chat_message.
     */
    private fun sendMessageToChatScreen(json: String) {
        val intent = Intent("chat_message")
        intent.putExtra("json", json)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        println("EVENT:----- $json")

    }

    /**
     * Same delivery as sendMessageToChatScreen, but under the chat_post action.
     */
    private fun sendPostToChatScreen(json: String) {
        val intent = Intent("chat_post")
        intent.putExtra("json", json)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        println("POST EVENT:----- $json")

    }

    /**
     * Reads the top activity of the most recent task; if the chat message screen is showing, it
     * gets a chat_receive_post broadcast, and otherwise intentSocket opens SocketMessageActivity.
     */
    private fun receivePostToChatScreen(json: String, intentSocket: Intent) {

        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val cn = am.getRunningTasks(1)
        val activityName = cn[0].topActivity!!.className
        val packageName = cn[0].topActivity!!.packageName
        println("ChatMessageActivity-------------$activityName")


        // The match is on the exact fully qualified class name, so renaming or moving that
        // activity makes every such event open SocketMessageActivity instead.
        if (activityName == "com.gallaria.userapp.activity.chat.ChatMessageActivity") {

            println("ChatMessageActivity-------------")
            val intent = Intent("chat_receive_post")

            intent.putExtra("json", json)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } else {
            println("Socket Message Activity----------")
            startActivity(intentSocket)
        }


    }


    /**
     * Same flow as receivePostToChatScreen but tests for the chat user list screen; both send the
     * same chat_receive_post action.
     */
    private fun receivePostToChatScreen839(json: String, intentSocket: Intent) {

        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val cn = am.getRunningTasks(1)
        val activityName = cn[0].topActivity!!.className
        val packageName = cn[0].topActivity!!.packageName
        println("ChatMessageActivity-------------$activityName")


        if (activityName == "com.gallaria.userapp.activity.chat.ChatUserListActivity") {

            println("ChatMessageActivity-------------")
            val intent = Intent("chat_receive_post")

            intent.putExtra("json", json)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } else {
            println("Socket Message Activity----------")
            startActivity(intentSocket)
        }


    }


    /**
     * Builds the frame [7,"<apikey>",{event,data}], where data carries stamp as the current time
     * in whole seconds; for example 1,234,567 ms gives stamp 1234.
     */
    fun toPing() {

        val outerObject = JSONObject()


        /*
         * attributes
         * */

        val data = JSONObject()
        try {

            data.put("stamp", System.currentTimeMillis() / 1000)


        } catch (e: JSONException) {
            // If the numeric put throws, a fixed string stamp is stored instead.
            data.put("stamp", "12345678908")

            e.printStackTrace()
            Log.d("data exception-----", data.toString())
        }


        try {
            /*
             * for outer object
            * */


            /*Ping=-2*/

            outerObject.put("event", -2)

            outerObject.put("data", data)


        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("outer exception-----", e.toString())
        }


        // This log holds only the event and data object, not the key.
        Log.d("outer -----", outerObject.toString())

        try {

            // outerObject's text is spliced in as the third array element, so it arrives as a JSON
            // object, not a quoted string.
            val bp = "[7,\"$apikey\",$outerObject]"
            connection!!.sendMessage(bp)

        } catch (e: Throwable) {
            Log.d("To location-----", "Could not parse malformed JSON: \"$outerObject\"")
        }


    }

    /**
     * Sent only from onDestroy and only while the connection reports connected; failures are
     * logged with the key masked.
     */
    fun unSubscribe() {


        val message = "[6,\"$apikey\"]"

        try {
            connection!!.sendMessage(message)
            Log.d("To subscribe-----", "[6,\"***\"]")
        } catch (e: Throwable) {
            Log.d("To subscribe-----", "Could not parse malformed JSON: \"[6,\"***\"]\"")
        }

    }


    /**
     * Order matters: unsubscribe while the socket is open, set stopped before closing so the close
     * callback returns without reconnecting, and stop both timers and pending runnables so nothing
     * calls socket() again.
     */
    override fun onDestroy() {

        if (connection!!.isConnected()) {
            unSubscribe()
        }
        stopped = true
        pingTimer.cancel()
        socketPingTimer.cancel()
        pingHandler?.removeCallbacks(pingRunnable)
        socketPingHandler?.removeCallbacks(socketPingRunnable)
        runCatching { connection?.sendClose() }
        println("Location Service Detaroy-----")
    }

    /**
     * The base onStartCommand forwards to this legacy callback, so the empty override makes that
     * call do nothing.
     */
    override fun onStart(intent: Intent?, startId: Int) {
    }

    /**
     * When the user removes the app's task, a repeating wake-up alarm starting now fires the
     * service-start PendingIntent at a requested 1000 ms interval; each firing that reaches a
     * running service delivers another onStartCommand, posting one more run of each ping runnable.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        println("service in onTaskRemoved----------")

        val restartServiceIntent = Intent(applicationContext, LocationService::class.java)
        // Request code 0 and an identical intent make repeated removals resolve to the same
        // PendingIntent, so scheduling again replaces the earlier alarm.
        val restartServicePendingIntent = PendingIntent.getService(applicationContext, 0, restartServiceIntent, 0)
        val alarmService = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmService.setRepeating(

                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                1000,
                restartServicePendingIntent)
    }

    /**
     * Starts at true and flips to false if this package appears in a foreground-importance
     * process; on API 20 and below it instead compares the package of the most recent task's top
     * activity.
     */
    fun isAppIsInBackground(context: Context): Boolean {
        var isInBackground = true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            val runningProcesses = am.runningAppProcesses
            for (processInfo in runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList) {
                        if (activeProcess == context.packageName) {
                            isInBackground = false
                        }
                    }
                }
            }
        } else {

            val taskInfo = am.getRunningTasks(1)
            val componentInfo = taskInfo[0].topActivity
            if (componentInfo!!.packageName == context.packageName) {
                isInBackground = false
            }
        }

        return isInBackground
    }
}
