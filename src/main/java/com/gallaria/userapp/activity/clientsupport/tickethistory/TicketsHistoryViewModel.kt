/*
 * Loads one support ticket from the server and writes it into the views of the
 * TicketsHistoryActivity that owns this object. The constructor builds a Retrofit client and the
 * API interface from it. getTicketDetailsAPI shows a progress dialog and runs the request off the
 * main thread. On a reply with status 200 it stores the response on the activity, fills the header
 * through setValuesAPI and setStatus, and binds the message list to a RecyclerView. Each view is
 * found through the activity, so its content view holding these ids must be set before a request
 * returns.
 */
package com.gallaria.userapp.activity.clientsupport.tickethistory

import android.app.ProgressDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.adapter.MessageReplyAdapter
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.client_support.DepartmentsItemss
import com.gallaria.userapp.retrofit.api_response.client_support.MessagesItem
import com.gallaria.userapp.retrofit.api_response.client_support.TicketHistoryResponse
import com.gallaria.userapp.utill.AppUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

/**
 * mContext serves three roles: the Context for the client, the dialog and the adapter, the source
 * of every view lookup, and the holder of the last response in beanResponse.
 */
class TicketsHistoryViewModel(var mContext: TicketsHistoryActivity) : BaseObservable() {

    private var mAppClient: Retrofit? = null
    /**
     * Built once in init; getTicketDetailsAPI force-unwraps it, so every request relies on create
     * having returned a service.
     */
    private var mApiInterface: ApiInterface? = null
    private var dialog: ProgressDialog? = null
    /**
     * Backing list handed to MessageReplyAdapter; each reply that has messages clears and refills
     * it, so its contents are replaced rather than appended to.
     */
    var listData: ArrayList<MessagesItem> = ArrayList()
    init {
        mAppClient = AppClient().getClient(mContext)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
    }

    /**
     * The dialog is created on the first call and the same instance is shown again later, so
     * repeated requests do not stack new dialogs.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(mContext)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /** The screen's requests, released when the screen is destroyed. */
    val disposables = CompositeDisposable()

    fun getTicketDetailsAPI(ticketID: String, apiKey: String) {
        this.showDialog()
        val observable: Observable<TicketHistoryResponse> = mApiInterface!!.getTicketDetailsAPI(ticketID, apiKey)
        // The network call runs on a new thread, and results come back on the main thread because
        // onNext touches views; doOnSubscribe adds the subscription to disposables before any
        // result arrives.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribeWith(object : DisposableObserver<TicketHistoryResponse>() {
                    override fun onNext(t: TicketHistoryResponse) {
                        hideDialog()
                        // Only a status of exactly 200 fills the screen; a null or other status
                        // leaves the views as they were, with the dialog already hidden.
                        if (t.status != null && t.status == 200) {
                            mContext.beanResponse=t
                            setValuesAPI(mContext.beanResponse!!)

                            // An empty message list hides the section with INVISIBLE, which keeps
                            // its space in the layout. With 3 messages, for example, all 3 are
                            // copied into listData, and a new adapter and layout manager are set
                            // on the RecyclerView.
                            if(t.ticket!!.messages!!.size>0){
                                mContext.findViewById<LinearLayout>(R.id.lay_msg).visibility= View.VISIBLE
                                listData.clear()
                                listData.addAll(t.ticket!!.messages!!)

                                mContext.findViewById<RecyclerView>(R.id.recyl_msg).adapter= MessageReplyAdapter(mContext,listData)
                                val layoutManager = LinearLayoutManager(mContext)
                                mContext.findViewById<RecyclerView>(R.id.recyl_msg).layoutManager=layoutManager
                                mContext.findViewById<RecyclerView>(R.id.recyl_msg).adapter!!.notifyDataSetChanged()
                            }else
                            {
                                mContext.findViewById<LinearLayout>(R.id.lay_msg).visibility= View.INVISIBLE
                            }
                        }
                    }

                    // A failed request only hides the dialog and prints the error, and the views
                    // keep whatever they showed before.
                    override fun onError(e: Throwable) {
                        hideDialog()
                        println("Error voucherClientApiCall= $e")

                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * Requires ticket and its status to be non-null. The booking text is the booking_id string,
     * then " : ", then the booking value, so a booking of 42 yields text ending in " : 42".
     */
    fun setValuesAPI(beanResponse: TicketHistoryResponse) {
        val stus:Int
        stus=beanResponse.ticket!!.status!!
        setStatus(stus)

        mContext.findViewById<TextView>(R.id.tv_booking_id).text= mContext.resources.getString(R.string.booking_id).toString()+" : "+beanResponse.ticket!!.booking
        mContext.findViewById<TextView>(R.id.tv_detail).text=beanResponse.ticket!!.description

        // get(0) throws on an empty departments list, and the cast expects that element to be a
        // DepartmentsItemss; only the first department's name is shown.
        var sss: DepartmentsItemss = beanResponse.ticket!!.departments!!.get(0) as DepartmentsItemss
        mContext.findViewById<TextView>(R.id.tv_pay_dept).text= sss.name


    }

    // Shows the status label and colour, and adjusts the header for the ticket status
    private fun setStatus(status: Int) {
        // Statuses 1, 2 and 5 make the header's lay_right visible and use the ticket_history
        // title, while 0, 3 and 4 hide lay_right with INVISIBLE and use the tickets title. A
        // status outside 0 to 5 matches no branch, so the text, colour and header from before stay
        // in place.
        if(status==0){
            mContext.findViewById<TextView>(R.id.tv_status).text= "Closed"
            mContext.findViewById<TextView>(R.id.tv_status).setTextColor(mContext.resources!!.getColor(R.color.greenLine))
            mContext.findViewById<View>(R.id.topHeader).findViewById<LinearLayout>(R.id.lay_right).visibility=View.INVISIBLE
            mContext.findViewById<View>(R.id.topHeader).findViewById<TextView>(R.id.toolbar_title).setText(mContext.resources!!.getString(R.string.tickets))
        }
        else if(status==1){
            mContext.findViewById<TextView>(R.id.tv_status).text= "New"
            mContext.findViewById<TextView>(R.id.tv_status).setTextColor(mContext.resources!!.getColor(R.color.facebook_blue))
            mContext.findViewById<View>(R.id.topHeader).findViewById<LinearLayout>(R.id.lay_right).visibility=View.VISIBLE
            mContext.findViewById<View>(R.id.topHeader).findViewById<TextView>(R.id.toolbar_title).setText(mContext.resources!!.getString(R.string.ticket_history))
        }
        else if(status==2){
            mContext.findViewById<TextView>(R.id.tv_status).text= "Waiting"
            mContext.findViewById<TextView>(R.id.tv_status).setTextColor(mContext.resources!!.getColor(R.color.new_pink_))
            mContext.findViewById<View>(R.id.topHeader).findViewById<LinearLayout>(R.id.lay_right).visibility=View.VISIBLE
            mContext.findViewById<View>(R.id.topHeader).findViewById<TextView>(R.id.toolbar_title).setText(mContext.resources!!.getString(R.string.ticket_history))
        }
        else if(status==3){
            mContext.findViewById<TextView>(R.id.tv_status).text= "Processing"
            mContext.findViewById<TextView>(R.id.tv_status).setTextColor(mContext.resources!!.getColor(R.color.yellow_))
            mContext.findViewById<View>(R.id.topHeader).findViewById<LinearLayout>(R.id.lay_right).visibility=View.INVISIBLE
            mContext.findViewById<View>(R.id.topHeader).findViewById<TextView>(R.id.toolbar_title).setText(mContext.resources!!.getString(R.string.tickets))
        }
        else if(status==4){
            mContext.findViewById<TextView>(R.id.tv_status).text= "Solved"
            mContext.findViewById<TextView>(R.id.tv_status).setTextColor(mContext.resources!!.getColor(R.color.greenLine))
            mContext.findViewById<View>(R.id.topHeader).findViewById<LinearLayout>(R.id.lay_right).visibility=View.INVISIBLE
            mContext.findViewById<View>(R.id.topHeader).findViewById<TextView>(R.id.toolbar_title).setText(mContext.resources!!.getString(R.string.tickets))
        }
        else if(status==5){
            mContext.findViewById<TextView>(R.id.tv_status).text= "Unsolved"
            mContext.findViewById<TextView>(R.id.tv_status).setTextColor(mContext.resources!!.getColor(R.color.red))
            mContext.findViewById<View>(R.id.topHeader).findViewById<LinearLayout>(R.id.lay_right).visibility=View.VISIBLE
            mContext.findViewById<View>(R.id.topHeader).findViewById<TextView>(R.id.toolbar_title).setText(mContext.resources!!.getString(R.string.ticket_history))
        }



    }


}
