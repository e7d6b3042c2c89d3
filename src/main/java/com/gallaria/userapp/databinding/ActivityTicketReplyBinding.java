/*
 * Base type for the ticket-reply screen binding: it exposes the common header view, fixed at
 * construction, and a bindable view model slot. The static factories resolve activity_ticket_reply
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind, which return the concrete
 * subclass implementing setViewModel, so instances come only from them.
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
import com.gallaria.userapp.activity.clientsupport.replyticket.TicketReplyModelView;

/**
 * Binding for activity_ticket_reply. Callers reach the common header through topHeader,
 * and set the view model.
 */
public abstract class ActivityTicketReplyBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view with id topHeader; it is never replaced.
     */
    @NonNull
    public final View topHeader;
    /**
     * Stored only by the subclass's setter, which triggers no rebind or notification.
     */
    @Bindable
    protected TicketReplyModelView mViewModel;

    /**
     * _localFieldCount is the number of observable slots; the subclass passes 1, for the view
     * model.
     */
    protected ActivityTicketReplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View topHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topHeader = topHeader;
    }

    /**
     * Implemented by the subclass, which stores the value and does nothing else.
     */
    public abstract void setViewModel(@Nullable TicketReplyModelView viewModel);
    /**
     * Returns the last value passed to setViewModel, or null before any call.
     */
    @Nullable
    public TicketReplyModelView getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true the view is added to root,
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityTicketReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityTicketReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketReplyBinding>inflateInternal(inflater, R.layout.activity_ticket_reply, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTicketReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller must add the returned root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityTicketReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketReplyBinding>inflateInternal(inflater, R.layout.activity_ticket_reply, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_ticket_reply, using the default component.
     */
    public static ActivityTicketReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityTicketReplyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTicketReplyBinding)bind(component, view, R.layout.activity_ticket_reply);
    }
}
