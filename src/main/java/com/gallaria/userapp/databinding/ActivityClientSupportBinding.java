/*
 * Declares the view handles and the view-model slot for the client-support ticket layout, with
 * static methods that inflate R.layout.activity_client_support, or attach to an existing view of
 * it, and return the binding. The constructor only stores the views that a concrete subclass
 * finds, and that subclass also implements setViewModel. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.clientsupport.newticket.ClientSupportViewModel;

public abstract class ActivityClientSupportBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCreateTkt;

  @NonNull
  public final LinearLayout containerToolbar;

  @NonNull
  public final EditText etBookingId;

  @NonNull
  public final EditText etDetail;

  @NonNull
  public final View topHeader;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvstatus;

  @NonNull
  public final View viewspinner;

  /**
   * Read through getViewModel; null until the subclass's setViewModel stores one.
   */
  @Bindable
  protected ClientSupportViewModel mViewModel;

  /**
   * The view arguments must follow this order; _localFieldCount goes to the base class as the
   * number of observable slots.
   */
  protected ActivityClientSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonCreateTkt, LinearLayout containerToolbar,
      EditText etBookingId, EditText etDetail, View topHeader, TextView tvDepartment,
      TextView tvstatus, View viewspinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCreateTkt = buttonCreateTkt;
    this.containerToolbar = containerToolbar;
    this.etBookingId = etBookingId;
    this.etDetail = etDetail;
    this.topHeader = topHeader;
    this.tvDepartment = tvDepartment;
    this.tvstatus = tvstatus;
    this.viewspinner = viewspinner;
  }

  public abstract void setViewModel(@Nullable ClientSupportViewModel viewModel);

  @Nullable
  public ClientSupportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityClientSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClientSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClientSupportBinding>inflateInternal(inflater, R.layout.activity_client_support, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClientSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClientSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so no parent layout parameters apply.
    return ViewDataBinding.<ActivityClientSupportBinding>inflateInternal(inflater, R.layout.activity_client_support, null, false, component);
  }

  public static ActivityClientSupportBinding bind(@NonNull View view) {
    // Binds a view of this layout that already exists, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClientSupportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityClientSupportBinding)bind(component, view, R.layout.activity_client_support);
  }
}
