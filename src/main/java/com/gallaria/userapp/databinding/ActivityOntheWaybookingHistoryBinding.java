/*
 * Gives typed access to the activity_onthe_waybooking_history layout, exposing one view,
 * topHeader, on top of the ViewDataBinding base. Every factory ends in either inflateInternal or
 * the base bind, both keyed to R.layout.activity_onthe_waybooking_history, so the concrete
 * instance comes from the data binding runtime and not from this abstract class. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones.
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
 * Binding for activity_onthe_waybooking_history. Callers reach the common header through topHeader.
 */
public abstract class ActivityOntheWaybookingHistoryBinding extends ViewDataBinding {
    @NonNull
    public final View topHeader;

    /**
     * Called by the concrete subclass once mapBindings has located the views; _localFieldCount is
     * the number of observable slots the subclass tracks, and
     * ActivityOntheWaybookingHistoryBindingImpl passes 0.
     */
    protected ActivityOntheWaybookingHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View topHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored exactly as the subclass passes it, taken from index 1 of its bindings array.
        this.topHeader = topHeader;
    }

    @NonNull
    public static ActivityOntheWaybookingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityOntheWaybookingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the root parent only supplies layout parameters; with true the
        // inflated tree is also added to it.
        return ViewDataBinding.<ActivityOntheWaybookingHistoryBinding>inflateInternal(inflater, R.layout.activity_onthe_waybooking_history, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOntheWaybookingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityOntheWaybookingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the inflated root gets no layout parameters from a
        // container.
        return ViewDataBinding.<ActivityOntheWaybookingHistoryBinding>inflateInternal(inflater, R.layout.activity_onthe_waybooking_history, null, false, component);
    }
    public static ActivityOntheWaybookingHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityOntheWaybookingHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view tree inflated from this layout, because the base bind
        // picks the concrete class by that layout id.
        return (ActivityOntheWaybookingHistoryBinding)bind(component, view, R.layout.activity_onthe_waybooking_history);
    }
}
