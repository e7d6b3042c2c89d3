/*
 * Wraps the single text view of the row_search_address layout so callers reach it as text1. Static
 * inflate overloads load that layout through ViewDataBinding.inflateInternal, and bind attaches to
 * a view already inflated from it; overloads without a component use DataBindingUtil's default
 * component.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;

public abstract class RowSearchAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView text1;

  /**
   * Invoked by the concrete subclass with the view it found by id; no variables and no observed
   * fields exist here.
   */
  protected RowSearchAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
  }

  @NonNull
  public static RowSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters; attachToRoot chooses whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowSearchAddressBinding>inflateInternal(inflater, R.layout.row_search_address, root, attachToRoot, component);
  }

  @NonNull
  public static RowSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned row is detached, and the caller adds its root view.
    return ViewDataBinding.<RowSearchAddressBinding>inflateInternal(inflater, R.layout.row_search_address, null, false, component);
  }

  public static RowSearchAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSearchAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, hence the cast.
    return (RowSearchAddressBinding)bind(component, view, R.layout.row_search_address);
  }
}
