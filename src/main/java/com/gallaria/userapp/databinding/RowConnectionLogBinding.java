/*
 * Holds typed references to the four text views of the row_connection_log layout and a bindable
 * RowChatViewModel, and offers static factories that either inflate that layout or wrap a view
 * already inflated from it. Every factory funnels into ViewDataBinding's inflateInternal or bind
 * with the layout id, so the data binding runtime picks and builds the concrete subclass.
 * Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;
import com.gallaria.userapp.adapterrow.RowChatViewModel;

public abstract class RowConnectionLogBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtSuccess;

  @NonNull
  public final TextView txtconnection;

  @NonNull
  public final TextView txtdateerror;

  @NonNull
  public final TextView txtoptionalerror;

  /**
   * Protected so the concrete subclass's setter can assign it; getViewModel reads it back and
   * returns null until a model is set.
   */
  @Bindable
  protected RowChatViewModel mViewModel;

  protected RowConnectionLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtSuccess, TextView txtconnection, TextView txtdateerror,
      TextView txtoptionalerror) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtSuccess = txtSuccess;
    this.txtconnection = txtconnection;
    this.txtdateerror = txtdateerror;
    this.txtoptionalerror = txtoptionalerror;
  }

  /**
   * The concrete subclass implements this and decides whether setting the model schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable RowChatViewModel viewModel);

  @Nullable
  public RowChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RowConnectionLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated row is added
    // to it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowConnectionLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowConnectionLogBinding>inflateInternal(inflater, R.layout.row_connection_log, root, attachToRoot, component);
  }

  @NonNull
  public static RowConnectionLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowConnectionLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the row detached and without parent layout parameters; the
    // caller adds its root view.
    return ViewDataBinding.<RowConnectionLogBinding>inflateInternal(inflater, R.layout.row_connection_log, null, false, component);
  }

  public static RowConnectionLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowConnectionLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding for the given
    // layout id.
    return (RowConnectionLogBinding)bind(component, view, R.layout.row_connection_log);
  }
}
