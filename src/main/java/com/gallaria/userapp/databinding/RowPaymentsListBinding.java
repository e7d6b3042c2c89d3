/*
 * Binding base for a payments list row: a download icon, a clickable container and four text
 * views, plus a bindable RowPaymentViewModel. Callers obtain an instance from the inflate
 * overloads, which load row_payments_list through ViewDataBinding.inflateInternal, or from bind on
 * an existing view. They then pass a model to setViewModel so the concrete subclass can fill the
 * texts and click listeners.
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
import com.gallaria.userapp.adapterrow.RowPaymentViewModel;

public abstract class RowPaymentsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLocationOne;

  @NonNull
  public final TextView tvView;

  /**
   * Read back by getViewModel and by the subclass when it binds; it stays null until setViewModel
   * runs, and with null the subclass leaves texts and listeners null.
   */
  @Bindable
  protected RowPaymentViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects it may register; the
   * subclass passes 1, for the view model.
   */
  protected RowPaymentsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDownload, RelativeLayout rlView, TextView tvAmt, TextView tvDate,
      TextView tvLocationOne, TextView tvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDownload = ivDownload;
    this.rlView = rlView;
    this.tvAmt = tvAmt;
    this.tvDate = tvDate;
    this.tvLocationOne = tvLocationOne;
    this.tvView = tvView;
  }

  /**
   * The subclass records the model here and schedules a rebind so the row reflects it.
   */
  public abstract void setViewModel(@Nullable RowPaymentViewModel viewModel);

  @Nullable
  public RowPaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RowPaymentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; attachToRoot decides whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPaymentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowPaymentsListBinding>inflateInternal(inflater, R.layout.row_payments_list, root, attachToRoot, component);
  }

  @NonNull
  public static RowPaymentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPaymentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the row detached and without parent layout parameters.
    return ViewDataBinding.<RowPaymentsListBinding>inflateInternal(inflater, R.layout.row_payments_list, null, false, component);
  }

  public static RowPaymentsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowPaymentsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (RowPaymentsListBinding)bind(component, view, R.layout.row_payments_list);
  }
}
