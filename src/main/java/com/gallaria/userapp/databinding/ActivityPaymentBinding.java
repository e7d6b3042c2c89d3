/*
 * Gives typed access to activity_payment: the toolbar container, the card RecyclerView, a margin
 * view, the toolbar title and the included header, plus two bindable variables, a PaymentViewModel
 * and a PaymentCallBack. Four views arrive through the constructor, while topHeader is looked up
 * by id under the root during construction, so it depends only on the root tree. The setters are
 * abstract and left to a concrete subclass; the getters return the protected fields. Factories
 * inflate or bind R.layout.activity_payment through the ViewDataBinding base.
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
import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.payment.cardlist.PaymentCallBack;
import com.gallaria.userapp.activity.payment.cardlist.PaymentViewModel;

/**
 * Binding for activity_payment. The constructor order matches the casts in
 * ActivityPaymentBindingImpl, which is not the name order.
 */
public abstract class ActivityPaymentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerToolbar;
    @NonNull
    public final RecyclerView rcvcard;
    @NonNull
    public final View makePriorityLineMargin;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * The included common header. ActivityPaymentBindingImpl maps no slot for it, so it is found by
     * id under the root.
     */
    @NonNull
    public final View topHeader;
    /**
     * Written only by subclasses, since setViewModel is abstract; getViewModel returns what was
     * last stored, null until then.
     */
    @Bindable
    protected PaymentViewModel mViewModel;
    /**
     * Same arrangement as mViewModel: read by getCallback, assigned only by a subclass setter.
     */
    @Bindable
    protected PaymentCallBack mCallback;

    /**
     * Three of the four view slots have distinct types, but makePriorityLineMargin is a plain
     * View, so a subclass that swaps arguments can still compile against this signature.
     */
    protected ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerToolbar
        , RecyclerView rcvcard
        , View makePriorityLineMargin
        , TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerToolbar = containerToolbar;
        this.rcvcard = rcvcard;
        this.makePriorityLineMargin = makePriorityLineMargin;
        this.toolbarTitle = toolbarTitle;
        // findViewById searches the whole tree under _root depth first and takes the first view
        // carrying R.id.topHeader.
        this.topHeader = _root.findViewById(R.id.topHeader);
    }

    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);
    @Nullable
    public PaymentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Like setViewModel, left abstract; what a null callback does is decided by the subclass.
     */
    public abstract void setCallback(@Nullable PaymentCallBack callback);
    @Nullable
    public PaymentCallBack getCallback() {
        return mCallback;
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the root has no container layout parameters.
        return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, null, false, component);
    }
    public static ActivityPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityPaymentBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a tree inflated from activity_payment, since the base picks the concrete
        // class by that layout id before the cast.
        return (ActivityPaymentBinding)bind(component, view, R.layout.activity_payment);
    }
}
