package com.gallaria.userapp.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.passengerluggage.PassengeLuggageActivity
import com.gallaria.userapp.adapter.ViasAdapterHome
import com.gallaria.userapp.databinding.FragmentMapBinding
import com.gallaria.userapp.retrofit.api_response.check_driver_status.CheckDriverStatus
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import org.json.JSONObject

// This part of the HomeFragmentViewModel class holds the driver-not-found panel,
// the search-expired alert dialog, the five-minute countdown handling, and the
// FetchUrl task. The members below are declared in other parts and are used here:
//   private fun downloadUrl(strUrl: String): String
//   fun senddriverRequest()
//   internal var parserTask: ParserTask?
//   inner class ParserTask : AsyncTask<String, Int, List<List<HashMap<String, String>>>>
class HomeFragmentViewModel(
    val mContext: MainActivity
) : BaseObservable(), OnMapReadyCallback,LocationListener,GoogleApiClient.
ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,
GoogleMap.OnCameraMoveListener
{
    var binding: FragmentMapBinding

    var mMap : GoogleMap?=null
    var dialog4: Dialog?=null
    var timer:CountDownTimer?=null
    private var tCheckDriverStatus: CheckDriverStatus?=null
    private var timerFiveMin:CountDownTimer?=null
    private var viasList: ArrayList<String>? = null

    // When true, this shows the not-found panel, hides the toolbar and rebinds its buttons. When
    // false, it only refreshes the addresses and rebinds the buttons, without changing the panel's
    // visibility. Each call replaces the earlier click listeners.
    fun driverNotFound(driverNotFoundBool: Boolean) {

        if(driverNotFoundBool){
            binding.drivernotfound.visibility=View.VISIBLE

            mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.GONE

            // If the status or its booking request is null, the !! throws here and the address
            // labels keep their previous text. The error is only printed.
            try {
                binding.drivernotfoundid.findViewById<TextView>(R.id.tvLocationOne).text= tCheckDriverStatus!!.bookingRequest!!.pickUpAddress
                binding.drivernotfoundid.findViewById<TextView>(R.id.tvLocationThree).text= tCheckDriverStatus!!.bookingRequest!!.destinationAddress

            }catch (e:Exception){
                println("Exception = $e")
            }

            try {

                // The list is rebuilt on every call, so vias from an earlier booking do not carry
                // over.
                viasList=ArrayList()

                // This checks six via slots, 0 through 5. A missing index is skipped and the loop
                // does not stop there, so the list keeps the order of the indices that are
                // present.
                for(i in 0..5){
                    // The key layout depends on the booking mode: "vias_custom[i][address]" for
                    // BOOK_NOW and "vias[i][value]" otherwise.
                    if (PreferenceConnector.BOOK_NOW){
                        if (mapBookingRequest.containsKey("vias_custom[$i][address]")){
                            viasList!!.add(mapBookingRequest["vias_custom[$i][address]"]!!)
                        }
                    }else{
                        if (mapBookingRequest.containsKey("vias[$i][value]")){
                            viasList!!.add(mapBookingRequest["vias[$i][value]"]!!)
                        }
                    }

                }

                val llm = LinearLayoutManager(mContext)
                binding.drivernotfoundid.findViewById<RecyclerView>(R.id.viasRecycleDriverNotFound).adapter =
                    viasList?.let {
                        ViasAdapterHome(mContext,
                            it
                        )
                    }
                binding.drivernotfoundid.findViewById<RecyclerView>(R.id.viasRecycleDriverNotFound).layoutManager =
                    llm
                binding.drivernotfoundid.findViewById<RecyclerView>(R.id.viasRecycleDriverNotFound).adapter!!.notifyDataSetChanged()


            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.drivernotfoundid.findViewById<TextView>(R.id.btnSendRequest).setOnClickListener {

                // Puts back the full 300000 ms (five minutes) before cancelling, so the next
                // search gets a whole window.
                PreferenceConnector.TIME_FIVE_MINUTE=300000L

                timerCancel()
                mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.VISIBLE
                binding.drivernotfound.visibility=View.GONE

                PreferenceConnector.ISSEARCH=true
                senddriverRequest()


            }

            binding.drivernotfoundid.findViewById<TextView>(R.id.tvchangecartype).setOnClickListener {
                PreferenceConnector.BOOK_NOW_EDIT=false

                PreferenceConnector.TIME_FIVE_MINUTE=300000L
                timerCancel()
                mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.VISIBLE
                binding.drivernotfound.visibility=View.GONE
                mContext.startActivity(Intent(mContext, PassengeLuggageActivity::class.java))
                PreferenceConnector.ISSEARCH=true

            }


            binding.drivernotfoundid.findViewById<TextView>(R.id.btnClose).setOnClickListener {
                mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.VISIBLE
                binding.drivernotfound.visibility=View.GONE
                HomeFragment.bookingKey = null

                val intent= Intent(mContext,MainActivity::class.java)
                mContext.startActivity(intent)
                // A fresh MainActivity is started first, and then every activity in this task's
                // affinity is finished.
                mContext.finishAffinity()
				PreferenceConnector.ISSEARCH=true


            }

        }else{

            try {

                binding.drivernotfoundid.findViewById<TextView>(R.id.tvLocationOne).text= tCheckDriverStatus!!.bookingRequest!!.pickUpAddress
                binding.drivernotfoundid.findViewById<TextView>(R.id.tvLocationThree).text= tCheckDriverStatus!!.bookingRequest!!.destinationAddress

            }catch (e:Exception){
                println("Exception = $e")
            }

            binding.drivernotfoundid.findViewById<TextView>(R.id.btnSendRequest).setOnClickListener{
                mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.VISIBLE
                binding.drivernotfound.visibility=View.GONE
                senddriverRequest()



            }

            binding.drivernotfoundid.findViewById<TextView>(R.id.tvchangecartype).setOnClickListener{
                mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.VISIBLE
                binding.drivernotfound.visibility=View.GONE
                mContext.startActivity(Intent(mContext, PassengeLuggageActivity::class.java))

            }

            binding.drivernotfoundid.findViewById<TextView>(R.id.btnClose).setOnClickListener{
                mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.VISIBLE
                binding.drivernotfound.visibility=View.GONE
                HomeFragment.bookingKey = null

                val intent= Intent(mContext,MainActivity::class.java)
                mContext.startActivity(intent)
                mContext.finishAffinity()
            }

        }
    }



    fun alertDialog(btnText: String, msg: String) {
        dialog4 = Dialog(mContext)
        dialog4!!.setCancelable(false)
        dialog4!!.setContentView(R.layout.layout_small_warning_new)
        dialog4!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog4!!.findViewById<TextView>(R.id.msg_txt).text = msg
        dialog4!!.findViewById<TextView>(R.id.tv_ok).text = btnText
        dialog4!!.findViewById<LinearLayout>(R.id.button_ok).setOnClickListener {
            HomeFragment.bookingKey = null
            PreferenceConnector.BOOK_NOW_EDIT=false
            // Stops both the outer timer and the five-minute timer before the booking screen is
            // restarted.
            if(timer!=null){
                timer!!.cancel()
            }
            timerCancel()
			PreferenceConnector.ISSEARCH=true
            dialog4!!.dismiss()
            val intent=Intent(mContext,MainActivity::class.java)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
                mContext.startActivity(intent)
                mContext.finish()

        }
        // show() can throw if the activity's window is no longer valid. That failure is only
        // logged.
        try {
            dialog4!!.show()
        } catch (e: Exception) {
            println("Exception dialog4 = $dialog4")
        }
    }
    fun checkTimeFiveMinute(){

        // The countdown starts from whatever TIME_FIVE_MINUTE holds and onTick writes the
        // remaining time back into it, so a timer started again after a cancel resumes from the
        // time left, not from five minutes. Only the send and change-car-type buttons reset it to
        // 300000 ms.
        timerFiveMin=object : CountDownTimer(PreferenceConnector.TIME_FIVE_MINUTE, 1000L){
            override fun onTick(millisUntilFinished: Long) {

                // Saved once per second. For example, after about 60 ticks this holds roughly
                // 240000 ms.
                PreferenceConnector.TIME_FIVE_MINUTE= millisUntilFinished

            }

            override fun onFinish() {
                // When the time runs out, the panel shows the search-expired dialog, whose button
                // resets the booking and restarts MainActivity.
                alertDialog(mContext.resources.getString(R.string.reset),mContext.resources.getString(R.string.search_expired))

            }

        }.start()
    }
    fun timerCancel(){


        try {
            // The ?. makes this do nothing when the five-minute timer was never started.
            timerFiveMin?.cancel()
        }catch (e:Exception){
            println("Exception PassengeLuggageActivity = $e")
        }

    }


    // Pads a one-character value to two, so "7" becomes "07". "12" and the empty string are
    // returned unchanged.
    fun setHrs(hrs: String): String {
        return if (hrs.length == 1) {
            "0$hrs"
        } else {
            hrs
        }
    }

    fun setMin(min: String): String {
        return if (min.length == 1) {

            "0$min"

        } else {
            min
        }
    }


    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    override fun onConnectionSuspended(p0: Int) {

    }


    inner class FetchUrl : AsyncTask<String, Void, String>() {

        override fun doInBackground(vararg url: String): String {

            // For storing data from web service
            var data = ""

            try {
                // Fetching the data from web service
                data = downloadUrl(url[0])
                Log.d("Background Task data", data)
            } catch (e: Exception) {
                Log.d("Background Task", e.toString())
            }

            // On a download failure this returns "", which makes JSONObject throw in
            // onPostExecute. That exception is caught there.
            return data
        }

        override fun onPreExecute() {
        }

        override fun onPostExecute(result: String) {
            super.onPostExecute(result)

            try {
                val jObject = JSONObject(result)
                val origin = mContext.findViewById<TextView>(R.id.txtPickaddress).text.toString()


                if (origin != "" && mContext.findViewById<TextView>(R.id.txtdropname).text.toString() != ""){
                }

                // A ZERO_RESULTS status clears everything drawn on the map. Any other status is
                // handed to ParserTask for parsing off the main thread.
                if (jObject.optString("status").equals("ZERO_RESULTS", ignoreCase = true)) {
                    mMap!!.clear()
                } else {
                    // Invokes the thread for parsing the JSON data
                    parserTask =
                        ParserTask()
                    parserTask!!.execute(result)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
