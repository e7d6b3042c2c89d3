/*
 * Declares the views of the payment confirmation layout as public final fields, plus the view
 * model slot that a concrete subclass fills through setViewModel. The static inflate and bind
 * methods are the entry points. Each ends in ViewDataBinding.inflateInternal or bind with
 * activity_payment_confirmation, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The object returned is the binding the library builds for
 * that layout, cast to this type.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.payment_confirmation.PaymentConfirmationViewModel;

public abstract class ActivityPaymentConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView bookingid;

  @NonNull
  public final TextView bookingtext;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView dfdfd;

  @NonNull
  public final ImageView imgreen;

  @NonNull
  public final RelativeLayout lnrTitle;

  @NonNull
  public final RelativeLayout rlViewList;

  @NonNull
  public final RelativeLayout rlwas;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtsuccesful;

  /**
   * Written by a subclass's setViewModel; getViewModel returns it as is, which is null before any
   * value is set.
   */
  @Bindable
  protected PaymentConfirmationViewModel mViewModel;

  /**
   * The views arrive already found, in the order of these parameters; _localFieldCount goes to
   * ViewDataBinding as the number of observable slots.
   */
  protected ActivityPaymentConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backArrow, TextView bookingid, TextView bookingtext,
      TextView confirm, TextView dfdfd, ImageView imgreen, RelativeLayout lnrTitle,
      RelativeLayout rlViewList, RelativeLayout rlwas, TextView toolbarTitle,
      TextView txtsuccesful) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.bookingid = bookingid;
    this.bookingtext = bookingtext;
    this.confirm = confirm;
    this.dfdfd = dfdfd;
    this.imgreen = imgreen;
    this.lnrTitle = lnrTitle;
    this.rlViewList = rlViewList;
    this.rlwas = rlwas;
    this.toolbarTitle = toolbarTitle;
    this.txtsuccesful = txtsuccesful;
  }

  /**
   * Each implementation decides whether the model is observed and whether a rebind is scheduled.
   */
  public abstract void setViewModel(@Nullable PaymentConfirmationViewModel viewModel);

  @Nullable
  public PaymentConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component may be null when the app has set none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentConfirmationBinding>inflateInternal(inflater, R.layout.activity_payment_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to its hierarchy.
    return ViewDataBinding.<ActivityPaymentConfirmationBinding>inflateInternal(inflater, R.layout.activity_payment_confirmation, null, false, component);
  }

  public static ActivityPaymentConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binding built for that layout before the cast.
    return (ActivityPaymentConfirmationBinding)bind(component, view, R.layout.activity_payment_confirmation);
  }
}
