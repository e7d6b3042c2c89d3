/*
 * Base type for the registration screen binding: it keeps four view references fixed at
 * construction plus the bindable callBack and view model slots. Its static factories resolve the
 * activity_register layout through ViewDataBinding.inflateInternal or ViewDataBinding.bind, which
 * return the concrete subclass that implements the setters. Callers obtain instances only through
 * these factories.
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
import com.gallaria.userapp.activity.register.RegisterCallBack;
import com.gallaria.userapp.activity.register.RegisterViewModel;

/**
 * Binding for activity_register. Its callback variable is spelled callBack (BR.callBack), unlike the
 * other layouts.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * Set once in the constructor; the subclass gives it the view with id btnCloseApp and attaches
     * the close-app listener.
     */
    @NonNull
    public final View btnCloseApp;
    @NonNull
    public final View btnLogin;
    /**
     * Receives the view with id btnRegister, so the field name and the layout id differ.
     */
    @NonNull
    public final View registerBtn;
    /**
     * Receives the view with id btnGoogle.
     */
    @NonNull
    public final View registerWithGoogle;
    /**
     * Read by the subclass's listeners at click time, so a new value applies to the next click.
     */
    @Bindable
    protected RegisterCallBack mCallBack;
    /**
     * Stored only; setting it triggers no rebind or notification.
     */
    @Bindable
    protected RegisterViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots; the subclass passes 1, for the view
     * model.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View btnCloseApp
        , View btnLogin
        , View registerBtn
        , View registerWithGoogle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCloseApp = btnCloseApp;
        this.btnLogin = btnLogin;
        this.registerBtn = registerBtn;
        this.registerWithGoogle = registerWithGoogle;
    }

    /**
     * The subclass stores the value, marks a pending rebind and notifies BR.callBack observers.
     */
    public abstract void setCallBack(@Nullable RegisterCallBack callBack);
    /**
     * Returns the last value passed to setCallBack, or null before any call.
     */
    @Nullable
    public RegisterCallBack getCallBack() {
        return mCallBack;
    }

    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
    @Nullable
    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true the new view is added to root,
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_register, using the default component.
     */
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
    }
}
