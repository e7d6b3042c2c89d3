/*
 * Declares the views of the payment details layout as public final fields, including a Stripe
 * CardInputWidget and two RecyclerViews, plus the view model slot that a concrete subclass fills
 * through setViewModel. Callers obtain an instance through the static inflate or bind methods. All
 * of them end in ViewDataBinding.inflateInternal or bind with activity_payment_details, and the
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent(). The
 * constructor only stores views it is handed already found; this class attaches no listeners and
 * keeps no dirty state.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.paymentdetails.PaymentDetailsViewModel;
import com.stripe.android.view.CardInputWidget;

public abstract class ActivityPaymentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCloseApp;

  @NonNull
  public final Button btnpaystripe;

  /**
   * Card entry widget from the Stripe Android library, exposed like the other views so callers can
   * read or configure it directly.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final LinearLayout confirmpaymentBtn;

  @NonNull
  public final LinearLayout containerToolbar;

  @NonNull
  public final ImageButton imgbtnbraintree;

  @NonNull
  public final ImageButton imgbtnstripe;

  @NonNull
  public final ImageView imgcar;

  @NonNull
  public final ImageView imgcheck;

  @NonNull
  public final ImageButton imgclose;

  @NonNull
  public final ImageView imgdest;

  @NonNull
  public final ImageView imgperson;

  @NonNull
  public final ImageView imgpick;

  @NonNull
  public final ImageView imgsmallbag;

  @NonNull
  public final ImageView imgwifi;

  @NonNull
  public final LinearLayout layCard;

  @NonNull
  public final LinearLayout lnrCancel;

  /**
   * One of the two RecyclerViews in this layout; the binding holds only the view, and any adapter
   * or layout manager is set by the caller.
   */
  @NonNull
  public final RecyclerView rclyCard;

  @NonNull
  public final RelativeLayout rlRecyclerview;

  @NonNull
  public final RelativeLayout rlsummary;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topHeader;

  @NonNull
  public final TextView txtAddCard;

  @NonNull
  public final TextView txtMoneyfixedprice;

  @NonNull
  public final TextView txtalternate;

  @NonNull
  public final TextView txtdestination;

  @NonNull
  public final TextView txterrorpayment;

  @NonNull
  public final TextView txtfixedprize;

  @NonNull
  public final TextView txtluggage;

  @NonNull
  public final TextView txtpayknowing;

  @NonNull
  public final TextView txtperson;

  @NonNull
  public final TextView txtpick;

  @NonNull
  public final TextView txtpleasefill;

  @NonNull
  public final TextView txtsalooncar;

  @NonNull
  public final TextView txtsmall;

  @NonNull
  public final TextView txtstressfree;

  @NonNull
  public final TextView txtsummary;

  @NonNull
  public final TextView txtweaccept;

  @NonNull
  public final TextView txtwifi;

  /**
   * The second RecyclerView; like rclyCard it gets no adapter from this class.
   */
  @NonNull
  public final RecyclerView viasRecycle;

  @Bindable
  protected PaymentDetailsViewModel mViewModel;

  /**
   * Thirty-nine views follow _localFieldCount in a fixed order; a subclass must pass them in
   * exactly this order, because swapping two views of the same type, such as two TextViews, would
   * still type-check.
   */
  protected ActivityPaymentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCloseApp, Button btnpaystripe,
      CardInputWidget cardInputWidget, LinearLayout confirmpaymentBtn,
      LinearLayout containerToolbar, ImageButton imgbtnbraintree, ImageButton imgbtnstripe,
      ImageView imgcar, ImageView imgcheck, ImageButton imgclose, ImageView imgdest,
      ImageView imgperson, ImageView imgpick, ImageView imgsmallbag, ImageView imgwifi,
      LinearLayout layCard, LinearLayout lnrCancel, RecyclerView rclyCard,
      RelativeLayout rlRecyclerview, RelativeLayout rlsummary, View topHeader, TextView txtAddCard,
      TextView txtMoneyfixedprice, TextView txtalternate, TextView txtdestination,
      TextView txterrorpayment, TextView txtfixedprize, TextView txtluggage,
      TextView txtpayknowing, TextView txtperson, TextView txtpick, TextView txtpleasefill,
      TextView txtsalooncar, TextView txtsmall, TextView txtstressfree, TextView txtsummary,
      TextView txtweaccept, TextView txtwifi, RecyclerView viasRecycle) {
    // The base class receives the root and the number of observable slots before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseApp = btnCloseApp;
    this.btnpaystripe = btnpaystripe;
    this.cardInputWidget = cardInputWidget;
    this.confirmpaymentBtn = confirmpaymentBtn;
    this.containerToolbar = containerToolbar;
    this.imgbtnbraintree = imgbtnbraintree;
    this.imgbtnstripe = imgbtnstripe;
    this.imgcar = imgcar;
    this.imgcheck = imgcheck;
    this.imgclose = imgclose;
    this.imgdest = imgdest;
    this.imgperson = imgperson;
    this.imgpick = imgpick;
    this.imgsmallbag = imgsmallbag;
    this.imgwifi = imgwifi;
    this.layCard = layCard;
    this.lnrCancel = lnrCancel;
    this.rclyCard = rclyCard;
    this.rlRecyclerview = rlRecyclerview;
    this.rlsummary = rlsummary;
    this.topHeader = topHeader;
    this.txtAddCard = txtAddCard;
    this.txtMoneyfixedprice = txtMoneyfixedprice;
    this.txtalternate = txtalternate;
    this.txtdestination = txtdestination;
    this.txterrorpayment = txterrorpayment;
    this.txtfixedprize = txtfixedprize;
    this.txtluggage = txtluggage;
    this.txtpayknowing = txtpayknowing;
    this.txtperson = txtperson;
    this.txtpick = txtpick;
    this.txtpleasefill = txtpleasefill;
    this.txtsalooncar = txtsalooncar;
    this.txtsmall = txtsmall;
    this.txtstressfree = txtstressfree;
    this.txtsummary = txtsummary;
    this.txtweaccept = txtweaccept;
    this.txtwifi = txtwifi;
    this.viasRecycle = viasRecycle;
  }

  /**
   * Each implementation decides whether the model is observed and which views it drives.
   */
  public abstract void setViewModel(@Nullable PaymentDetailsViewModel viewModel);

  @Nullable
  public PaymentDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only to resolve layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentDetailsBinding>inflateInternal(inflater, R.layout.activity_payment_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentDetailsBinding>inflateInternal(inflater, R.layout.activity_payment_details, null, false, component);
  }

  public static ActivityPaymentDetailsBinding bind(@NonNull View view) {
    // For a view already inflated from activity_payment_details; uses the default component, which
    // may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build around the view; the result is cast
    // to this type.
    return (ActivityPaymentDetailsBinding)bind(component, view, R.layout.activity_payment_details);
  }
}
