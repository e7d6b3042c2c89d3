/*
 * Declares the typed binding for activity_dashboard. Static inflate and bind factories build an
 * instance through ViewDataBinding, and the instance exposes seven clickable views. It holds two
 * variables, a DashboardCallBack that receives the clicks and a DashboardViewModel. Both are set
 * through abstract setters, so the subclass decides what a change does, while the getters only
 * return the stored references. Overloads without a component argument pass DataBindingUtil's
 * default component.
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

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.dashboard.DashboardCallBack;
import com.gallaria.userapp.activity.dashboard.DashboardViewModel;

/**
 * Binding for activity_dashboard: the clickable views of the dashboard, the view model and the
 * callback that receives the clicks.
 */
public abstract class ActivityDashboardBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View imgBack;
    @NonNull
    public final LinearLayout layAddCard;
    @NonNull
    public final LinearLayout layClickVoucher;
    @NonNull
    public final LinearLayout layRideComplete;
    @NonNull
    public final View layShareRefer;
    @NonNull
    public final View tvBookForLater;
    /**
     * The only field typed as a TextView, so its text can be changed without a cast.
     */
    @NonNull
    public final TextView tvBookForNow;
    /**
     * Null until setCallback is called; the subclass ignores clicks that arrive while it is null.
     */
    @Bindable
    protected DashboardCallBack mCallback;
    /**
     * Returned by getViewModel and written by the subclass's setter.
     */
    @Bindable
    protected DashboardViewModel mViewModel;

    /**
     * The views arrive already cast from the layout's id lookup, and the subclass passes them in
     * this parameter order.
     */
    protected ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View imgBack
        , LinearLayout layAddCard
        , LinearLayout layClickVoucher
        , LinearLayout layRideComplete
        , View layShareRefer
        , View tvBookForLater
        , TextView tvBookForNow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.layAddCard = layAddCard;
        this.layClickVoucher = layClickVoucher;
        this.layRideComplete = layRideComplete;
        this.layShareRefer = layShareRefer;
        this.tvBookForLater = tvBookForLater;
        this.tvBookForNow = tvBookForNow;
    }

    /**
     * Abstract so that the subclass can mark the change and request a rebind as well as store the
     * value.
     */
    public abstract void setCallback(@Nullable DashboardCallBack callback);
    @Nullable
    public DashboardCallBack getCallback() {
        return mCallback;
    }

    public abstract void setViewModel(@Nullable DashboardViewModel viewModel);
    @Nullable
    public DashboardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller places the returned root view itself.
        return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, null, false, component);
    }
    public static ActivityDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated activity_dashboard root view and casts the result to this
        // type.
        return (ActivityDashboardBinding)bind(component, view, R.layout.activity_dashboard);
    }
}
