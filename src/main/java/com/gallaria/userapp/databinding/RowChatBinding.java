/*
 * Abstract data binding for the row_chat_ layout. It holds the row's view model and offers static
 * factories that either inflate the layout or bind an existing view, returning the concrete
 * binding. The non-deprecated inflate and bind overloads pass DataBindingUtil's default component
 * to the deprecated ones. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.row_chat_. Subclasses implement setViewModel, and getViewModel returns whatever the
 * subclass stored.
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
import com.gallaria.userapp.adapterrow.RowChatViewModel;

/**
 * Binding for one chat row (row_chat_), holding its view model.
 */
public abstract class RowChatBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel. It stays null until a view model is given.
     */
    @Bindable
    protected RowChatViewModel mViewModel;

    protected RowChatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable RowChatViewModel viewModel);
    @Nullable
    public RowChatViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static RowChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root. With a null root
        // nothing is attached.
        return ViewDataBinding.<RowChatBinding>inflateInternal(inflater, R.layout.row_chat_, root, attachToRoot, component);
    }
    @NonNull
    public static RowChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static RowChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so LayoutInflater does not build layout params
        // from a parent for the root.
        return ViewDataBinding.<RowChatBinding>inflateInternal(inflater, R.layout.row_chat_, null, false, component);
    }
    public static RowChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static RowChatBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated row_chat_ layout. The generic result is cast to
        // this type.
        return (RowChatBinding)bind(component, view, R.layout.row_chat_);
    }
}
