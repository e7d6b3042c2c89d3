/*
 * Base type for the tickets-list screen binding: it exposes the common header view, fixed at
 * construction, and a bindable view model slot that the concrete subclass fills through
 * setViewModel. The static factories resolve the activity_tickets layout through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which return that subclass, so
 * instances come only from these factories.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.clientsupport.tickets.TicketsViewModel;

/**
 * Binding for activity_tickets. Callers reach the common header through topHeader,
 * and set the view model.
 */
public abstract class ActivityTicketsBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and never replaced.
     */
    @NonNull
    public final View topHeader;
    /**
     * Protected so the subclass's setViewModel can store the value; read back through
     * getViewModel.
     */
    @Bindable
    protected TicketsViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the base class tracks for this layout.
     */
    protected ActivityTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View topHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topHeader = topHeader;
    }

    /**
     * Abstract, so the stored value and any rebind it triggers depend on the subclass.
     */
    public abstract void setViewModel(@Nullable TicketsViewModel viewModel);
    /**
     * Returns whatever the subclass last stored, or null before any call.
     */
    @Nullable
    public TicketsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true the new view is added to root,
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketsBinding>inflateInternal(inflater, R.layout.activity_tickets, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketsBinding>inflateInternal(inflater, R.layout.activity_tickets, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_tickets, using the default component; the result
     * is not annotated as non-null.
     */
    public static ActivityTicketsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityTicketsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTicketsBinding)bind(component, view, R.layout.activity_tickets);
    }
}
