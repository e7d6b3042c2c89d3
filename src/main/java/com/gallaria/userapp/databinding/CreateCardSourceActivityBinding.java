/*
 * Exposes the views of the create_card_source_activity layout as final typed fields and offers
 * static factories that either inflate that layout or attach to an already inflated view. Each
 * overload without a component argument forwards to its deprecated twin with the default
 * component. Those twins reach the base class with the create_card_source_activity layout id.
 */
package com.gallaria.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.userapp.R;

public abstract class CreateCardSourceActivityBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Button createButton;

  @NonNull
  public final TextView paymentFormTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes in the views it located, and this order must match its call, because the
   * Button, TextView and other parameters are matched only by position.
   */
  protected CreateCardSourceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, Button createButton, TextView paymentFormTitle,
      ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.createButton = createButton;
    this.paymentFormTitle = paymentFormTitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CreateCardSourceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateCardSourceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Giving root with attachToRoot false lets the inflater apply root's layout params while
    // leaving the view unattached.
    return ViewDataBinding.<CreateCardSourceActivityBinding>inflateInternal(inflater, R.layout.create_card_source_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CreateCardSourceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateCardSourceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the returned root is detached, and its layout_ attributes take effect
    // only once it is added to a container.
    return ViewDataBinding.<CreateCardSourceActivityBinding>inflateInternal(inflater, R.layout.create_card_source_activity, null, false, component);
  }

  public static CreateCardSourceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateCardSourceActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from create_card_source_activity, and the layout id tells the
    // base class which binding to build.
    return (CreateCardSourceActivityBinding)bind(component, view, R.layout.create_card_source_activity);
  }
}
