/*
 * Declares the typed view holder for the booking rating layout: ten final view fields plus two
 * bindable variables, a BookingRatingViewModel and a BookingRatingCallBack. Static inflate and
 * bind methods create or attach an instance for R.layout.activity_booking_rating. A concrete
 * subclass must implement both abstract setters. Each getter returns the last value its setter
 * stored, or null until then.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingCallBack;
import com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingViewModel;

public abstract class ActivityBookingRatingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerToolbar;
    @NonNull
    public final EditText etDriverTip;
    @NonNull
    public final LinearLayout layCard;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final RecyclerView rclyCard;
    @NonNull
    public final EditText reviewEditText;
    @NonNull
    public final View topHeader;
    @NonNull
    public final TextView tvSendReview;
    @NonNull
    public final TextView tvTipDriver;
    @NonNull
    public final TextView txtSummary;
    @Bindable
    protected BookingRatingViewModel mViewModel;
    @Bindable
    protected BookingRatingCallBack mCallback;

    /**
     * View arguments are positional and must follow this order exactly. Several share a type (two
     * LinearLayouts, two EditTexts, three TextViews), so a swap would compile but mix up the
     * fields.
     */
    protected ActivityBookingRatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerToolbar, EditText etDriverTip, LinearLayout layCard, RatingBar ratingBar
        , RecyclerView rclyCard, EditText reviewEditText, View topHeader, TextView tvSendReview
        , TextView tvTipDriver, TextView txtSummary) {
        // _localFieldCount tells the base class how many observables the subclass may watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerToolbar = containerToolbar;
        this.etDriverTip = etDriverTip;
        this.layCard = layCard;
        this.ratingBar = ratingBar;
        this.rclyCard = rclyCard;
        this.reviewEditText = reviewEditText;
        this.topHeader = topHeader;
        this.tvSendReview = tvSendReview;
        this.tvTipDriver = tvTipDriver;
        this.txtSummary = txtSummary;
    }

    public abstract void setViewModel(@Nullable BookingRatingViewModel viewModel);
    @Nullable
    public BookingRatingViewModel getViewModel() {
        // Null until setViewModel has stored a model.
        return mViewModel;
    }

    /**
     * Left abstract like setViewModel; the value ends up in mCallback, which getCallback returns.
     */
    public abstract void setCallback(@Nullable BookingRatingCallBack callback);
    @Nullable
    public BookingRatingCallBack getCallback() {
        return mCallback;
    }

    @NonNull
    public static ActivityBookingRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityBookingRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the rating layout against root, attaching it only when attachToRoot is true,
        // and returns its binding.
        return ViewDataBinding.<ActivityBookingRatingBinding>inflateInternal(inflater, R.layout.activity_booking_rating, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBookingRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityBookingRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the root view comes back detached for the caller to
        // add.
        return ViewDataBinding.<ActivityBookingRatingBinding>inflateInternal(inflater, R.layout.activity_booking_rating, null, false, component);
    }
    public static ActivityBookingRatingBinding bind(@NonNull View view) {
        // Reuses a view already inflated from the rating layout and returns its binding instead of
        // inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityBookingRatingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the matching binding class, and the result is cast back to this
        // abstract type.
        return (ActivityBookingRatingBinding)bind(component, view, R.layout.activity_booking_rating);
    }
}
