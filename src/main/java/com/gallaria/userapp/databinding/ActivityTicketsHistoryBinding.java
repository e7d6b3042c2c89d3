/*
 * Declares the typed handle for the ticket history layout: a public topHeader view and a bindable
 * TicketsHistoryViewModel field that subclasses fill in. The static inflate and bind overloads
 * pass R.layout.activity_tickets_history to ViewDataBinding, which builds the concrete binding for
 * that layout. Overloads without a component argument use DataBindingUtil's default component.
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
import com.gallaria.userapp.activity.clientsupport.tickethistory.TicketsHistoryViewModel;

/**
 * Binding for activity_tickets_history. Callers reach the common header through topHeader,
 * and set the view model.
 */
public abstract class ActivityTicketsHistoryBinding extends ViewDataBinding {
    @NonNull
    public final View topHeader;
    @Bindable
    protected TicketsHistoryViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; topHeader arrives
     * already resolved from the subclass's bindings array.
     */
    protected ActivityTicketsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View topHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topHeader = topHeader;
    }

    /**
     * Each subclass decides whether setting the model also registers it for change events and
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable TicketsHistoryViewModel viewModel);
    /**
     * Returns null until setViewModel stores a model.
     */
    @Nullable
    public TicketsHistoryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root supplies layout parameters; with attachToRoot true the inflated view is also added to
     * it.
     */
    @NonNull
    public static ActivityTicketsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityTicketsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketsHistoryBinding>inflateInternal(inflater, R.layout.activity_tickets_history, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ActivityTicketsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityTicketsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketsHistoryBinding>inflateInternal(inflater, R.layout.activity_tickets_history, null, false, component);
    }
    /**
     * Returns the binding already attached to view, or creates one; view must be the root of an
     * activity_tickets_history layout.
     */
    public static ActivityTicketsHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityTicketsHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTicketsHistoryBinding)bind(component, view, R.layout.activity_tickets_history);
    }
}
