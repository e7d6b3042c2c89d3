/*
 * Gives typed access to the activity_pay_by_strip layout without naming any child view or
 * variable, so callers only get the root through the ViewDataBinding base. The inflate overloads
 * and bind all pass R.layout.activity_pay_by_strip to the data binding runtime, which builds the
 * concrete subclass. Versions that take no component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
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
 * Binding for activity_pay_by_strip, which no screen inflates. It exposes only its root.
 */
public abstract class ActivityPayByStripBinding extends ViewDataBinding {

    /**
     * Takes only what the base needs; ActivityPayByStripBindingImpl passes 0 observable slots.
     */
    protected ActivityPayByStripBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityPayByStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityPayByStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
        return ViewDataBinding.<ActivityPayByStripBinding>inflateInternal(inflater, R.layout.activity_pay_by_strip, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPayByStripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityPayByStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is inflated without container layout parameters.
        return ViewDataBinding.<ActivityPayByStripBinding>inflateInternal(inflater, R.layout.activity_pay_by_strip, null, false, component);
    }
    public static ActivityPayByStripBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityPayByStripBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from activity_pay_by_strip, since the base chooses the
        // class by that layout id before this cast.
        return (ActivityPayByStripBinding)bind(component, view, R.layout.activity_pay_by_strip);
    }
}
