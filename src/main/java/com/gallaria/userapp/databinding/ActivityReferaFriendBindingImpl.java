/*
 * Connects the refer-a-friend layout to its callback: the constructor finds the root and seven
 * views by id, creates six numbered click listeners and calls invalidateAll, which sets flag 0x4
 * and requests a rebind. The first executeBindings sees 0x4 and attaches the listeners; each click
 * returns through _internalCallbackOnClick with its number and is dispatched to the matching
 * ReferAndEarnCallBack method. Setting the callback later only marks flag 0x2, which no binding
 * step reads. mDirtyFlags is shared by setters and the binding pass and is read and written under
 * the object's lock.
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
 * Binds activity_refera_friend. Each button gets a listener that calls its ReferAndEarnCallBack
 * method on the callback set at click time; the view model is only stored.
 * <p>Layout: the root is tagged {@code layout/activity_refera_friend_0}; the other views are found by
 * their ids (no {@code binding_N} tags).
 */
public class ActivityReferaFriendBindingImpl extends ActivityReferaFriendBinding implements com.gallaria.userapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the bindings array, slot 0 being the root; the views are keyed
        // by btn ids but land in fields named otherwise, in order 1 imgEmailShare, 2 imgFbShare, 3
        // imgMessage, 4 imgShare, 5 topHeader, 6 tvApply, 7 tvConvert.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnEmailShare, 1);
        sViewsWithIds.put(R.id.btnFbShare, 2);
        sViewsWithIds.put(R.id.btnMessage, 3);
        sViewsWithIds.put(R.id.btnShare, 4);
        sViewsWithIds.put(R.id.topHeader, 5);
        sViewsWithIds.put(R.id.btnApply, 6);
        sViewsWithIds.put(R.id.btnConvert, 7);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Listeners 1 to 6 go to tvApply, tvConvert, imgFbShare, imgMessage, imgEmailShare and
     * imgShare; the number each was built with selects the callback method.
     */
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final View.OnClickListener mCallback6;

    public ActivityReferaFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReferaFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 is the view model, the case handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the layout tag used for the lookup; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 6);
        // Schedules the first pass, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any earlier flags with 0x4, the only flag
                // executeBindings acts on.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, since both the initial all-ones value
            // and 0x4 are nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value of the wrong type for callback or viewModel throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.callback == variableId) {
            setCallback((com.gallaria.userapp.activity.referafriend.ReferAndEarnCallBack) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.gallaria.userapp.activity.referafriend.ReferAndEarnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.gallaria.userapp.activity.referafriend.ReferAndEarnCallBack Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // executeBindings tests only 0x4, so for flags 0x2 the test gives 0x2 & 0x4 = 0 and
            // the pass attaches nothing, only clearing the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.activity.referafriend.ReferAndEarnViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gallaria.userapp.activity.referafriend.ReferAndEarnViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.activity.referafriend.ReferAndEarnViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0x1 and reports true; a change to one
        // property returns false.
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
            // Copying and clearing under the lock means a setter running during the pass records
            // its flag for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners read the callback at click time, so they are attached once.
            this.tvApply.setOnClickListener(mCallback1);
            this.tvConvert.setOnClickListener(mCallback2);
            this.imgFbShare.setOnClickListener(mCallback3);
            this.imgMessage.setOnClickListener(mCallback4);
            this.imgEmailShare.setOnClickListener(mCallback5);
            this.imgShare.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gallaria.userapp.activity.referafriend.ReferAndEarnCallBack callback = mCallback;
        // A click before any callback is set, or after it is set to null, does nothing.
        if (callback == null) {
            return;
        }
        // sourceId is the number given when the listener was created; a number outside 1 to 6
        // makes no call.
        switch(sourceId) {
            case 1: {
                callback.onClickApply();
                break;
            }
            case 2: {
                callback.onClickConvert();
                break;
            }
            case 3: {
                callback.onClickFBshare();
                break;
            }
            case 4: {
                callback.onClickMessage();
                break;
            }
            case 5: {
                callback.onClickEmailshare();
                break;
            }
            case 6: {
                callback.onClickshare();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}
