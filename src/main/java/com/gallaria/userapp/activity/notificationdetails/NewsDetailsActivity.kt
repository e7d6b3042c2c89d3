/*
 * Shows a single news item. It reads a news id from the launching intent and the stored API key,
 * requests that item's details through Retrofit with RxJava, and fills the title, description and
 * image views. A progress dialog is shown before the request and dismissed when either a result or
 * an error arrives. The subscription is stored so that onDestroy can dispose it. The toolbar's
 * left area acts as a back button and the right area is hidden.
 */
package com.gallaria.userapp.activity.notificationdetails

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gallaria.userapp.R
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector

import com.gallaria.userapp.retrofit.api_response.newsresponse.NewsDetailsResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class NewsDetailsActivity : AppCompatActivity(), View.OnClickListener {
    var apikey = ""
    private var dialog: ProgressDialog? = null
    private var mAppClient: Retrofit? = null
    private var mApiInterface: ApiInterface? = null
    private var newsDisposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_details)
        (findViewById<View>(R.id.lay_left) as LinearLayout).setOnClickListener(this)
        (findViewById<View>(R.id.lay_right) as LinearLayout).visibility = View.INVISIBLE
        (findViewById<View>(R.id.toolbar_title) as TextView).text = resources.getString(R.string.new_details)
        val mContext: Context = this
        // The API interface is built here, before newApiCall runs, because newApiCall reads it.
        mAppClient = AppClient().getClient(this)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        val intent = intent
        // If the intent carries no "newsid" extra this is 0, and that 0 is still sent to the
        // server.
        val newsid = intent.getIntExtra("newsid", 0)
        apikey = PreferenceConnector.readString(mContext, "apiKey", "")!!
        newApiCall(apikey, newsid)
    }

    /**
     * Converts the numeric id to a string for the request and keeps the resulting Disposable in
     * newsDisposable so the activity can cancel it later.
     */
    fun newApiCall(apiKey: String, newsid: Int) {
        showDialog()
        var newsDetailsCall: Observable<NewsDetailsResponse>? = null
        if (mApiInterface != null) {
            newsDetailsCall = mApiInterface!!.newsDetails(apiKey, newsid.toString())
        }
        // The request runs on a new thread, and results are delivered on the main thread because
        // onNext writes directly to views.
        newsDisposable = newsDetailsCall!!
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<NewsDetailsResponse>() {
                    override fun onNext(garageListResponse: NewsDetailsResponse) {
                        hideDialog()
                        (findViewById<View>(R.id.tv_title) as TextView).text = garageListResponse.data!!.title
                        (findViewById<View>(R.id.tv_details) as TextView).text = garageListResponse.data!!.description
                        // If there is a picture path, Glide loads it with top_shadow as the
                        // placeholder and loading_dot on failure. If there is none, the image view
                        // is set to GONE so it takes up no space.
                        if (garageListResponse.data!!.picturePath != null) {
                            Glide.with(this@NewsDetailsActivity)
                                    .load(garageListResponse.data!!.picturePath)
                                    .apply(RequestOptions()
                                            .placeholder(R.drawable.top_shadow)
                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                            .error(R.drawable.loading_dot))
                                    .into(findViewById<View>(R.id.img_news) as ImageView)
                            (findViewById<View>(R.id.img_news) as ImageView).visibility = View.VISIBLE
                        } else {
                            (findViewById<View>(R.id.img_news) as ImageView).visibility = View.GONE
                        }
                    }

                    // On an error the dialog is dismissed and the error is printed, so the text
                    // views keep the text from the layout.
                    override fun onError(e: Throwable) {
                        hideDialog()
                        println("Error voucherClientApiCall= $e")
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * One dialog is created on the first call and reused on later calls.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }

    /**
     * Does nothing if showDialog has never created a dialog.
     */
    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        // Disposing before the activity is torn down stops onNext from writing to views of a
        // destroyed screen.
        newsDisposable?.dispose()
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        // Only lay_left is given this listener in onCreate, so it is the only id handled here.
        when (view!!.id) {
            R.id.lay_left -> onBackPressed()
        }
    }
}
