package com.gallaria.userapp.fragment

import android.app.DatePickerDialog
import androidx.databinding.BaseObservable
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.dashboard.aDateTime
import com.gallaria.userapp.activity.dashboard.calJourney
import com.gallaria.userapp.activity.dashboard.calJourneyTime
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.databinding.FragmentMapBinding
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * This binds the map fragment's travel date and time fields. It checks picked times against the
 * ASAP and scheduled booking windows.
 */
class HomeFragmentViewModel(private var mContext: MainActivity, private var binding: FragmentMapBinding, var `val`: String) : BaseObservable(),
    OnMapReadyCallback, LocationListener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnCameraMoveListener {
    private var warningMsg: String = ""

    // Stores the picked date in calJourney and shows it as the travel date
    private val dateSetListener: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calJourney.set(Calendar.YEAR, year)
            calJourney.set(Calendar.MONTH, monthOfYear)
            calJourney.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // Locale.US keeps the digits and separators fixed whatever the device locale is.
            datTravel = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calJourney.time)
            binding.tvTravelDate.setText(datTravel)
        }

    // Date booking
    fun bookNowDate() {
        val mYear = calJourney[Calendar.YEAR]
        val mMonth = calJourney[Calendar.MONTH]
        val mDay = calJourney[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(
            mContext, dateSetListener, mYear, mMonth,
            mDay
        )
        // The dialog starts from calJourney's own year, month and day, so these reads store back
        // the same date.
        calJourney.set(Calendar.YEAR,datePickerDialog.datePicker!!.year)
        calJourney.set(Calendar.MONTH,datePickerDialog.datePicker!!.month)
        calJourney.set(Calendar.DAY_OF_MONTH,datePickerDialog.datePicker!!.dayOfMonth)
        val dateFormat = SimpleDateFormat("dd/MM/yyyy",Locale.US)
        val strTravDate=dateFormat.format(calJourney.time)
        datTravel=strTravDate
        binding.tvTravelDate.setText(datTravel)
    }

    // True when picktime (HH:mm) is later than endtime (HH:mm)
    private fun checktimings(picktime: String?, endtime: String): Boolean {
        val pMin: String = picktime!!.substringAfterLast(":")
        val pHRS: String = picktime!!.substringBefore(":")
        val cMin: String = endtime!!.substringAfterLast(":")
        val cHRS: String = endtime.substringBefore(":")
        System.out.println("ALog: cHRS:cMin time: $cHRS=endtime=$cMin")
        System.out.println("ALog: pickHRS:pickMin time: $pHRS=endtime=$pMin")
        var status = true
        // Hours are compared first and minutes only when the hours are equal. Unpadded parts such
        // as "9:5" compare the same as "09:05".
        if (pHRS.toInt() < cHRS.toInt()) status = false else if (pHRS.toInt() == cHRS.toInt()) if (pMin.toInt() <= cMin.toInt()) status = false
        System.out.println("ALog: status $status")
        return status
    }

    /**
     * This checks an ASAP pickup. The picked date and time from calJourney and calJourneyTime must
     * fall within book_Now_Interval seconds of now. The zone comes from the stored app_timezone.
     */
    fun asapValue(picktime: String): Boolean {
        if (PreferenceConnector.readString(mContext, "app_timezone", "")
                .equals(MyApp.US_TIMEZONE, ignoreCase = false)
        ) {
            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.US_TIMEZONE))
        } else {
            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.UK_TIMEZONE))
        }
        // This replaces aDateTime with a new Calendar set to now in the chosen zone. The
        // setTimeZone calls above only decide which zone that is.
        aDateTime = Calendar.getInstance(aDateTime.getTimeZone())
        aDateTime[Calendar.DAY_OF_MONTH] = calJourney[Calendar.DAY_OF_MONTH]
        aDateTime[Calendar.MONTH] = calJourney[Calendar.MONTH]
        aDateTime[Calendar.YEAR] = calJourney[Calendar.YEAR]
        // AM_PM is copied together with the 12-hour HOUR field. Both are needed to rebuild the
        // picked hour.
        aDateTime[Calendar.AM_PM] = calJourneyTime[Calendar.AM_PM]
        aDateTime[Calendar.HOUR] = calJourneyTime[Calendar.HOUR]
        aDateTime[Calendar.MINUTE] = calJourneyTime[Calendar.MINUTE]
        aDateTime[Calendar.SECOND] = calJourneyTime[Calendar.SECOND]
        val tempDate = Calendar.getInstance(aDateTime.getTimeZone())
        // MyApp.pickupDateTime and MyApp.currntDateTime are shared state. They are overwritten on
        // every call.
        MyApp.pickupDateTime.set(Calendar.DATE, aDateTime[Calendar.DATE])
        MyApp.pickupDateTime.set(Calendar.MONTH, aDateTime[Calendar.MONTH])
        MyApp.pickupDateTime.set(Calendar.YEAR, aDateTime[Calendar.YEAR])
        MyApp.pickupDateTime.set(Calendar.AM_PM, aDateTime[Calendar.AM_PM])
        MyApp.pickupDateTime.set(Calendar.HOUR, aDateTime[Calendar.HOUR])
        MyApp.pickupDateTime.set(Calendar.MINUTE, aDateTime[Calendar.MINUTE])
        MyApp.pickupDateTime.set(Calendar.SECOND, aDateTime[Calendar.SECOND])
        MyApp.currntDateTime.set(Calendar.DATE, tempDate[Calendar.DATE])
        MyApp.currntDateTime.set(Calendar.MONTH, tempDate[Calendar.MONTH])
        MyApp.currntDateTime.set(Calendar.YEAR, tempDate[Calendar.YEAR])
        MyApp.currntDateTime.set(Calendar.AM_PM, tempDate[Calendar.AM_PM])
        MyApp.currntDateTime.set(Calendar.HOUR, tempDate[Calendar.HOUR])
        MyApp.currntDateTime.set(Calendar.MINUTE, tempDate[Calendar.MINUTE])
        MyApp.currntDateTime.set(Calendar.SECOND, tempDate[Calendar.SECOND])
        // Neither format is given a locale, so both use the device default. The "a" marker is
        // therefore written and read back the same way.
        val formatteSource =
            SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
        val formattedTime =
            SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
        // The current time is written out as UK clock text, then parsed by a format in the device
        // default zone. The parsed instant is that UK clock reading taken as local time.
        formatteSource.timeZone = TimeZone.getTimeZone(MyApp.UK_TIMEZONE)
        formattedTime.parse(formatteSource.format(tempDate.time))
        try {
            val formatteSource =
                SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
            val formattedTime =
                SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
            formatteSource.timeZone = TimeZone.getTimeZone(MyApp.UK_TIMEZONE)
            System.out.println(
                "ALog: " + aDateTime.time.toString() + " " + formattedTime.parse(
                    formatteSource.format(
                        MyApp.currntDateTime.time
                    )
                )
            )
            System.out.println("ALog: pickupDateTime " + MyApp.pickupDateTime.timeInMillis)
            System.out.println(
                "ALog: currntDateTime " + formattedTime.parse(
                    formatteSource.format(
                        MyApp.currntDateTime.time
                    )
                ).time / 1000
            )
            // Date.hours is 0–23, so the string passed to checktimings is in 24-hour form, for
            // example "14:5".
            val chourr = formattedTime.parse(
                formatteSource.format(
                    MyApp.currntDateTime.time
                )
            ).hours
            val cMin = formattedTime.parse(
                formatteSource.format(
                    MyApp.currntDateTime.time
                )
            ).minutes
            // This is the seconds from the adjusted current time to the pickup time. It is
            // negative when the pickup is earlier.
            val differenceDateTime =
                (MyApp.pickupDateTime.timeInMillis - formattedTime.parse(
                    formatteSource.format(MyApp.currntDateTime.time)
                ).time) / 1000
            System.out.println("ALog: differenceDateTime = $differenceDateTime")
            // Only a pickup less than book_Now_Interval seconds ahead is considered here. It must
            // then also be later than the current clock time. Otherwise the field is reset to the
            // hh_mm placeholder.
            if (differenceDateTime < MyApp.book_Now_Interval) {
                if (checktimings(picktime, "" + chourr + ":" + cMin)) {//hh:mm
                    binding.tvTravelTime.setText(picktime)
                } else {
                    binding.tvTravelTime.text = mContext.resources.getString(R.string.hh_mm)
                    warningMsg = "Time should not greater than 24:00 and not less than current time"
                    toast(warningMsg, mContext)
                }
            } else {
                binding.tvTravelTime.text = mContext.resources.getString(R.string.hh_mm)
                warningMsg = "Time should not be more than +4 hours"
                toast(warningMsg, mContext)
            }
            System.out.println("ALog: ASAP = " + true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This always returns true, whether the time was accepted or not.
        return true
    }

    /**
     * This checks a scheduled pickup. It needs the same setup as asapValue, but the window rule is
     * reversed.
     */
    fun currentTimeValue(picktime: String): Boolean {
        if (PreferenceConnector.readString(mContext, "app_timezone", "")
                .equals(MyApp.US_TIMEZONE, ignoreCase = false)
        ) {
            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.US_TIMEZONE))
        } else {
            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.UK_TIMEZONE))
        }
        aDateTime = Calendar.getInstance(aDateTime.getTimeZone())
        aDateTime[Calendar.DAY_OF_MONTH] = calJourney[Calendar.DAY_OF_MONTH]
        aDateTime[Calendar.MONTH] = calJourney[Calendar.MONTH]
        aDateTime[Calendar.YEAR] = calJourney[Calendar.YEAR]
        aDateTime[Calendar.AM_PM] = calJourneyTime[Calendar.AM_PM]
        aDateTime[Calendar.HOUR] = calJourneyTime[Calendar.HOUR]
        aDateTime[Calendar.MINUTE] = calJourneyTime[Calendar.MINUTE]
        aDateTime[Calendar.SECOND] = calJourneyTime[Calendar.SECOND]
        val tempDate = Calendar.getInstance(aDateTime.getTimeZone())
        MyApp.pickupDateTime.set(Calendar.DATE, aDateTime[Calendar.DATE])
        MyApp.pickupDateTime.set(Calendar.MONTH, aDateTime[Calendar.MONTH])
        MyApp.pickupDateTime.set(Calendar.YEAR, aDateTime[Calendar.YEAR])
        MyApp.pickupDateTime.set(Calendar.AM_PM, aDateTime[Calendar.AM_PM])
        MyApp.pickupDateTime.set(Calendar.HOUR, aDateTime[Calendar.HOUR])
        MyApp.pickupDateTime.set(Calendar.MINUTE, aDateTime[Calendar.MINUTE])
        MyApp.pickupDateTime.set(Calendar.SECOND, aDateTime[Calendar.SECOND])
        MyApp.currntDateTime.set(Calendar.DATE, tempDate[Calendar.DATE])
        MyApp.currntDateTime.set(Calendar.MONTH, tempDate[Calendar.MONTH])
        MyApp.currntDateTime.set(Calendar.YEAR, tempDate[Calendar.YEAR])
        MyApp.currntDateTime.set(Calendar.AM_PM, tempDate[Calendar.AM_PM])
        MyApp.currntDateTime.set(Calendar.HOUR, tempDate[Calendar.HOUR])
        MyApp.currntDateTime.set(Calendar.MINUTE, tempDate[Calendar.MINUTE])
        MyApp.currntDateTime.set(Calendar.SECOND, tempDate[Calendar.SECOND])
        val formatteSource =
            SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
        val formattedTime =
            SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
        formatteSource.timeZone = TimeZone.getTimeZone(MyApp.UK_TIMEZONE)
        formattedTime.parse(formatteSource.format(tempDate.time))
        try {
            val formatteSource =
                SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
            val formattedTime =
                SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
            formatteSource.timeZone = TimeZone.getTimeZone(MyApp.UK_TIMEZONE)
            System.out.println(
                "ALog: Pick " + aDateTime.time.toString() + " = Current = " + formattedTime.parse(
                    formatteSource.format(
                        MyApp.currntDateTime.time
                    )
                )
            )
            val chourr = formattedTime.parse(
                formatteSource.format(
                    MyApp.currntDateTime.time
                )
            ).hours
            val cMin = formattedTime.parse(
                formatteSource.format(
                    MyApp.currntDateTime.time
                )
            ).minutes
            val differenceDateTime =
                (MyApp.pickupDateTime.timeInMillis - formattedTime.parse(
                    formatteSource.format(MyApp.currntDateTime.time)
                ).time) / 1000
            System.out.println("ALog: differenceDateTime = " + differenceDateTime + "=MyApp.book_Now_Interval=" + MyApp.book_Now_Interval)
            // This is the inverse of the ASAP rule. A pickup is accepted only when it is more than
            // book_Now_Interval seconds ahead.
            if (differenceDateTime > MyApp.book_Now_Interval) {
                binding.tvTravelTime.text = picktime
            } else {
                binding.tvTravelTime.text = mContext.resources.getString(R.string.hh_mm)
                // The interval is in seconds, so dividing by 3600 gives hours. For example, 14400
                // gives 4.
                warningMsg = ("Time should not be more than +" + MyApp.book_Now_Interval / 3600
                        + " hours")
                toast(warningMsg, mContext)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}
