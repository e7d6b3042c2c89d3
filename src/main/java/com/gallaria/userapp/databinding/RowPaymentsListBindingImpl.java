/*
 * Fills a payments row from a RowPaymentViewModel: setViewModel registers the model as observable
 * slot 0, sets dirty bit 0x1 and requests a rebind, and executeBindings later copies the amount,
 * date and pickup address into the text views and puts one click listener on three views. Change
 * notices the model sends with field id 0 set the same bit through onFieldChange, while
 * invalidateAll sets bit 0x2; either bit causes a full rebind. The mask is read and cleared under
 * the object's monitor, so a bit set by another thread during that step is not lost.
 */
package com.gallaria.userapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RowPaymentsListBindingImpl extends RowPaymentsListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id table, mapBindings places views by their binding tags; seven slots cover the root
    // and the six views.
    sViewsWithIds = null;
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public RowPaymentsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private RowPaymentsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map to superclass parameters out of order: ivDownload is slot 4, rlView slot 1, tvAmt
    // slot 3, tvDate slot 2, tvLocationOne slot 6, tvView slot 5.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    // Mapping tags are cleared once the views are found so they do not remain as ordinary view
    // tags.
    this.ivDownload.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rlView.setTag(null);
    this.tvAmt.setTag(null);
    this.tvDate.setTag(null);
    this.tvLocationOne.setTag(null);
    this.tvView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-invalidate bit 0x2 replaces any pending bits.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 3 is handled; its value must be a RowPaymentViewModel or the cast throws, and any
    // other id returns false.
    if (3 == variableId) {
      setViewModel((com.gallaria.userapp.adapterrow.RowPaymentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.gallaria.userapp.adapterrow.RowPaymentViewModel ViewModel) {
    // Registration comes first so change notices from the new model reach onFieldChange; it
    // replaces whatever was observed in slot 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners of this binding that property 3, the view model, changed, then schedules
    // executeBindings.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only slot 0 is registered, so this cast applies to the current view model.
        return onChangeViewModel((com.gallaria.userapp.adapterrow.RowPaymentViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.gallaria.userapp.adapterrow.RowPaymentViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      // Field id 0 signals that all of the model's properties changed; any other id returns false
      // and causes no rebind.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen together so a change arriving while binding sets a fresh bit and
      // causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelPaymentsItemBookingPickUpAddress = null;
    com.gallaria.userapp.adapterrow.RowPaymentViewModel viewModel = mViewModel;
    java.lang.String viewModelAmount = null;
    com.gallaria.userapp.retrofit.api_response.payment_list_api_response.PaymentsItem viewModelPaymentsItem = null;
    java.lang.String viewModelDate = null;
    View.OnClickListener viewModelOnClick = null;

    // Mask 0x3 covers both the model-change bit and the full-invalidate bit, e.g. a value of 0x2
    // from invalidateAll still reads the model.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves every value null, so the row's texts and click listeners are
        // cleared.
        if (viewModel != null) {
          // read viewModel.paymentsItem
          viewModelPaymentsItem = viewModel.getPaymentsItem();
          // read viewModel.amount
          viewModelAmount = viewModel.getAmount();
          // read viewModel.date
          viewModelDate = viewModel.getDate();
          // read viewModel.onClick()
          viewModelOnClick = viewModel.onClick();
        }


        // Each level is null-checked, so a missing payment item or booking yields a null pickup
        // address instead of an exception.
        if (viewModelPaymentsItem != null) {
          // read viewModel.paymentsItem.booking
          com.gallaria.userapp.retrofit.api_response.payment_list_api_response.Booking viewModelPaymentsItemBooking = viewModelPaymentsItem.getBooking();


          if (viewModelPaymentsItemBooking != null) {
            // read viewModel.paymentsItem.booking.pickUpAddress
            viewModelPaymentsItemBookingPickUpAddress = viewModelPaymentsItemBooking.getPickUpAddress();
          }
        }
    }
    // Either bit rewrites all six views; there is no update of a single property.
    if ((dirtyFlags & 0x3L) != 0) {

      // The one listener from viewModel.onClick() serves the download icon, the container and
      // tvView alike.
      this.ivDownload.setOnClickListener(viewModelOnClick);
      this.rlView.setOnClickListener(viewModelOnClick);
      // TextViewBindingAdapter.setText skips the write when the text is unchanged, which avoids
      // needless layout passes on repeated rebinds.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmt, viewModelAmount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationOne, viewModelPaymentsItemBookingPickUpAddress);
      this.tvView.setOnClickListener(viewModelOnClick);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
