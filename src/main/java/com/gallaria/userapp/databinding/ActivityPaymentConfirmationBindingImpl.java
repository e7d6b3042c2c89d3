/*
 * Binds the payment confirmation screen: it finds twelve views, keeps them in the superclass
 * fields, and wires one click listener taken from the view model. setViewModel registers the model
 * in observable slot 0, raises bit 0x1 and requests a rebind. A whole-object change reported
 * through onFieldChange raises the same bit. When 0x1 or the invalidateAll bit 0x2 is set,
 * executeBindings asks the view model for its listener and sets it on rlViewList.
 */
package com.gallaria.userapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.BR;
import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.payment_confirmation.PaymentConfirmationViewModel;

public class ActivityPaymentConfirmationBindingImpl extends ActivityPaymentConfirmationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 2 to 11; slot 0 is the root and slot 1 is rlViewList, both
    // found by tag and cleared in the constructor.
    sViewsWithIds.put(R.id.lnrTitle, 2);
    sViewsWithIds.put(R.id.backArrow, 3);
    sViewsWithIds.put(R.id.toolbarTitle, 4);
    sViewsWithIds.put(R.id.imgreen, 5);
    sViewsWithIds.put(R.id.bookingtext, 6);
    sViewsWithIds.put(R.id.bookingid, 7);
    sViewsWithIds.put(R.id.rlwas, 8);
    sViewsWithIds.put(R.id.txtsuccesful, 9);
    sViewsWithIds.put(R.id.dfdfd, 10);
    sViewsWithIds.put(R.id.confirm, 11);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityPaymentConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 slots cover indexes 0 to 11 read by the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityPaymentConfirmationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must follow the superclass constructor's parameter order; the slot numbers come
    // from sViewsWithIds.
    super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
    );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rlViewList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (3 == variableId) {
      setViewModel((PaymentConfirmationViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PaymentConfirmationViewModel ViewModel) {
    // Registering in slot 0 routes the model's change events to onFieldChange; passing null drops
    // the earlier registration.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // 3 is the same id setVariable accepts for the view model.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((PaymentConfirmationViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(PaymentConfirmationViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
    com.gallaria.userapp.activity.payment_confirmation.PaymentConfirmationViewModel viewModel = mViewModel;

    // 0x3 covers 0x1 (view model set or changed) and 0x2 (invalidateAll); after setViewModel,
    // dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so onClick() is read again.
    if ((dirtyFlags & 0x3L) != 0) {


      // With no view model the listener stays null, and setting null below removes any earlier
      // listener from rlViewList.
      if (viewModel != null) {
        // read viewModel.onClick()
        viewModelOnClickAndroidViewViewOnClickListener = viewModel.onClick();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.rlViewList.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
    }
  }
}
