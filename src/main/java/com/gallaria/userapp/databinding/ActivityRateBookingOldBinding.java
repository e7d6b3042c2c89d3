/*
 * Gives typed access to the activity_rate_booking_old layout without naming any child view or
 * variable, so callers reach only the root through the ViewDataBinding base. Each factory ends in
 * inflateInternal or the base bind with R.layout.activity_rate_booking_old, and the data binding
 * runtime supplies the concrete subclass. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;

/**
 * Binding for activity_rate_booking_old, which no screen inflates. It exposes only its root.
 */
public abstract class ActivityRateBookingOldBinding extends ViewDataBinding {

    /**
     * Takes just the component, the root and the count of observable slots the subclass tracks.
     */
    protected ActivityRateBookingOldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityRateBookingOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityRateBookingOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<ActivityRateBookingOldBinding>inflateInternal(inflater, R.layout.activity_rate_booking_old, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRateBookingOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityRateBookingOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root has no container layout parameters.
        return ViewDataBinding.<ActivityRateBookingOldBinding>inflateInternal(inflater, R.layout.activity_rate_booking_old, null, false, component);
    }
    public static ActivityRateBookingOldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityRateBookingOldBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from activity_rate_booking_old, since the base picks the
        // class by that layout id before this cast.
        return (ActivityRateBookingOldBinding)bind(component, view, R.layout.activity_rate_booking_old);
    }
}
