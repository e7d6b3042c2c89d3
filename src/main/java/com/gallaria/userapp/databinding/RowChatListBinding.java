/*
 * Abstract data binding for the row_chat_list layout. It exposes the rlChatL view and keeps the
 * row's view model. The non-deprecated inflate and bind overloads pass DataBindingUtil's default
 * component to the deprecated ones, which inflate or bind with R.layout.row_chat_list and return
 * the concrete binding. Subclasses implement setViewModel, which decides how rlChatL is wired from
 * the model.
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
import com.gallaria.userapp.adapterrow.RowChatListViewModel;

/**
 * Binding for one chat list row (row_chat_list).
 */
public abstract class RowChatListBinding extends ViewDataBinding {
    /**
     * The view with id rlChatL. The concrete binding fills it from slot 1 of the mapped views and
     * sets its click listener from the view model.
     */
    @NonNull
    public final View rlChatL;
    /**
     * Written by the subclass's setViewModel and read during executeBindings.
     */
    @Bindable
    protected RowChatListViewModel mViewModel;

    /**
     * rlChatL arrives already looked up, so it is final and never null once built.
     */
    protected RowChatListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View rlChatL) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlChatL = rlChatL;
    }

    public abstract void setViewModel(@Nullable RowChatListViewModel viewModel);
    @Nullable
    public RowChatListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static RowChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root. With a null root
        // nothing is attached.
        return ViewDataBinding.<RowChatListBinding>inflateInternal(inflater, R.layout.row_chat_list, root, attachToRoot, component);
    }
    @NonNull
    public static RowChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static RowChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so no layout params are built from a parent.
        return ViewDataBinding.<RowChatListBinding>inflateInternal(inflater, R.layout.row_chat_list, null, false, component);
    }
    public static RowChatListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static RowChatListBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated row_chat_list layout. The generic result is cast to
        // this type.
        return (RowChatListBinding)bind(component, view, R.layout.row_chat_list);
    }
}
