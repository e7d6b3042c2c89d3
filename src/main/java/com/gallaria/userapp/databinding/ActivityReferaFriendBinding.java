/*
 * Base type for the refer-a-friend screen binding: it holds seven view references fixed at
 * construction, plus the bindable callback and view model slots. Its static factories all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the activity_refera_friend layout
 * id, and those return the concrete subclass. The subclass implements the two setters, so callers
 * obtain instances through these factories rather than a constructor.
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
import com.gallaria.userapp.activity.referafriend.ReferAndEarnCallBack;
import com.gallaria.userapp.activity.referafriend.ReferAndEarnViewModel;

/**
 * Binding for activity_refera_friend: the common header, the apply/convert buttons and the share
 * buttons, with the view model and the callback that receives the clicks.
 */
public abstract class ActivityReferaFriendBinding extends ViewDataBinding {
    /**
     * Holds the view found under id btnEmailShare; the subclass attaches the email-share click
     * listener to it.
     */
    @NonNull
    public final View imgEmailShare;
    @NonNull
    public final View imgFbShare;
    @NonNull
    public final View imgMessage;
    @NonNull
    public final View imgShare;
    @NonNull
    public final View topHeader;
    @NonNull
    public final View tvApply;
    @NonNull
    public final View tvConvert;
    /**
     * Read by the subclass's listeners at the moment of each click, so replacing it takes effect
     * on the next click without rebinding views.
     */
    @Bindable
    protected ReferAndEarnCallBack mCallback;
    /**
     * Stored only; the subclass's setter neither marks a rebind nor notifies observers, so layout
     * expressions would not see a change.
     */
    @Bindable
    protected ReferAndEarnViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the base class tracks; the subclass
     * passes 1, slot 0 being the view model.
     */
    protected ActivityReferaFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View imgEmailShare
        , View imgFbShare
        , View imgMessage
        , View imgShare
        , View topHeader
        , View tvApply
        , View tvConvert) {
        // The base constructor runs first; the view fields are assigned afterwards and never
        // change.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgEmailShare = imgEmailShare;
        this.imgFbShare = imgFbShare;
        this.imgMessage = imgMessage;
        this.imgShare = imgShare;
        this.topHeader = topHeader;
        this.tvApply = tvApply;
        this.tvConvert = tvConvert;
    }

    /**
     * The subclass stores the value, marks a pending rebind and notifies BR.callback observers.
     */
    public abstract void setCallback(@Nullable ReferAndEarnCallBack callback);
    /**
     * Returns the last value passed to setCallback, or null before any call.
     */
    @Nullable
    public ReferAndEarnCallBack getCallback() {
        return mCallback;
    }

    public abstract void setViewModel(@Nullable ReferAndEarnViewModel viewModel);
    @Nullable
    public ReferAndEarnViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true the inflated view is added to
     * root, otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityReferaFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityReferaFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReferaFriendBinding>inflateInternal(inflater, R.layout.activity_refera_friend, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityReferaFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityReferaFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityReferaFriendBinding>inflateInternal(inflater, R.layout.activity_refera_friend, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_refera_friend, using the default component; the
     * result is not annotated as non-null.
     */
    public static ActivityReferaFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityReferaFriendBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityReferaFriendBinding)bind(component, view, R.layout.activity_refera_friend);
    }
}
