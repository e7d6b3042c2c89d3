/*
 * Loads news items from the server with the stored API key and shows them in a RecyclerView, or a
 * "No News" label when the list is empty. onCreate sets up the toolbar, builds the ApiInterface
 * from the Retrofit client, reads the key and starts newApiCall. The request runs on a background
 * thread and its callbacks run on the main thread, where they hide the progress dialog and fill
 * listData. onDestroy disposes the held subscription and dismisses the dialog.
 */
package com.gallaria.userapp.activity.news

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.adapter.NewsApdater
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.newsresponse.NewsItem
import com.gallaria.userapp.retrofit.api_response.newsresponse.NewsResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class NewsActivity : AppCompatActivity(), View.OnClickListener {
    private var dialog: ProgressDialog? = null
    /**
     * Holds only the latest subscription from newApiCall; a second call overwrites the reference,
     * so onDestroy can only dispose the most recent one.
     */
    private var newsDisposable: Disposable? = null

    private var mAppClient: Retrofit? = null
    private var mApiInterface: ApiInterface? = null

    /**
     * The same list instance is handed to NewsApdater, so the adapter reads whatever this list
     * holds when it is notified.
     */
    var listData: ArrayList<NewsItem> = ArrayList()
    var apikey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)

        val lay_left = findViewById<LinearLayout>(R.id.lay_left)
        lay_left.setOnClickListener(this)
        val lay_right = findViewById<LinearLayout>(R.id.lay_right)
        // INVISIBLE hides the right toolbar slot but keeps its space in the layout.
        lay_right.visibility = View.INVISIBLE
        val toolbar_title = findViewById<TextView>(R.id.toolbar_title)
        toolbar_title.setText(resources.getString(R.string.news))

        mAppClient = AppClient().getClient(this)
        // Must be set before newApiCall runs, because the call is made through mApiInterface with
        // a non-null assertion.
        mApiInterface = mAppClient?.create(ApiInterface::class.java)

        // Falls back to an empty string when no key is stored under "apiKey", and that value is
        // passed to the request unchanged.
        apikey = PreferenceConnector.readString(this, "apiKey", "")!!;
        newApiCall(apikey)
    }



    fun newApiCall(apiKey: String) {
        listData.clear()
        showDialog()
        val newsCall = mApiInterface?.newsList(apiKey)
        // The request is subscribed on a new thread, and results are observed on the main thread
        // because onNext changes views.
        newsDisposable = newsCall!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<NewsResponse>() {
                override fun onNext(t: NewsResponse) {
                    hideDialog()


                    // Only status 200 changes the screen; any other status leaves the list and the
                    // label as they were, with the dialog already hidden.
                    if (t.status != null && t.status == 200) {

                        listData.clear()

                        val nodataLay = findViewById<TextView>(R.id.tv_nodata)
                        // Example: 3 items hide the label and show 3 rows; 0 items show the label
                        // with "No News".
                        if (t.data!!.size > 0) {
                            listData.addAll(t.data!!)
                            nodataLay.visibility = View.GONE
                            // Each successful response installs a new adapter and layout manager
                            // on the same RecyclerView.
                            findViewById<RecyclerView>(R.id.rcly_news).adapter =
                                NewsApdater(this@NewsActivity, listData)
                            val manager = LinearLayoutManager(this@NewsActivity)
                            manager.reverseLayout = false
                            findViewById<RecyclerView>(R.id.rcly_news).layoutManager = manager
                            findViewById<RecyclerView>(R.id.rcly_news).adapter!!.notifyDataSetChanged()
                        } else {
                            nodataLay.visibility = View.VISIBLE
                            nodataLay.text = "No News"
                        }
                    }

                }

                // On failure the dialog is hidden and the error is printed, and the previous list
                // stays on screen.
                override fun onError(e: Throwable) {
                    hideDialog()
                    System.out.println("Error voucherClientApiCall= " + e.toString())
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * The dialog is created once and reused on later calls.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }

    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a late response from reaching onNext after the
        // activity is gone.
        newsDisposable?.dispose()
        hideDialog()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.lay_left -> {
                onBackPressed()
            }

        }
    }
}
