/*
 * Connects the registration layout to its callBack: the constructor finds the root and four views
 * by id, creates four numbered click listeners, and invalidateAll sets flag 0x4 and requests a
 * rebind. The first executeBindings sees 0x4 and attaches the listeners; each click returns
 * through _internalCallbackOnClick with its number and calls the matching RegisterCallBack method.
 * A later setCallBack marks flag 0x2, which no binding step reads. mDirtyFlags is read and written
 * under the object's lock by setters and the binding pass.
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
 * Binds activity_register. The register, Google, close and login views get listeners that call
 * RegisterCallBack on the callBack set at click time; the view model is only stored.
 * <p>Layout: the root is tagged {@code layout/activity_register_0}; the other views are found by
 * their ids (no {@code binding_N} tags).
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements com.gallaria.userapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the bindings array after the root at 0: 1 btnCloseApp, 2 btnLogin, 3
        // btnRegister into registerBtn, 4 btnGoogle into registerWithGoogle.
        sViewsWithIds.put(R.id.btnCloseApp, 1);
        sViewsWithIds.put(R.id.btnLogin, 2);
        sViewsWithIds.put(R.id.btnRegister, 3);
        sViewsWithIds.put(R.id.btnGoogle, 4);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Listeners 1 to 4 go to registerBtn, registerWithGoogle, btnCloseApp and btnLogin, and their
     * numbers choose onClickRegister, onClickGoogle, onClickCloseApp and onClickLogin.
     */
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 is the view model.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the lookup tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x4, the only flag the binding pass acts on.
                mDirtyFlags = 0x4L;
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
        // Matches BR.callBack with a capital B; an id that is neither it nor BR.viewModel returns
        // false.
        boolean variableSet = true;
        if (BR.callBack == variableId) {
            setCallBack((com.gallaria.userapp.activity.register.RegisterCallBack) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.gallaria.userapp.activity.register.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallBack(@Nullable com.gallaria.userapp.activity.register.RegisterCallBack CallBack) {
        this.mCallBack = CallBack;
        synchronized(this) {
            // For flags 0x2 the pass computes 0x2 & 0x4 = 0, so nothing is reattached and the
            // flags are just cleared.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callBack);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.activity.register.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gallaria.userapp.activity.register.RegisterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.activity.register.RegisterViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1 and returns true.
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
            // Copy-and-clear under the lock keeps a flag set during the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners read the callBack at click time, so they are attached once.
            this.registerBtn.setOnClickListener(mCallback1);
            this.registerWithGoogle.setOnClickListener(mCallback2);
            this.btnCloseApp.setOnClickListener(mCallback3);
            this.btnLogin.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gallaria.userapp.activity.register.RegisterCallBack callBack = mCallBack;
        // Clicks with no callBack set do nothing.
        if (callBack == null) {
            return;
        }
        // A number outside 1 to 4 makes no call.
        switch(sourceId) {
            case 1: {
                callBack.onClickRegister();
                break;
            }
            case 2: {
                callBack.onClickGoogle();
                break;
            }
            case 3: {
                callBack.onClickCloseApp();
                break;
            }
            case 4: {
                callBack.onClickLogin();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): callBack
        flag 2 (0x4L): null
    flag mapping end*/
}
