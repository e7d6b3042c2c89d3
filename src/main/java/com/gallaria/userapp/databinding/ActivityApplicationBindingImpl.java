/*
 * Keeps the click listener of three rows in step with the view model through a two-bit dirty mask.
 * setViewModel and whole-object change notices set bit 0, invalidateAll sets bit 1, and each of
 * them asks for a rebind. executeBindings then takes and clears the mask under the lock; if either
 * bit was set, it reads OnClick() again and puts the result on all three rows.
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
 * Binds activity_application. The view model's OnClick() listener goes on the credit,
 * forceappref and lnrreport rows, and is read again whenever the view model notifies a change.
 * <p>Layout: the root is tagged {@code layout/activity_application_0}; the other views are found by
 * their ids (no {@code binding_N} tags).
 */
public class ActivityApplicationBindingImpl extends ActivityApplicationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view with an id its slot in the bindings array. Slot 0 is the root, so
        // mapBindings needs 5 slots, and the super call reads slots 1 to 4 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.credit, 1);
        sViewsWithIds.put(R.id.forceappref, 2);
        sViewsWithIds.put(R.id.lnrreport, 3);
        sViewsWithIds.put(R.id.topHeader, 4);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityApplicationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityApplicationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects: the view model, at local field 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's layout tag now that mapBindings has read it; setRootTag then links the
        // root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it: a pending 0x1 becomes 0x2, which
                // still passes the 0x3 test in executeBindings.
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
            setViewModel((com.gallaria.userapp.activity.application.ApplicationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.activity.application.ApplicationViewModel ViewModel) {
        // Registers a listener on the view model as local field 0, so its change notices reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gallaria.userapp.activity.application.ApplicationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.activity.application.ApplicationViewModel ViewModel, int fieldId) {
        // Only a whole-object notice (BR._all, 0) marks the listener dirty; a notice for a single
        // property id returns false and changes nothing.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gallaria.userapp.activity.application.ApplicationViewModel viewModel = mViewModel;
        View.OnClickListener viewModelOnClick = null;

        // 0x3 covers both bits. For example, after setViewModel the mask is 0x1, so the listener
        // is read again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.OnClick()
                viewModelOnClick = viewModel.OnClick();
            }

            // With a null view model each row gets a null listener, which clears any listener set
            // before.
            this.credit.setOnClickListener(viewModelOnClick);
            this.forceappref.setOnClickListener(viewModelOnClick);
            this.lnrreport.setOnClickListener(viewModelOnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
