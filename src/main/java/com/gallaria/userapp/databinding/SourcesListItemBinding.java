/*
 * Holds four text views of the sources_list_item layout: redirect status, source id, source type
 * and status. The static factories load that layout through ViewDataBinding.inflateInternal or
 * wrap an existing view with bind, each returning this abstract type with a concrete subclass
 * chosen by the data binding runtime. Overloads without a component pass DataBindingUtil's default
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

public abstract class SourcesListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView redirectStatus;

  @NonNull
  public final TextView sourceId;

  @NonNull
  public final TextView sourceType;

  @NonNull
  public final TextView status;

  /**
   * Only the concrete subclass calls this, passing views it looked up by id; the references never
   * change afterwards.
   */
  protected SourcesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView redirectStatus, TextView sourceId, TextView sourceType, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redirectStatus = redirectStatus;
    this.sourceId = sourceId;
    this.sourceType = sourceType;
    this.status = status;
  }

  @NonNull
  public static SourcesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout parameters; attachToRoot decides whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SourcesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SourcesListItemBinding>inflateInternal(inflater, R.layout.sources_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SourcesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SourcesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and not attached: the caller adds the returned root view itself.
    return ViewDataBinding.<SourcesListItemBinding>inflateInternal(inflater, R.layout.sources_list_item, null, false, component);
  }

  public static SourcesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SourcesListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (SourcesListItemBinding)bind(component, view, R.layout.sources_list_item);
  }
}
