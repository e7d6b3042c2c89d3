/*
 * Collects a trip's pickup, drop-off, return and stop places into top-level variables and the
 * mapBookingRequest map, which other code in the process can read. The fragment inflates the map
 * layout, builds HomeFragmentViewModel on the binding and forwards resume and pause to it. Chosen
 * places arrive through onActivityResult, where the request code decides which slot a place fills.
 * Once pickup and drop coordinates both exist, the two-point route list is rebuilt. binding and
 * viewModel are assigned only in onCreateView, so the other callbacks rely on the lifecycle
 * calling it first.
 */
package com.gallaria.userapp.fragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.addvisa.AddVisaActivity
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.main.fromToconfirmaPay
import com.gallaria.userapp.databinding.FragmentMapBinding
import com.gallaria.userapp.retrofit.api_response.search_address.SearchAddressResponse
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import java.util.TreeMap

var pickupplaceAddress: String? = null
var dropplaceAddress: String? = null

var returnpickplaceAddress: String? = null
var returndropplaceAddress: String? = null

var categoryAddress: String? = null


var pickupLat: Double? = null
var pickupLong: Double? = null
var dropLat: Double? = null
var dropLong: Double? = null


var pickUpPlace: SearchAddressResponse? = null
var dropPlace: SearchAddressResponse? = null
var returnpickUpPlace: SearchAddressResponse? = null
var returndropPlace: SearchAddressResponse? = null


var pickUpTextView: Boolean = false
var roundTripcheckBox: Boolean = false
var dropUpTextView: Boolean = false

var datecovert: Date? = null
var datetoday: Date? = null

var showcancelBooking: Boolean = false


/**
 * Request fields gathered across screens; TreeMap keeps the keys sorted, and a key written twice
 * keeps only the latest value.
 */
var mapBookingRequest = TreeMap<String, String>()


/**
 * Route points read by the map; onActivityResult keeps exactly two here once both ends are known.
 */
var polyLineList = ArrayList<LatLng>()


/**
 * onActivityResult picks its branch by these numbers alone, so two searches given the same code
 * land in the same slot.
 */
const val AUTOCOMPLETE_REQUEST_CODE2 = 22

const val AUTOCOMPLETE_REQUEST_CODE = 1
const val AUTOCOMPLETE_REQUEST_CODERetun = 12
const val AUTOCOMPLETE_REQUEST_CODERetunDrop = 222

const val AUTOCOMPLETE_REQUEST_CODE_VIAS = 16
const val STOP_REQUEST_CODE = 220


/**
 * The booking map screen. It inflates fragment_map, hands the work to HomeFragmentViewModel and
 * takes the addresses SearchAddressActivity sends back (result code 555).
 */
class HomeFragment : Fragment() {

    companion object {
        var bookingKey: String? = null
        var timer: CountDownTimer? = null
    }

    private lateinit var binding: FragmentMapBinding
    private lateinit var viewModel: HomeFragmentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map, container, false)
        viewModel = HomeFragmentViewModel(activity as MainActivity, this, binding)
        binding.viewModel = viewModel
        // "+ Add stop" opens the stop search; its choice comes back under STOP_REQUEST_CODE.
        binding.txtaddstop.setOnClickListener { startActivityForResult(Intent(activity, AddVisaActivity::class.java), STOP_REQUEST_CODE) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Back from the booking screens for a driver search (Everythingok closed them): a new
        // view model applies the request-pickup layout, which its constructor sets up.
        if (fromToconfirmaPay == "confirmpay") {
            viewModel = HomeFragmentViewModel(activity as MainActivity, this, binding)
            binding.viewModel = viewModel
        }
        // Runs on every resume, on the new view model when one was just made.
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the search screen without a choice leaves the trip as it was.
        if (resultCode != 555 || data == null) return
        // A result without a SearchAddressResponse extra is dropped just like a cancel.
        val place = data.getParcelableExtra<SearchAddressResponse>("searchAddressResponse") ?: return
        when (requestCode) {
            AUTOCOMPLETE_REQUEST_CODE -> {
                pickUpPlace = place
                pickupplaceAddress = place.address
                // For example, lat "51.5" gives 51.5, while null or "abc" gives null.
                pickupLat = place.lat?.toDoubleOrNull()
                pickupLong = place.lng?.toDoubleOrNull()
                categoryAddress = place.category
                // A null address or postcode is stored as an empty string, because the map's
                // values cannot be null.
                mapBookingRequest["start_address"] = place.address ?: ""
                mapBookingRequest["start_post_code"] = place.postcode ?: ""
                binding.pickUpTV.text = pickupplaceAddress
                binding.txtPickaddress.text = pickupplaceAddress
            }
            AUTOCOMPLETE_REQUEST_CODE2 -> {
                dropPlace = place
                dropplaceAddress = place.address
                dropLat = place.lat?.toDoubleOrNull()
                dropLong = place.lng?.toDoubleOrNull()
                mapBookingRequest["end_address"] = place.address ?: ""
                binding.dropAddressTv.text = dropplaceAddress
                binding.txtdropname.text = dropplaceAddress
            }
            AUTOCOMPLETE_REQUEST_CODERetun -> {
                // Return legs keep only the place and its label; they set no coordinates and no
                // request fields.
                returnpickUpPlace = place
                returnpickplaceAddress = place.address
                binding.pickupRetunTV.text = returnpickplaceAddress
            }
            AUTOCOMPLETE_REQUEST_CODERetunDrop -> {
                returndropPlace = place
                returndropplaceAddress = place.address
                binding.retunDropTV.text = returndropplaceAddress
            }
            AUTOCOMPLETE_REQUEST_CODE_VIAS, STOP_REQUEST_CODE -> {
                // Stops fill slots 0 to 5 in the form the later screens read for this mode.
                val i = (0..5).firstOrNull { !mapBookingRequest.containsKey("vias_custom[$it][address]") && !mapBookingRequest.containsKey("vias[$it][value]") } ?: return
                // BOOK_NOW picks the key form: custom stops store the address, and the other form
                // stores the place's value.
                if (PreferenceConnector.BOOK_NOW) mapBookingRequest["vias_custom[$i][address]"] = place.address ?: ""
                else mapBookingRequest["vias[$i][value]"] = place.value ?: ""
                // The label shows only the most recent stop.
                binding.txtcrname.text = place.value
            }
        }
        // The map draws the route from these two points (index 0 pickup, index 1 drop-off).
        if (pickupLat != null && pickupLong != null && dropLat != null && dropLong != null) {
            // Cleared first so that repeated results replace the two points instead of adding
            // more. This also runs after return-leg and stop results, redrawing the same route.
            polyLineList.clear()
            polyLineList.add(LatLng(pickupLat!!, pickupLong!!))
            polyLineList.add(LatLng(dropLat!!, dropLong!!))
        }
    }
}
