/*
 * Declares the typed view fields and the view-model slot for activity_application, and leaves the
 * binding work to ActivityApplicationBindingImpl, whose constructor passes in the views it found.
 * Every inflate and bind overload ends in a ViewDataBinding call tied to
 * R.layout.activity_application, so that layout id is what links this class to its XML. The
 * overloads without a component argument pass DataBindingUtil's default component.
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
import com.gallaria.userapp.activity.application.ApplicationViewModel;

/**
 * Binding for activity_application: the common header and the three rows whose clicks the view
 * model handles.
 */
public abstract class ActivityApplicationBinding extends ViewDataBinding {
    @NonNull
    public final View credit;
    @NonNull
    public final View forceappref;
    @NonNull
    public final View lnrreport;
    @NonNull
    public final View topHeader;
    /**
     * Written by the subclass's setViewModel; getViewModel returns it as stored, and it is null
     * until a view model is set.
     */
    @Bindable
    protected ApplicationViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The four views are assigned once here
     * and, being final, keep pointing at the same views for the binding's whole life.
     */
    protected ActivityApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View credit
        , View forceappref
        , View lnrreport
        , View topHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.credit = credit;
        this.forceappref = forceappref;
        this.lnrreport = lnrreport;
        this.topHeader = topHeader;
    }

    /**
     * Abstract so the subclass can register for change notices and schedule a rebind when the view
     * model is set.
     */
    public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);
    @Nullable
    public ApplicationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates the binding for it; attachToRoot decides
        // whether the new view is added to root.
        return ViewDataBinding.<ActivityApplicationBinding>inflateInternal(inflater, R.layout.activity_application, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to the view
        // hierarchy.
        return ViewDataBinding.<ActivityApplicationBinding>inflateInternal(inflater, R.layout.activity_application, null, false, component);
    }
    public static ActivityApplicationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityApplicationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the view must come from activity_application for
        // the cast to hold.
        return (ActivityApplicationBinding)bind(component, view, R.layout.activity_application);
    }
}
