/*
 * Loads, shows and deletes the user's payment cards over Retrofit with RxJava. Each request runs
 * on a new thread, and its result is handled on the main thread. The init block builds the API
 * client, reads the API key and attaches a tap listener to the card list, so the activity's layout
 * must already be set before construction. cardPaymentListApiCall fills listData, installs an
 * adapter and records in preferences whether a card exists; tapping a row calls removeCard, which
 * deletes that index from the same listData.
 */
package com.gallaria.userapp.activity.payment.cardlist

import android.app.ProgressDialog
import android.view.View

import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.listener.RecyclerItemClickListenr
import com.gallaria.userapp.R
import com.gallaria.userapp.adapter.CardPaymentAdapter
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.genralresponse.GeneralResponse
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardListResponse
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardsItem
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class PaymentViewModel(var mContext:PaymentActivity) : BaseObservable() {


    private  var mApiInterface: ApiInterface?=null
    private  var mAppClient: Retrofit?=null
    private var dialog: ProgressDialog? = null
    /**
     * The list is handed to CardPaymentAdapter. Both the reload and the removal change it in place
     * and then notify the current adapter.
     */
    var listData= ArrayList<CardsItem>()
    var apikey=""
    init {
        mAppClient = AppClient().getClient(mContext)
        apikey=PreferenceConnector.readString(mContext,"apiKey","")!!
        mApiInterface = mAppClient?.create(ApiInterface::class.java)


        mContext.findViewById<RecyclerView>(R.id.rcly_card).addOnItemTouchListener(
            RecyclerItemClickListenr(mContext,
                mContext.findViewById<RecyclerView>(R.id.rcly_card), object : RecyclerItemClickListenr.OnItemClickListener {
                    // A single tap deletes the tapped card at once. Cards whose source contains
                    // "stripe" are removed with type "5", and all others with "1".
                    override fun onItemClick(view: View, position: Int) {
                        val source=listData.get(position).source!!
                        if (source.contains("stripe")){
                            removeCard("5",apikey,position)
                        }else{
                            removeCard("1",apikey, position)
                        }
                    }

                    override fun onItemLongClick(view: View, position: Int) {
                    }
                })
        )

    }
    /**
     * The progress dialog is created on first use, and the same instance is reused after that.
     */
    private fun showDialog() {
        when {
            dialog == null -> {
                dialog = AppUtil.createProgressDialog(mContext)
                dialog!!.show()
            }
            else ->
                dialog!!.show()
        }
    }

    private fun hideDialog() {
        if (dialog!= null) {
            dialog!!.dismiss()
        }
    }
    fun cardPaymentListApiCall(customer_type:String,apiKey:String){
        // The list is emptied before the request so old cards are not shown while loading. On the
        // first call the adapter is still null, so this refresh is skipped.
        listData.clear()
        mContext.findViewById<RecyclerView>(R.id.rcly_card).adapter?.notifyDataSetChanged()
        showDialog()
        val observable: Observable<CardListResponse> = mApiInterface!!.cardPaymentList(customer_type,apiKey)
        observable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<CardListResponse>() {
                override fun onNext(t: CardListResponse) {
                    hideDialog()
                    if (t.status!=null&&t.status==200){
                        listData.clear()
                        if (t.cards!!.size>0){
                            listData.addAll(t.cards!!)
                            // Every successful load installs a new adapter and a reversed layout
                            // manager, so the last card in the response is drawn at the top.
                            mContext.findViewById<RecyclerView>(R.id.rcly_card).adapter= CardPaymentAdapter(
                                mContext,listData
                            )
                            var layoutManager = LinearLayoutManager(mContext)
                            layoutManager.reverseLayout = true
                            mContext.findViewById<RecyclerView>(R.id.rcly_card).layoutManager=layoutManager
                            mContext.findViewById<RecyclerView>(R.id.rcly_card).adapter!!.notifyDataSetChanged()
                            // With one card whose source is "braintree" in any case, the flag is
                            // set true. With one card of any other source, the flag is left
                            // unchanged. With two or more cards, it is set false. For example,
                            // [braintree] gives true and [stripe, braintree] gives false.
                            if (listData!!.size==1){
                                if (listData!!.get(0).source.equals("braintree",true)){
                                    PreferenceConnector.setStripe(true)
                                }
                            }else{
                                PreferenceConnector.setStripe(false)
                            }

                            PreferenceConnector.writeBoolean(mContext,"is_card_added",true)
                        }else{
                            PreferenceConnector.writeBoolean(mContext,"is_card_added",false)
                            PreferenceConnector.setStripe(false)
                        }
                    }else{
                        PreferenceConnector.writeBoolean(mContext,"is_card_added",false)
                        PreferenceConnector.setStripe(false)
                        // A non-200 status with type "1" retries once with "5". That retry cannot
                        // repeat itself, because its type is "5".
                        if (customer_type=="1"){
                            cardPaymentListApiCall("5",apiKey)
                        }
                    }

                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    println("Error voucherClientApiCall= $e")
                    // The raw exception text is shown to the user, and the list stays empty
                    // because it was cleared before the request.
                    e.toString().toast(mContext)

                }

                override fun onComplete() {

                }
            })

    }

    /**
     * The request sends only the customer type and the key. On status 200 the row at position is
     * dropped from listData by index, so position must still point at the tapped card when the
     * reply arrives. Any other status only shows the server's message.
     */
    fun removeCard(customer_type: String, apiKey: String, position: Int) {
        showDialog()
        val observable: Observable<GeneralResponse> = mApiInterface!!.removeCard(customer_type,apiKey)
        observable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<GeneralResponse>() {
                override fun onNext(t: GeneralResponse) {

                    hideDialog()
                    if (t.status.toString()=="200"){
                        t.message!!.toast(mContext)
                        listData.removeAt(position)
                        mContext.findViewById<RecyclerView>(R.id.rcly_card).adapter!!.notifyDataSetChanged()
                    }else{
                        t.message!!.toast(mContext)
                    }
                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    println("Error voucherClientApiCall= $e")
                    e.toString().toast(mContext)

                }

                override fun onComplete() {

                }
            })


    }
}
