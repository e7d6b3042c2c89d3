/*
 * Keeps a WebSocket open while a JobScheduler job runs: on start, a worker thread reads the stored
 * API key and connects to the URL built by AppClient, using the "wamp" subprotocol. After
 * connecting it sends a subscribe frame (type 5) and then a location frame (type 7), and it
 * reconnects 5 s after any close unless the job was stopped. Incoming text frames whose third part
 * holds a listed event number open SocketMessageActivity with that JSON. onStopJob sets
 * jobCancelled, sends an unsubscribe frame (type 6), closes the socket and calls jobFinished; the
 * job callbacks, the worker thread and the main-looper reconnect callback all share these flags.
 */
package com.gallaria.userapp.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.util.Log

import com.gallaria.userapp.activity.socket.SocketMessageActivity
import com.gallaria.userapp.other.Event
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.utill.PreferenceConnector

import io.crossbar.autobahn.websocket.WebSocketConnection
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler
import io.crossbar.autobahn.websocket.types.ConnectionResponse

import java.util.Arrays

import org.json.JSONException
import org.json.JSONObject

class MyJobService : JobService() {
    /**
     * Replaced by a new instance on every socket() call; the send methods use whichever instance
     * is current, and if it is still null their connection!! throws into their own catch blocks.
     */
    var connection: WebSocketConnection? = null
    /**
     * Set by onStopJob and cleared by onStartJob; onClose checks it before and after the 5 s delay
     * so that a stopped job does not reconnect.
     */
    var jobCancelled = false
    /**
     * Only onStartJob assigns this field, always to true, so onStartJob returns true and onStopJob
     * asks for a reschedule.
     */
    var isWorking = false
    private val TAG = MyJobService::class.java.simpleName
    var otherStrings = arrayOf<String>("wamp")
    var api_key: String = ""
    /**
     * sendLocation reads these; lat and lng are sent only when latString is not "", "0" or "0.0".
     */
    var latString: String = ""
    var lonString: String = ""
    private var activityMessenger: Messenger? = null
    var client: AppClient? = AppClient()

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // START_NOT_STICKY means the system does not recreate the service after killing it for
        // this start request.
        activityMessenger = intent.getParcelableExtra<Messenger>(PreferenceConnector.MESSENGER_INTENT_KEY)
        Log.i(TAG, "on start command------:")
        return START_NOT_STICKY
    }

    /**
     * Returning true tells JobScheduler that the work goes on asynchronously, so the job stays
     * active until jobFinished is called or the job is stopped.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        Log.d(TAG, "------Job started!")
        isWorking = true
        jobCancelled = false
        startWorkOnNewThread(params) // Services do NOT run on a separate thread
        return isWorking
    }

    /**
     * JobService callbacks run on the main thread, so the connect call is moved to a plain thread.
     */
    private fun startWorkOnNewThread(jobParameters: JobParameters) {
        Thread(
            Runnable { doWork(jobParameters) }).start()
    }

    /**
     * A null key makes the !! throw, and the empty catch swallows it, so no socket is opened. The
     * log below runs as soon as connect returns, not when the socket closes.
     */
    private fun doWork(jobParameters: JobParameters) {
        try {
            api_key = PreferenceConnector.readString(this@MyJobService, "apiKey", "")!!
            socket()
        } catch (e: java.lang.Exception) {
        }
        Log.d(TAG, "-------Job finished!")
    }

    /**
     * Unsubscribing before sendClose lets the type 6 frame go out on the still-open connection.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        Log.d(TAG, "----------Job cancelled before being completed.")
        jobCancelled = true
        unSubscribe()
        connection?.sendClose()
        val needsReschedule: Boolean = isWorking
        jobFinished(params, needsReschedule)
        return isWorking
    }

    //region socket
    fun socket() {
        // A freshly built WebSocketConnection is not connected yet, so the else branch runs and
        // connect is called.
        try {
            connection = WebSocketConnection()
            if (connection!!.isConnected) {
                println("Connected to server-------Conected")
            } else {
                connection!!.connect(client!!.getWssUrl(api_key, this@MyJobService), otherStrings, object : WebSocketConnectionHandler() {
                    override fun onOpen() {
                        println("Connection onOpen------")
                    }

                    // Unless the job was stopped, every close code leads 5 s later to socket(),
                    // which builds a new WebSocketConnection and connects again.
                    override fun onClose(code: Int, reason: String?) {
                        println("Connection closed------$code")
                        println("Connection closed------$reason")
                        if (jobCancelled) return
                        // The reconnect is posted to the main looper, so later socket() calls run
                        // on the main thread and not on the worker thread.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (jobCancelled) return@postDelayed
                            if (code == 1) {
                                socket()
                            } else if (code == 3) {
                                socket()
                            } else {
                                socket()
                            }
                        }, 5000)
                    }

                    override fun onMessage(payload: String) {
                        println("Received message:----- $payload")
                        // Strips only the outer '[' and ']' of the frame; brackets inside the JSON
                        // payload are kept. For example, [8,"k",{"event":30,"message":"m"}] becomes
                        // 8,"k",{"event":30,"message":"m"}.
                        val replace = payload.replaceFirst("^\\[".toRegex(), "")
                        val replace1 = replace.replaceFirst("\\]$".toRegex(), "")
                        // The limit of 3 keeps the commas inside the JSON intact:
                        // 8,"k",{"event":30,"message":"m"} gives 8, "k" and
                        // {"event":30,"message":"m"}.
                        val split = replace1.split(",".toRegex(), 3).toTypedArray()
                        // Frames with fewer than three parts, or whose third part lacks the
                        // substring "event", are ignored.
                        if (split.size > 2 && split[2].contains("event")) {
                            try {
                                val jsonObject = JSONObject(split[2])
                                // The value is discarded, but a missing "message" key throws
                                // JSONException, so such frames never open the activity.
                                jsonObject.getString("message")
                                val event = jsonObject.getInt("event")
                                System.out.println("EVENT:----- $event")
                                // The activity receives the whole third part as the "data" extra.
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from a service context.
                                val intent = Intent(applicationContext,
                                        SocketMessageActivity::class.java)
                                intent.putExtra("data", split[2])
                                // Each listed event launches the same intent; any other event
                                // number is only printed.
                                if (Event.EVENT_30.event == event) {
                                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                                } else if (Event.EVENT_40.event == event) {
                                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                                } else if (Event.EVENT_50.event == event) {
                                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                                } else if (Event.EVENT_51.event == event) {
                                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                                } else if (Event.EVENT_65.event == event) {
                                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                                } else if (Event.EVENT_70.event == event) {
                                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                                } else if (Event.EVENT_110.event == event) {
                                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                                } else if (Event.EVENT_121.event == event) {
                                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                                } else if (Event.EVENT_130.event == event) {
                                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

                                } else {
                                    System.out.println("EVENT:----- $event")
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onMessage(payload: ByteArray, isBinary: Boolean) {
                        println("onMessage isBinary:----- $payload")
                        println("onMessage isBinary:----- $isBinary")
                    }

                    override fun onPing(payload: ByteArray) {
                        println("onPing isBinary:----- " + Arrays.toString(payload))
                    }

                    override fun onPong() {
                        println("onPing isBinary:----- ")
                    }

                    override fun onPong(payload: ByteArray) {
                        println("onPing payload:----- " + Arrays.toString(payload))
                    }

                    // Subscribing comes first, then the location frame goes out on the same
                    // connection.
                    override fun onConnect(response: ConnectionResponse) {
                        println("Connected to server-----$response")
                        toSubscribe()
                        sendLocation()
                    }
                })
            }
        } catch (e: java.lang.Exception) {
            println("exception  server-----$e")
        }
    }

    fun sendLocation() {
        val jsonData = JSONObject()
        try {
            // When lat and lng are left out, the frame carries only the status.
            if (latString == "0.0" || latString == "" || latString == "0" || latString == null) {
                jsonData.put("status", 1)
            } else {
                jsonData.put("lat", latString)
                jsonData.put("lng", lonString)
                jsonData.put("status", 1)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("data exception-----", jsonData.toString())
        }
        val jsonEmployeeData = JSONObject()
        try {
            jsonEmployeeData.put("event", 0)
            jsonEmployeeData.put("data", jsonData)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("outer exception-----", e.toString())
        }
        try {
            // For example, with latString "12.5" and lonString "77.6" this builds
            // [7,"<key>",{"event":0,"data":{"lat":"12.5","lng":"77.6","status":1}}], with the key
            // inserted as is.
            val serializedData = "[7,\"" + api_key + "\"," + jsonEmployeeData + "]"
            if (latString != null) connection!!.sendMessage(serializedData)
        } catch (t: Throwable) {
            Log.d("To location-----", "Could not parse malformed JSON: \"$jsonEmployeeData\"")
        }
    }

    fun toSubscribe() {
        // The type 5 frame carries only the API key. If the send fails, the error is caught and
        // logged, and the caller carries on.
        val serializedData = "[5,\"" + api_key + "\"]"
        // The API key is masked in the log output
        val loggedData = "[5,\"***\"]"
        try {
            connection!!.sendMessage(serializedData)
            Log.d("To subscribe-----", loggedData)
        } catch (t: Throwable) {
            Log.d("To subscribe-----", "Could not parse malformed JSON: \"$loggedData\"")
        }
    }

    fun unSubscribe() {
        // This mirrors toSubscribe with frame type 6. onStopJob calls it on the connection that is
        // still open, before sendClose.
        val serializedData = "[6,\"" + api_key + "\"]"
        // The API key is masked in the log output
        val loggedData = "[6,\"***\"]"
        try {
            connection!!.sendMessage(serializedData)
            Log.d("To subscribe-----", loggedData)
        } catch (t: Throwable) {
            Log.d("To subscribe-----", "Could not parse malformed JSON: \"$loggedData\"")
        }
    } //endregion
}
