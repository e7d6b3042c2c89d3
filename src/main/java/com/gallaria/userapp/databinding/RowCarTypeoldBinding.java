/*
 * Declares the typed handle for the row_car_typeold layout, which exposes no views besides the
 * root and holds no variable. The static inflate and bind overloads pass R.layout.row_car_typeold
 * to ViewDataBinding to build the concrete binding, using DataBindingUtil's default component when
 * none is given.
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
 * Binding for row_car_typeold, which no adapter inflates. It exposes only its root.
 */
public abstract class RowCarTypeoldBinding extends ViewDataBinding {

    /**
     * The concrete binding passes 0 local fields, since nothing in the layout is observed.
     */
    protected RowCarTypeoldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * root gives layout parameters; with attachToRoot true the view is also added to it.
     */
    @NonNull
    public static RowCarTypeoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static RowCarTypeoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowCarTypeoldBinding>inflateInternal(inflater, R.layout.row_car_typeold, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static RowCarTypeoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static RowCarTypeoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowCarTypeoldBinding>inflateInternal(inflater, R.layout.row_car_typeold, null, false, component);
    }
    /**
     * Returns the binding already attached to view, or creates one for it; view must be a
     * row_car_typeold root.
     */
    public static RowCarTypeoldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static RowCarTypeoldBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowCarTypeoldBinding)bind(component, view, R.layout.row_car_typeold);
    }
}
