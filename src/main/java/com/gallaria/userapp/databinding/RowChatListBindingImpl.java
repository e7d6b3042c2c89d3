/*
 * Concrete binding for row_chat_list. It maps the root and the rlChatL view, then schedules a
 * first pass. setViewModel observes the new model, marks it dirty and requests a rebind.
 * executeBindings then reads the model's onClick() and puts that listener on rlChatL. Dirty state
 * is one long under synchronized(this): bit 0x1 is the view model and 0x2 is a full invalidation.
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
 * Binds row_chat_list: the view model's onClick() listener goes on rlChatL.
 * <p>Layout: the root is tagged {@code layout/row_chat_list_0}; the other views are found by
 * their ids (no {@code binding_N} tags).
 */
public class RowChatListBindingImpl extends RowChatListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rlChatL is found by id and stored at index 1, after the root at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlChatL, 1);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public RowChatListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots are needed: the root at index 0 and rlChatL at index 1 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields (only the view model, in slot 0). bindings[1] is
        // rlChatL.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the layout tag that mapBindings matched on before setRootTag stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, replacing any earlier bits.
                // executeBindings' 0x3 mask still covers it, so the click listener is set again.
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
        // Only BR.viewModel is accepted. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.gallaria.userapp.adapterrow.RowChatListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.adapterrow.RowChatListViewModel ViewModel) {
        // Registers the new model in slot 0 in place of the old one, so its change notifications
        // come back through onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several changes before the next
        // frame give one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the view model registered in setViewModel.
                return onChangeViewModel((com.gallaria.userapp.adapterrow.RowChatListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.adapterrow.RowChatListViewModel ViewModel, int fieldId) {
        // Only a notification for all properties sets the bit. A single named property returns
        // false and marks nothing dirty.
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
            // The bits are copied and cleared under the lock. A change that arrives during the
            // pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses the same model even if setViewModel runs meanwhile.
        com.gallaria.userapp.adapterrow.RowChatListViewModel viewModel = mViewModel;
        View.OnClickListener viewModelOnClick = null;

        // 0x3 covers a new view model (0x1) and a full invalidation (0x2). Example: right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the listener is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the listener stays null.
            if (viewModel != null) {
                // read viewModel.onClick()
                viewModelOnClick = viewModel.onClick();
            }

            // Passing null here clears any listener set by an earlier pass.
            this.rlChatL.setOnClickListener(viewModelOnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
