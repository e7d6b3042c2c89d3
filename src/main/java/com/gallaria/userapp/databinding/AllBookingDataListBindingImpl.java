/*
 * Fills one booking history row from a RowAllBookingHistoryViewModel: status, date, pickup and
 * drop-off text, plus a click listener on lytstatus. setViewModel registers the model in
 * observable slot 0, so a whole-object change arrives through onFieldChange and onChangeViewModel,
 * which set dirty flag 0. A rebind can be requested by setViewModel, by a model change or by
 * invalidateAll, and each one ends in executeBindings. That method takes and clears the flags
 * under the lock, then reads the model once. A null model or a null booking leaves the matching
 * values null, so those views are cleared.
 */
package com.gallaria.userapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.BR;
import com.gallaria.userapp.R;

/**
 * Binds one booking history row: status label, date, pickup and drop-off addresses from the row's
 * view model, and the view model's onClick() listener on lytstatus.
 * <p>Layout: the root is tagged {@code layout/all_booking_data_list_0}; the other views are found by
 * their ids (no {@code binding_N} tags).
 */
public class AllBookingDataListBindingImpl extends AllBookingDataListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 take lytstatus, txtdate, txtdrop, txtpick and txtstatus; slot 0 is the
        // root, giving the six slots passed to mapBindings.
        sViewsWithIds.put(R.id.lytstatus, 1);
        sViewsWithIds.put(R.id.txtdate, 2);
        sViewsWithIds.put(R.id.txtdrop, 3);
        sViewsWithIds.put(R.id.txtpick, 4);
        sViewsWithIds.put(R.id.txtstatus, 5);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public AllBookingDataListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AllBookingDataListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single slot used by updateRegistration(0, ...) in setViewModel.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 1, so the first pass writes every view even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((com.gallaria.userapp.adapterrow.RowAllBookingHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.adapterrow.RowAllBookingHistoryViewModel ViewModel) {
        // Registering in slot 0 first means later notifyChange calls on the new model reach
        // onFieldChange; a different model previously held in that slot stops being observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, then asks for a
        // pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gallaria.userapp.adapterrow.RowAllBookingHistoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.adapterrow.RowAllBookingHistoryViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags raised during the pass stay set for
            // the next one rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass sees one model even if setViewModel runs
        // meanwhile.
        com.gallaria.userapp.adapterrow.RowAllBookingHistoryViewModel viewModel = mViewModel;
        View.OnClickListener viewModelOnClick = null;
        java.lang.String viewModelStatusBookingSet = null;
        java.lang.String viewModelDate = null;
        java.lang.String viewModelShowallbookingPickUpAddress = null;
        java.lang.String viewModelShowallbookingDestinationAddress = null;

        // 0x3 covers flag 0 (model changed) and flag 1 (invalidateAll). For example, after
        // setViewModel alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so every view is
        // rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.onClick()
                viewModelOnClick = viewModel.onClick();
                viewModelStatusBookingSet = viewModel.getStatusBookingSet();
                viewModelDate = viewModel.getDate();
                com.gallaria.userapp.retrofit.api_response.booking_list_all.BookingsItem viewModelShowallbooking = viewModel.getShowallbooking();
                // Without a booking item both addresses stay null, while status and date still
                // come from the model.
                if (viewModelShowallbooking != null) {
                    viewModelShowallbookingPickUpAddress = viewModelShowallbooking.getPickUpAddress();
                    viewModelShowallbookingDestinationAddress = viewModelShowallbooking.getDestinationAddress();
                }
            }

            // These run outside the null checks, so a null model removes the listener and blanks
            // all four texts.
            this.lytstatus.setOnClickListener(viewModelOnClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtdate, viewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtdrop, viewModelShowallbookingDestinationAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtpick, viewModelShowallbookingPickUpAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtstatus, viewModelStatusBookingSet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
