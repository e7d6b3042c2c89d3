/*
 * Backs one row of the payments list. On construction it formats the first transaction's amount
 * and date for binding, then shows or hides the invoice controls depending on whether the payment
 * has an invoice URL. A click on the row opens the booking details screen, and a click on the
 * download or view control opens the invoice in a web document viewer. A second path fetches the
 * invoice through the API client and writes it to external storage on a background task. The
 * task's completion step then opens the saved PDF through a FileProvider URI.
 */
package com.gallaria.userapp.adapterrow

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.util.Log
import android.util.Pair
import android.view.View

import androidx.core.content.FileProvider
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailsActivity
import com.gallaria.userapp.activity.payment.previous_payments.PaymentListActivity
import com.gallaria.userapp.databinding.RowPaymentsListBinding
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.payment_list_api_response.PaymentsItem
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.toast

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mContext launches every intent and hosts the toasts; holder is the row binding whose invoice
 * controls init toggles.
 */
class RowPaymentViewModel(
    private val mContext: PaymentListActivity,
    val paymentsItem: PaymentsItem,
    val index: Int,
    var holder: RowPaymentsListBinding
) : BaseObservable() {
    /**
     * Replaced by a new task each time a successful download response arrives.
     */
    var mSomeTask: SomeTask? = null
    /**
     * Set to false when a download request fails or when the save task finishes.
     */
    var isloading = MutableLiveData<Boolean>()
    var processint: MutableLiveData<Int> = MutableLiveData()
    var savedFilePath: String = ""

    /**
     * Both values come from the first transaction only, so init throws if transactions is null.
     */
    var amount: String?
    var date: String?
    private var mApiInterface: ApiInterface?

    init {

        // The currency prefix is picked from the API base URL: a base URL containing "us" gets "$
        // ", and any other gets the alternative prefix. For example, amount 25 on such a host
        // becomes "$ 25", and a null amount renders as "$ null".
        amount = if (AppClient.BASE_URL.contains("us")) {
            "$ ".plus(paymentsItem.transactions!![0]?.amount)
        } else {
            "\u00A3 ".plus(paymentsItem.transactions!![0]?.amount)
        }

        date = AppUtil.convertIntoPreetyTime(paymentsItem.transactions!![0]?.createDate.toString())
        // The client is built once per row, and only the download path uses it.
        mApiInterface = AppClient().getClient(mContext).create(ApiInterface::class.java)
        // The download and view controls are only shown when the payment has an invoice
        try {
            // The !! throws when booking_invoice is null, and the catch turns that into hiding
            // both controls, so only null versus non-null decides visibility.
            Log.d("---------", paymentsItem.booking_invoice!!)
            holder.ivDownload.visibility = View.VISIBLE
            holder.tvView.visibility = View.VISIBLE
        } catch (e: Throwable) {
            Log.d("---------", e.toString())
            holder.ivDownload.visibility = View.GONE
            holder.tvView.visibility = View.GONE
        }
    }

    /**
     * Each call builds a new listener that dispatches on the clicked view's id; ids other than
     * these three are ignored, and a null view throws.
     */
    fun onClick(): View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {

            when (v!!.id) {
                R.id.ivDownload -> {
                    val pdfURL: String = paymentsItem.booking_invoice!!
                    // The invoice URL is percent-encoded so its own query characters stay inside
                    // the viewer's url parameter instead of splitting the outer query.
                    val uri = Uri.parse("https://docs.google.com/viewer?url=${Uri.encode(pdfURL)}")

                    val intent = Intent(Intent.ACTION_VIEW, uri)

                    mContext.startActivity(intent)

                }
                R.id.rlView -> {
                    val intent = Intent(mContext, BookingHistoryDetailsActivity::class.java)
                    // Appending "" turns the key into a String extra, and a null booking throws
                    // here before the details screen is started.
                    intent.putExtra("booking_id", paymentsItem.booking!!.key + "")
                    intent.putExtra("paymentListResponse", paymentsItem)
                    mContext.startActivity(intent)
                }
                R.id.tvView -> {
                    val pdfURL: String = paymentsItem.booking_invoice!!
                    val uri = Uri.parse("https://docs.google.com/viewer?url=${Uri.encode(pdfURL)}")

                    val intent = Intent(Intent.ACTION_VIEW, uri)

                    mContext.startActivity(intent)

                }
            }

        }

    }


    /**
     * Requests the invoice bytes. A successful response hands the body to a new SomeTask, while an
     * unsuccessful response shows a retry toast. Exceptions thrown while building the call, such
     * as a null invoice or a null client, are only logged.
     */
    private fun downloadfile() {
        try {
            Log.e("Booking Url------", index.toString())
            Log.e("Booking Url------", paymentsItem.booking_invoice!!)
            val call = mApiInterface?.downloadfile(paymentsItem.booking_invoice)
            call!!.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    if (response.isSuccessful) {
                        mSomeTask = SomeTask()
                        mSomeTask!!.execute(response.body()!!)
                    } else
                        toast("please try again", mContext)

                }

                // A failed request ends loading and shows the same toast as a non-successful
                // response.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    isloading.value = false
                    toast("please try again", mContext)
                }
            })
        } catch (e: Throwable) {
            Log.e("Exception Booking------", e.toString())
        }
    }

    /**
     * Writes the body into a ctlfuser1 folder under external storage, creating the folder when
     * missing. It returns true only when the copy completes, and any exception yields false.
     * savedFilePath is set before the copy starts, so it holds the path even after a failed write.
     */
    fun saveToDisk(body: ResponseBody, filename: String): Boolean {
        try {
            val destinationFile = File(Environment.getExternalStorageDirectory().toString() + "/ctlfuser1")

            if (!destinationFile.exists()) {
                destinationFile.mkdirs()
            }
            val file = File(destinationFile, filename)
            savedFilePath = file.path

            try {
                // use closes both streams whether the copy finishes or throws, and
                // FileOutputStream replaces any file already at that path.
                body.byteStream().use { inputStream ->
                    FileOutputStream(file).use { outputStream ->
                        inputStream.copyTo(outputStream)
                        outputStream.flush()
                    }
                }
                Log.d("---------", file.parent)
                Pair(100, 100L)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(-1, -1L)
                Log.d("---------", "Failed to save the file!")
                return false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }


    inner class SomeTask : AsyncTask<ResponseBody?, Pair<Int, Long>, Boolean>() {
        override fun doInBackground(vararg params: ResponseBody?): Boolean {
            // Runs off the main thread. The fixed filename means each download overwrites the
            // previous one.
            return saveToDisk(params[0]!!, "downloaded_pdf.pdf")
        }

        override fun onProgressUpdate(vararg values: Pair<Int, Long>) {
            super.onProgressUpdate(*values)
            val progress: Pair<Int, Long> = values[0]
            if (progress.second > 0) {
                processint.value = (progress.first / (progress.second * 100)).toInt()
            }
        }

        /**
         * Runs on the main thread after doInBackground; result carries the Boolean from
         * saveToDisk.
         */
        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            isloading.value = false
            if (result!!) {
                toast("File successfully saved", mContext)

                val externalStorageDirectory: File = Environment.getExternalStorageDirectory()
                // Rebuilds the same path that saveToDisk wrote to, rather than reading
                // savedFilePath.
                val Filepath =
                    externalStorageDirectory.absolutePath + "/ctlfuser1/downloaded_pdf.pdf"
                val file = File(Filepath)
                val intent = Intent(Intent.ACTION_VIEW)
                // The authority is the package name plus ".provider" and must match a provider
                // declared for the app, otherwise getUriForFile throws.
                val uri: Uri = FileProvider.getUriForFile(
                    mContext,
                    mContext.applicationContext.packageName + ".provider",
                    file
                )
                // The explicit PDF MIME type lets queryIntentActivities list the viewers that
                // accept the file.
                intent.setDataAndType(uri, "application/pdf")
                val resInfoList: List<ResolveInfo> = mContext.packageManager.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )

                // Let every app that can handle the intent read and write the shared file
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    mContext.grantUriPermission(
                        packageName,
                        uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }

                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // If no activity matches the intent, startActivity throws
                // ActivityNotFoundException, which is not caught here.
                mContext.startActivity(intent)

            } else {
                toast("Downloading failed ", mContext)
            }
        }
    }
}
