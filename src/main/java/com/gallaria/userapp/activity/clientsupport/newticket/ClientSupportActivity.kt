/*
 * Lets the user open a client support ticket. The screen binds a ClientSupportViewModel, asks it
 * to load the department list at start, and fills a popup with those names when the department
 * field is tapped. Picking an entry stores that department's id on the view model, and the create
 * step sends it together with the booking id and message fields. The create call is made only once
 * both text fields are non-empty and a department has been chosen. Requests still held by the view
 * model are cleared when the screen is destroyed.
 */
package com.gallaria.userapp.activity.clientsupport.newticket

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.ListPopupWindow
import androidx.databinding.DataBindingUtil
import com.gallaria.userapp.R
import com.gallaria.userapp.databinding.ActivityClientSupportBinding
import com.gallaria.userapp.utill.toast

class ClientSupportActivity : AppCompatActivity() {
    var mBiniding: ActivityClientSupportBinding? = null
    var viewModel: ClientSupportViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBiniding = DataBindingUtil.setContentView(this, R.layout.activity_client_support)
        // The view model is built with this activity, which it later uses to read the form fields,
        // show toasts and finish the screen.
        viewModel = ClientSupportViewModel(this)
        mBiniding!!.viewModel = viewModel

        val textView = mBiniding!!.topHeader.findViewById<TextView>(R.id.toolbar_title)
        textView.text = getString(R.string.client_support)
        mBiniding!!.topHeader.findViewById<AppCompatImageView>(R.id.backArrow).visibility =View.VISIBLE

        mBiniding!!.topHeader.findViewById<AppCompatImageView>(R.id.backArrow).setOnClickListener(View.OnClickListener {
            finish()
        })

        // Starts the department request right away; the popup list stays empty until that reply
        // fills the view model's name list.
        mBiniding!!.viewModel!!.getDepartmentListApi()

        findViewById<TextView>(R.id.tv_department).setOnClickListener(View.OnClickListener {
            onClickSelectDepartment(it)
        })

        findViewById<TextView>(R.id.button_create_tkt).setOnClickListener(View.OnClickListener {
            onClickCreateTicket()
        })

    }

    fun onClickCreateTicket() {
        // The checks run in order and return at the first failure, so each tap shows at most one
        // toast.
        if (findViewById<EditText>(R.id.et_booking_id).text.toString() == "") {
            "Booking id field can't be empty.".toast(this)
            return
        }
        if (findViewById<EditText>(R.id.et_detail).text.toString() == "") {
            "Message field can't be empty.".toast(this)
            return
        }
        // A department has to be picked before a ticket can be created
        if (mBiniding!!.viewModel?.departmentProblem == null) {
            "Please select department first.".toast(this)
            return
        }
        mBiniding!!.viewModel?.createTicketApi()
    }

    fun onClickSelectDepartment(view: View) {


        val listPopupWindow = ListPopupWindow(this)
        listPopupWindow.setAnchorView(view)
        listPopupWindow.setModal(true)
        // The adapter shows the name list, which is filled in the same order as listData, so a
        // picked position points to the same department in both lists.
        listPopupWindow.setAdapter(ArrayAdapter<String>(this, R.layout.row_spinner, mBiniding!!.viewModel!!.listDepartmentName))
        listPopupWindow.setWidth(view.width)
        listPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)

        listPopupWindow.setOnItemClickListener(AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            findViewById<TextView>(R.id.tv_department).text = mBiniding!!.viewModel!!.listData[position].name
            mBiniding!!.viewModel!!.departmentProblem = mBiniding!!.viewModel!!.listData[position].id.toString()
            listPopupWindow.dismiss()
        })

        listPopupWindow.setOnDismissListener { }
        listPopupWindow.show()
    }

    override fun onDestroy() {
        // Clearing the view model's requests here stops a late reply from showing toasts or
        // finishing an activity that is already gone.
        viewModel?.disposables?.clear()
        super.onDestroy()
    }
}
