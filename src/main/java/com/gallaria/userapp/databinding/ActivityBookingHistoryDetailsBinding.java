/*
 * Declares the typed view holder for the booking history details layout: one final field per view
 * that the binding collects, plus a bindable BookingHistoryDetailViewModel. The static inflate and
 * bind methods create or attach an instance for R.layout.activity_booking_history_details through
 * the ViewDataBinding machinery. setViewModel is left abstract for a concrete subclass to
 * implement. Callers read views from the public fields after inflation, then set the view model,
 * which drives that subclass's rebind.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailViewModel;

public abstract class ActivityBookingHistoryDetailsBinding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, in the constructor, from the views the subclass
     * collected; nothing here checks them for null.
     */
    @NonNull
    public final TextView btnPayNow;
    @NonNull
    public final LinearLayout containerToolbar;
    @NonNull
    public final ImageView imgdriver;
    /**
     * Typed as a Button, so code using this field gets Button methods, not RatingBar ones.
     */
    @NonNull
    public final Button ratingBar;
    @NonNull
    public final RelativeLayout rlBottom;
    /**
     * Held only as a plain View, so callers that need a more specific widget type must cast it
     * themselves.
     */
    @NonNull
    public final View topHeader;
    @NonNull
    public final TextView tvAlterNateEmail;
    @NonNull
    public final TextView tvAlternatePhoneNumber;
    @NonNull
    public final TextView tvAlternative;
    @NonNull
    public final TextView tvAmtCash;
    @NonNull
    public final TextView tvAmtCredit;
    @NonNull
    public final TextView tvAmtDebit;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCar;
    @NonNull
    public final TextView tvCarType;
    @NonNull
    public final TextView tvDriverName;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvFlightNumber;
    @NonNull
    public final TextView tvFlightTime;
    @NonNull
    public final TextView tvIssueWithBooking;
    @NonNull
    public final TextView tvLeadPassenger;
    @NonNull
    public final TextView tvLocationOne;
    @NonNull
    public final TextView tvLocationThree;
    @NonNull
    public final TextView tvLocationTwo;
    @NonNull
    public final TextView tvLuggage;
    @NonNull
    public final TextView tvNoOfPassenger;
    @NonNull
    public final TextView tvPassengerName;
    @NonNull
    public final TextView tvPaymentType;
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final TextView tvRemainginPayment;
    @NonNull
    public final TextView tvSmallLuggage;
    @NonNull
    public final TextView tvVias;
    @NonNull
    public final TextView tvWifi;
    @NonNull
    public final TextView tvbookingid;
    @NonNull
    public final TextView txtMoneyfixedprice;
    @NonNull
    public final TextView txtPaymentMethode;
    @NonNull
    public final TextView txtSummary;
    @NonNull
    public final TextView txtTotalPaid;
    /**
     * No binding expression writes to this list; the subclass's rebind only sets click listeners
     * on three text views.
     */
    @NonNull
    public final RecyclerView viasRecycle;
    @Bindable
    protected BookingHistoryDetailViewModel mViewModel;

    /**
     * The view arguments are positional and must match the subclass's super call exactly. Many of
     * them share the TextView type, so a swap would still compile but would bind the wrong view to
     * a field.
     */
    protected ActivityBookingHistoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnPayNow, LinearLayout containerToolbar, ImageView imgdriver, Button ratingBar, RelativeLayout rlBottom
        , View topHeader, TextView tvAlterNateEmail, TextView tvAlternatePhoneNumber, TextView tvAlternative
        , TextView tvAmtCash, TextView tvAmtCredit, TextView tvAmtDebit, TextView tvCancel, TextView tvCar
        , TextView tvCarType, TextView tvDriverName, TextView tvEmail, TextView tvFlightNumber, TextView tvFlightTime
        , TextView tvIssueWithBooking, TextView tvLeadPassenger, TextView tvLocationOne, TextView tvLocationThree
        , TextView tvLocationTwo, TextView tvLuggage, TextView tvNoOfPassenger, TextView tvPassengerName
        , TextView tvPaymentType, TextView tvPhoneNumber, TextView tvRemainginPayment, TextView tvSmallLuggage
        , TextView tvVias, TextView tvWifi, TextView tvbookingid, TextView txtMoneyfixedprice, TextView txtPaymentMethode
        , TextView txtSummary, TextView txtTotalPaid, RecyclerView viasRecycle) {
        // _localFieldCount sizes the base class's table of watched observables; the subclass
        // passes 1, for the view model.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPayNow = btnPayNow;
        this.containerToolbar = containerToolbar;
        this.imgdriver = imgdriver;
        this.ratingBar = ratingBar;
        this.rlBottom = rlBottom;
        this.topHeader = topHeader;
        this.tvAlterNateEmail = tvAlterNateEmail;
        this.tvAlternatePhoneNumber = tvAlternatePhoneNumber;
        this.tvAlternative = tvAlternative;
        this.tvAmtCash = tvAmtCash;
        this.tvAmtCredit = tvAmtCredit;
        this.tvAmtDebit = tvAmtDebit;
        this.tvCancel = tvCancel;
        this.tvCar = tvCar;
        this.tvCarType = tvCarType;
        this.tvDriverName = tvDriverName;
        this.tvEmail = tvEmail;
        this.tvFlightNumber = tvFlightNumber;
        this.tvFlightTime = tvFlightTime;
        this.tvIssueWithBooking = tvIssueWithBooking;
        this.tvLeadPassenger = tvLeadPassenger;
        this.tvLocationOne = tvLocationOne;
        this.tvLocationThree = tvLocationThree;
        this.tvLocationTwo = tvLocationTwo;
        this.tvLuggage = tvLuggage;
        this.tvNoOfPassenger = tvNoOfPassenger;
        this.tvPassengerName = tvPassengerName;
        this.tvPaymentType = tvPaymentType;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvRemainginPayment = tvRemainginPayment;
        this.tvSmallLuggage = tvSmallLuggage;
        this.tvVias = tvVias;
        this.tvWifi = tvWifi;
        this.tvbookingid = tvbookingid;
        this.txtMoneyfixedprice = txtMoneyfixedprice;
        this.txtPaymentMethode = txtPaymentMethode;
        this.txtSummary = txtSummary;
        this.txtTotalPaid = txtTotalPaid;
        this.viasRecycle = viasRecycle;
    }

    /**
     * Abstract so that the concrete binding can register the model for change events and request a
     * rebind when the model is set.
     */
    public abstract void setViewModel(@Nullable BookingHistoryDetailViewModel viewModel);
    @Nullable
    public BookingHistoryDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityBookingHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, so any binding adapters it supplies
        // still apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityBookingHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the details layout against root, attaching it only when
        // attachToRoot is true, and returns the binding created for the inflated tree.
        return ViewDataBinding.<ActivityBookingHistoryDetailsBinding>inflateInternal(inflater, R.layout.activity_booking_history_details, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBookingHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityBookingHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view comes back detached, and
        // LayoutInflater ignores the layout parameters on the layout's root element.
        return ViewDataBinding.<ActivityBookingHistoryDetailsBinding>inflateInternal(inflater, R.layout.activity_booking_history_details, null, false, component);
    }
    public static ActivityBookingHistoryDetailsBinding bind(@NonNull View view) {
        // For a view already inflated from the details layout: it returns the binding for that
        // view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityBookingHistoryDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so that the matching binding class is chosen, then casts the result
        // back to this abstract type.
        return (ActivityBookingHistoryDetailsBinding)bind(component, view, R.layout.activity_booking_history_details);
    }
}
