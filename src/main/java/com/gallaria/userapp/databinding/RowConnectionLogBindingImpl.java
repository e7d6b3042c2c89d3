/*
 * Concrete binding for the connection log row: it finds the four id'd text views in the inflated
 * tree and tracks pending work in a dirty bit mask guarded by the object's monitor. Construction
 * sets the mask and requests a rebind. executeBindings only clears the mask, so no view text is
 * written from the view model here. Bit 0x1 marks a view model field change and bit 0x2 marks a
 * full invalidation.
 */
package com.gallaria.userapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;

public class RowConnectionLogBindingImpl extends RowConnectionLogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
    // the ids take slots 1 to 4 and the array size of 5 covers them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtconnection, 1);
    sViewsWithIds.put(R.id.txtdateerror, 2);
    sViewsWithIds.put(R.id.txtSuccess, 3);
    sViewsWithIds.put(R.id.txtoptionalerror, 4);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public RowConnectionLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RowConnectionLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves observable slot 0 for the view model, which onFieldChange
    // handles. Slots are reordered into the superclass parameter order, e.g. txtSuccess comes from
    // slot 3 and txtconnection from slot 1.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's mapping tag is cleared, and setRootTag then stores this binding on the root view
    // so later lookups from that view find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR, replaces any pending bits with the full-invalidate bit 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, from invalidation or a view model change, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 3 is accepted; any other id returns false so the caller learns the variable
    // does not belong to this layout. A value of another type fails the cast with
    // ClassCastException.
    if (3 == variableId) {
      setViewModel((com.gallaria.userapp.adapterrow.RowChatViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.gallaria.userapp.adapterrow.RowChatViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the view model slot reserved by the constructor's count of 1; any other
    // slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.gallaria.userapp.adapterrow.RowChatViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.gallaria.userapp.adapterrow.RowChatViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      // Field id 0 means all of the model's properties changed; it sets bit 0x1 and returns true
      // so a rebind is scheduled.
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
    synchronized(this) {
      // Pending bits are cleared under the same lock hasPendingBindings takes; nothing in the row
      // is written from here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
