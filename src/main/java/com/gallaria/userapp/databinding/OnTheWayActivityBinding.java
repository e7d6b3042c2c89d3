/*
 * Declares the binding type for the on_the_way_activity layout. It holds a final reference to each
 * view of interest plus the bound OnTheWayViewModel, and offers static inflate and bind factories
 * that return a concrete instance. The constructor only stores the views it is handed; which view
 * lands in which field is decided by the subclass that maps the inflated tree. Callers get an
 * instance from inflate or bind, then pass a view model to setViewModel.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.call_in_progress.OnTheWayViewModel;

/**
 * Abstract because setViewModel and the bind logic live in the subclass. The fields are public so
 * callers reach views directly, such as tvPassengerName, in place of findViewById.
 */
public abstract class OnTheWayActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout InactiveCall;

  @NonNull
  public final LinearLayout containerToolbar;

  @NonNull
  public final ImageView imgActiveMike;

  @NonNull
  public final ImageView imgActiveSpeaker;

  @NonNull
  public final ImageView imgMike;

  @NonNull
  public final RelativeLayout imgMutePhone;

  @NonNull
  public final ImageView imgSpeaker;

  @NonNull
  public final RelativeLayout imgSpeakerRelay;

  @NonNull
  public final RelativeLayout linEndConversation;

  @NonNull
  public final LinearLayout llActiveCall;

  /**
   * topHeader and view are typed only as View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View topHeader;

  @NonNull
  public final TextView tvLeadPassenger;

  @NonNull
  public final TextView tvLocationOne;

  @NonNull
  public final TextView tvLocationThree;

  @NonNull
  public final TextView tvPassengerName;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView txtActiveMike;

  @NonNull
  public final TextView txtActiveSpeaker;

  @NonNull
  public final TextView txtBookingKEy;

  @NonNull
  public final TextView txtCallDuration;

  @NonNull
  public final TextView txtConversationOption;

  @NonNull
  public final TextView txtMike;

  @NonNull
  public final TextView txtMoneyfixedprice;

  @NonNull
  public final TextView txtSpeaker;

  @NonNull
  public final View view;

  @NonNull
  public final TextView yvBookingKey;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * view model is set.
   */
  @Bindable
  protected OnTheWayViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observable registrations. The
   * view arguments are stored exactly as passed, with no checks.
   */
  protected OnTheWayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout InactiveCall, LinearLayout containerToolbar, ImageView imgActiveMike,
      ImageView imgActiveSpeaker, ImageView imgMike, RelativeLayout imgMutePhone,
      ImageView imgSpeaker, RelativeLayout imgSpeakerRelay, RelativeLayout linEndConversation,
      LinearLayout llActiveCall, View topHeader, TextView tvLeadPassenger, TextView tvLocationOne,
      TextView tvLocationThree, TextView tvPassengerName, TextView tvWifi, TextView txtActiveMike,
      TextView txtActiveSpeaker, TextView txtBookingKEy, TextView txtCallDuration,
      TextView txtConversationOption, TextView txtMike, TextView txtMoneyfixedprice,
      TextView txtSpeaker, View view, TextView yvBookingKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.InactiveCall = InactiveCall;
    this.containerToolbar = containerToolbar;
    this.imgActiveMike = imgActiveMike;
    this.imgActiveSpeaker = imgActiveSpeaker;
    this.imgMike = imgMike;
    this.imgMutePhone = imgMutePhone;
    this.imgSpeaker = imgSpeaker;
    this.imgSpeakerRelay = imgSpeakerRelay;
    this.linEndConversation = linEndConversation;
    this.llActiveCall = llActiveCall;
    this.topHeader = topHeader;
    this.tvLeadPassenger = tvLeadPassenger;
    this.tvLocationOne = tvLocationOne;
    this.tvLocationThree = tvLocationThree;
    this.tvPassengerName = tvPassengerName;
    this.tvWifi = tvWifi;
    this.txtActiveMike = txtActiveMike;
    this.txtActiveSpeaker = txtActiveSpeaker;
    this.txtBookingKEy = txtBookingKEy;
    this.txtCallDuration = txtCallDuration;
    this.txtConversationOption = txtConversationOption;
    this.txtMike = txtMike;
    this.txtMoneyfixedprice = txtMoneyfixedprice;
    this.txtSpeaker = txtSpeaker;
    this.view = view;
    this.yvBookingKey = yvBookingKey;
  }

  /**
   * Implemented by the subclass, which decides whether setting a view model registers it or
   * triggers a rebind.
   */
  public abstract void setViewModel(@Nullable OnTheWayViewModel viewModel);

  @Nullable
  public OnTheWayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot true, the
   * inflated layout is added to root.
   */
  @NonNull
  public static OnTheWayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. inflateInternal inflates R.layout.on_the_way_activity under root
   * and returns the binding created for it.
   */
  @NonNull
  @Deprecated
  public static OnTheWayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnTheWayActivityBinding>inflateInternal(inflater, R.layout.on_the_way_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and no parent's layout params are
   * applied.
   */
  @NonNull
  public static OnTheWayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnTheWayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnTheWayActivityBinding>inflateInternal(inflater, R.layout.on_the_way_activity, null, false, component);
  }

  /**
   * Binds an already-inflated on_the_way_activity root view instead of inflating a new one.
   */
  public static OnTheWayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnTheWayActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is created, and the cast expects the view to be the
    // root of on_the_way_activity.
    return (OnTheWayActivityBinding)bind(component, view, R.layout.on_the_way_activity);
  }
}
