/*
 * Declares the typed handle for one car type row. It exposes eight views from the layout and no
 * bindable variable, so callers set every value on the views themselves. The static inflate and
 * bind overloads pass R.layout.row_car_type to ViewDataBinding, which builds the concrete binding.
 * Overloads without a component fall back to DataBindingUtil's default component.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;

/**
 * Binding for one car type row (row_car_type). CarTypeAdapter fills the views itself.
 */
public abstract class RowCarTypeBinding extends ViewDataBinding {
    /**
     * The fields are final and assigned once in the constructor, so each stays tied to the view
     * found when the row was inflated.
     */
    @NonNull
    public final TextView checkInTv;
    /**
     * cvSelectCarType, imginfo and lnrsmall are typed only as View, so callers must cast them to
     * use anything beyond View methods.
     */
    @NonNull
    public final View cvSelectCarType;
    @NonNull
    public final ImageView imgCarType;
    @NonNull
    public final View imginfo;
    @NonNull
    public final View lnrsmall;
    @NonNull
    public final TextView maxSmallbag;
    @NonNull
    public final TextView maxluggageTv;
    @NonNull
    public final TextView maxpersionsTv;

    /**
     * Arguments are positional and must follow the field order; _localFieldCount is 0 in the
     * concrete binding because nothing is observed.
     */
    protected RowCarTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView checkInTv
        , View cvSelectCarType
        , ImageView imgCarType
        , View imginfo
        , View lnrsmall
        , TextView maxSmallbag
        , TextView maxluggageTv
        , TextView maxpersionsTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkInTv = checkInTv;
        this.cvSelectCarType = cvSelectCarType;
        this.imgCarType = imgCarType;
        this.imginfo = imginfo;
        this.lnrsmall = lnrsmall;
        this.maxSmallbag = maxSmallbag;
        this.maxluggageTv = maxluggageTv;
        this.maxpersionsTv = maxpersionsTv;
    }

    /**
     * root gives layout parameters; with attachToRoot true the row is also added to it.
     */
    @NonNull
    public static RowCarTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static RowCarTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowCarTypeBinding>inflateInternal(inflater, R.layout.row_car_type, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static RowCarTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static RowCarTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowCarTypeBinding>inflateInternal(inflater, R.layout.row_car_type, null, false, component);
    }
    /**
     * Returns the binding already attached to view, or creates one; view must be a row_car_type
     * root.
     */
    public static RowCarTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static RowCarTypeBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowCarTypeBinding)bind(component, view, R.layout.row_car_type);
    }
}
