/*
 * Shows the referral screen. It displays the stored client credit, loads voucher data through
 * ReferAndEarnViewModel, checks a typed voucher locally before asking the view model to validate
 * it, and builds share messages that carry the user's own voucher. The data-binding layout gets
 * both the view model and this activity as its callback, so its buttons land in the
 * ReferAndEarnCallBack methods here. Those methods either call the view model or launch intents.
 * onCreate reads the API key that every voucher request reuses, so it must run before any of them.
 */
package com.gallaria.userapp.activity.referafriend

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.databinding.ActivityReferaFriendBinding
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import kotlinx.android.synthetic.main.activity_refera_friend.*

class ReferAndEarnActivity : AppCompatActivity(), ReferAndEarnCallBack {
    var mBiniding: ActivityReferaFriendBinding?= null
    var viewModel: ReferAndEarnViewModel?=null
    var apikey: String = ""
    var clinetCredit: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       mBiniding = DataBindingUtil.setContentView(this, R.layout.activity_refera_friend)
        viewModel = ReferAndEarnViewModel(this)
        mBiniding!!.viewModel = viewModel
        mBiniding!!.callback = this



        mBiniding!!.topHeader.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.refer_and_earn)
        mBiniding!!.topHeader.findViewById<AppCompatImageView>(R.id.backArrow).visibility = View.VISIBLE
mBiniding!!.topHeader.findViewById<LinearLayout>(R.id.lay_left).setOnClickListener({
    onBackPressed()

})

        // Both preferences are read with an empty-string default, and the !! throws if the helper
        // still returns null.
        apikey = PreferenceConnector.readString(this, "apiKey", "")!!
        clinetCredit = PreferenceConnector.readString(this, "client_credit", "")!!
        // The currency sign depends on the server. A BASE_URL containing "us" anywhere shows
        // dollars and any other shows pounds, so a credit of "12" becomes "$ 12" or "£ 12".
        if(AppClient.BASE_URL.contains("us")){
            tv_credit.text ="$ "+clinetCredit

        }else{
            tv_credit.text ="£ "+clinetCredit
        }

        // Loads the client's voucher data as soon as the screen opens, with an empty first
        // argument.
        mBiniding!!.viewModel?.voucherClientApiCall("", apikey)
    }
    // The normal back handling runs first. Then the dashboard is started with CLEAR_TOP and
    // NEW_TASK, which brings an existing dashboard forward instead of stacking a new one.
    override fun onBackPressed() {
        super.onBackPressed()
        val intent=Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    // A code must pass two checks before the server sees it. Any space in the raw text is refused,
    // even a trailing one. The trimmed code must also differ, ignoring case, from the user's own
    // voucher shown on screen, so "ab12" against "AB12" is refused.
    override fun onClickApply() {
        if (!et_voucher_code.text.toString().contains(" ")) {
            if (!et_voucher_code.text.trim().toString().equals(tv_cleint_voucher.text.trim().toString(),ignoreCase = true)) {
                mBiniding!!.viewModel?.voucherValidationDetailApiCall(et_voucher_code.text.trim().toString(), apikey)
            }else{
                toast("You can not apply own referral voucher.",this)
            }
        }else{
            toast("Please remove space from voucher.",this)
        }
    }

    override fun onClickConvert() {
        mBiniding!!.viewModel?.voucherConvertApiCall("", apikey)
    }
    // The intent names the Facebook app's share component directly. If that app is absent,
    // startActivity throws and the catch opens the web sharer in a browser instead.
    override fun onClickFBshare() {
        try {
            val intent1 = Intent()
            intent1.setClassName("com.facebook.katana", "com.facebook.katana.activity.composer.ImplicitShareIntentHandler")
            intent1.action = Intent.ACTION_SEND
            intent1.type = "text/plain"
            var clinetVoucher = PreferenceConnector.readString(this, "client_voucher", "")!!

            intent1.putExtra(
                    Intent.EXTRA_TEXT,"Use \"Sample Rides\" and get discount on rides with voucher " +clinetVoucher+". Install mobile application from Apple Store or Google Play or rides.example")
            startActivity(intent1)
        } catch (e: Exception) {
            //if FB is Not install. Open in Web Page
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/sharer/sharer.php?u=rides.example")
            ))
        }


    }

    // The SMS MIME type opens a messaging app with an empty recipient and the voucher text already
    // filled in.
    override fun onClickMessage() {
        val smsIntent = Intent(Intent.ACTION_VIEW)

        smsIntent.type = "vnd.android-dir/mms-sms"
        smsIntent.putExtra("address", "")
        var clinetVoucher = PreferenceConnector.readString(this, "client_voucher", "")!!

        smsIntent.putExtra("sms_body",
            "Use \"Sample Rides\" and get discount on rides with voucher " +clinetVoucher+". Install mobile application from Apple Store or Google Play or rides.example")
        startActivity(smsIntent)
    }

    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The subject stays
    // empty and the body carries the voucher message.
    override fun onClickEmailshare() {
        val intent1 = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent1.putExtra(Intent.EXTRA_SUBJECT, "")
        var clinetVoucher = PreferenceConnector.readString(this, "client_voucher", "")!!

        intent1.putExtra(
            Intent.EXTRA_TEXT,"Use \"Sample Rides\" and get discount on rides with voucher " +clinetVoucher+". Install mobile application from Apple Store or Google Play or rides.example")
        startActivity(Intent.createChooser(intent1, "Send by email"))
    }

    // Sends plain-text ACTION_SEND without a chooser, so the system resolves any app that accepts
    // text.
    override fun onClickshare() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        var clinetVoucher = PreferenceConnector.readString(this, "client_voucher", "")!!

        sendIntent.putExtra(Intent.EXTRA_TEXT,
            "Use \"Sample Rides\" and get discount on rides with voucher " +clinetVoucher+". Install mobile application from Apple Store or Google Play or rides.example")
        sendIntent.type = "text/plain"
        startActivity(sendIntent)
    }

    // Pause and destroy events are passed on to the view model after the framework has handled
    // them.
    override fun onPause() {
        super.onPause()
        mBiniding!!.viewModel?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBiniding!!.viewModel?.onDestroy()
    }
}
