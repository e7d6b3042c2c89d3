/*
 * Declares the typed handle for one booking history row: five views from the row layout and a
 * bindable RowAllBookingHistoryViewModel that subclasses fill in. The static inflate and bind
 * overloads pass R.layout.all_booking_data_list to ViewDataBinding, which builds the concrete
 * binding for that layout. The overloads without a component use DataBindingUtil's default
 * component.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;
import com.gallaria.userapp.adapterrow.RowAllBookingHistoryViewModel;

/**
 * Binding for one row of the booking history list (all_booking_data_list).
 */
public abstract class AllBookingDataListBinding extends ViewDataBinding {
    /**
     * The concrete binding puts the view model's onClick() listener on this view.
     */
    @NonNull
    public final View lytstatus;
    /**
     * txtdate, txtdrop, txtpick and txtstatus receive the date, drop-off address, pickup address
     * and status text on each binding pass.
     */
    @NonNull
    public final TextView txtdate;
    @NonNull
    public final TextView txtdrop;
    @NonNull
    public final TextView txtpick;
    @NonNull
    public final TextView txtstatus;
    @Bindable
    protected RowAllBookingHistoryViewModel mViewModel;

    /**
     * The view arguments arrive already cast from the bindings array, in the order the subclass
     * passes them; _localFieldCount is the number of observable slots.
     */
    protected AllBookingDataListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View lytstatus
        , TextView txtdate
        , TextView txtdrop
        , TextView txtpick
        , TextView txtstatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lytstatus = lytstatus;
        this.txtdate = txtdate;
        this.txtdrop = txtdrop;
        this.txtpick = txtpick;
        this.txtstatus = txtstatus;
    }

    /**
     * The row implementation registers the model for change events and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable RowAllBookingHistoryViewModel viewModel);
    @Nullable
    public RowAllBookingHistoryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root supplies layout parameters; with attachToRoot true the row is also added to it.
     */
    @NonNull
    public static AllBookingDataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static AllBookingDataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AllBookingDataListBinding>inflateInternal(inflater, R.layout.all_booking_data_list, root, attachToRoot, component);
    }
    @NonNull
    public static AllBookingDataListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static AllBookingDataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AllBookingDataListBinding>inflateInternal(inflater, R.layout.all_booking_data_list, null, false, component);
    }
    /**
     * Returns the binding already attached to view, or creates one for it; view must be an
     * all_booking_data_list root.
     */
    public static AllBookingDataListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static AllBookingDataListBinding bind(@NonNull View view, @Nullable Object component) {
        return (AllBookingDataListBinding)bind(component, view, R.layout.all_booking_data_list);
    }
}
