/*
 * Declares typed fields for four views of activity_booking_history and a view-model slot, all
 * filled once by the subclass. Callers get an instance through inflate, which creates the layout,
 * or through bind, which wraps a view that is already inflated. Every overload ends at
 * R.layout.activity_booking_history.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.bookinghistory.BookingHistoryViewModel;

/**
 * Binding for activity_booking_history. The constructor order matches the casts in
 * ActivityBookingHistoryBindingImpl.
 */
public abstract class ActivityBookingHistoryBinding extends ViewDataBinding {
    /**
     * The fields are final and set only in the constructor, so each one points at the same view
     * for the binding's whole life.
     */
    @NonNull
    public final TextView bookingno;
    @NonNull
    public final LinearLayout containerToolbar;
    @NonNull
    public final RecyclerView rclbookingList;
    @NonNull
    public final View topHeader;
    @Bindable
    protected BookingHistoryViewModel mViewModel;

    /**
     * _localFieldCount sets how many observable objects the subclass may register.
     */
    protected ActivityBookingHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bookingno
        , LinearLayout containerToolbar
        , RecyclerView rclbookingList
        , View topHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingno = bookingno;
        this.containerToolbar = containerToolbar;
        this.rclbookingList = rclbookingList;
        this.topHeader = topHeader;
    }

    /**
     * Each subclass decides whether setting the view model registers for change notices and
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable BookingHistoryViewModel viewModel);
    @Nullable
    public BookingHistoryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityBookingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityBookingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies the layout parameters.
        return ViewDataBinding.<ActivityBookingHistoryBinding>inflateInternal(inflater, R.layout.activity_booking_history, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBookingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityBookingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no layout parameters from a container and must be
        // added by the caller.
        return ViewDataBinding.<ActivityBookingHistoryBinding>inflateInternal(inflater, R.layout.activity_booking_history, null, false, component);
    }
    public static ActivityBookingHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityBookingHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_booking_history for the binding lookup and the cast to
        // succeed.
        return (ActivityBookingHistoryBinding)bind(component, view, R.layout.activity_booking_history);
    }
}
