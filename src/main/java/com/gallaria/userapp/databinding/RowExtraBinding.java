/*
 * Exposes a check box, a container and two text views from the row_extra layout as public final
 * fields, with no view model variable. Static inflate overloads create the row through
 * ViewDataBinding.inflateInternal with that layout id, and bind overloads wrap a view already
 * inflated from it. Overloads without a component argument forward DataBindingUtil's default
 * component.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;

public abstract class RowExtraBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbFlight;

  @NonNull
  public final TextView chargeTv;

  @NonNull
  public final LinearLayout lnr1;

  @NonNull
  public final TextView name;

  /**
   * Called by the concrete subclass, which passes views it looked up by id; each reference stays
   * fixed for the life of the binding.
   */
  protected RowExtraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbFlight, TextView chargeTv, LinearLayout lnr1, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFlight = cbFlight;
    this.chargeTv = chargeTv;
    this.lnr1 = lnr1;
    this.name = name;
  }

  @NonNull
  public static RowExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters even when attachToRoot is false; with true the row is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowExtraBinding>inflateInternal(inflater, R.layout.row_extra, root, attachToRoot, component);
  }

  @NonNull
  public static RowExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row gets no parent layout parameters and is left
    // detached.
    return ViewDataBinding.<RowExtraBinding>inflateInternal(inflater, R.layout.row_extra, null, false, component);
  }

  public static RowExtraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowExtraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding for the layout id.
    return (RowExtraBinding)bind(component, view, R.layout.row_extra);
  }
}
