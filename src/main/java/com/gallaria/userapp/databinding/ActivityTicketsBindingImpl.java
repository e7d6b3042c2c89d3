/*
 * Connects the tickets screen layout to a TicketsViewModel that no view in the layout reads, and
 * exposes the header through topHeader. The public constructor has mapBindings collect the root
 * and topHeader into a two-slot array. The private constructor then hands slot 1 to the base
 * class, clears the root tag and schedules a first pass. Pending work is kept as bits in
 * mDirtyFlags, read and written under the instance lock, and executeBindings just clears them.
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
 * Binds activity_tickets. The view model is only stored.
 * <p>Layout: the root is tagged {@code layout/activity_tickets_0}; the other views are found by
 * their ids (no {@code binding_N} tags).
 */
public class ActivityTicketsBindingImpl extends ActivityTicketsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // topHeader fills slot 1 and the root fills slot 0, which is why mapBindings is asked for
        // two slots.
        sViewsWithIds.put(R.id.topHeader, 1);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityTicketsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityTicketsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, index 0, which onFieldChange maps to
        // the view model.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Drops the layout/activity_tickets_0 tag once mapBindings has used it to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier flag is replaced by flag 1 alone;
                // hasPendingBindings stays true until a pass runs.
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
            setViewModel((com.gallaria.userapp.activity.clientsupport.tickets.TicketsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.activity.clientsupport.tickets.TicketsViewModel ViewModel) {
        // Only keeps the reference: no observer is registered, no flag is set and no rebind is
        // requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gallaria.userapp.activity.clientsupport.tickets.TicketsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.activity.clientsupport.tickets.TicketsViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0 and reports the change as handled; any
        // single-property id returns false.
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
        synchronized(this) {
            // Nothing in this layout is bound to an expression, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
