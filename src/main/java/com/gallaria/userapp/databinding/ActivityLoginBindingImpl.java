/*
 * Concrete binding for activity_login that turns clicks on six views into calls on a
 * LoginCallBack. The constructor looks up twenty-three views by id, passes twenty-one to the base
 * constructor and keeps the Facebook and Google views in private fields. It then creates six
 * numbered OnClickListeners and calls invalidateAll, so the first executeBindings pass attaches
 * them. A click returns through _internalCallbackOnClick with its number, which reads the current
 * callback and picks the method. No local fields are observed, so the dirty-flag word changes only
 * through invalidateAll and setCallback.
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
 * Binds activity_login. The login, reset, register, close, Facebook and Google views get
 * listeners that call LoginCallBack on the callback set at click time. LoginViewModel is not an
 * Observable, so it is only stored and nothing is registered.
 * <p>Layout: the root is tagged {@code layout/activity_login_0}; the other views are found by
 * their ids (no {@code binding_N} tags).
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.gallaria.userapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array; most of these views are only looked up and
        // exposed, and just six of them receive listeners.
        sViewsWithIds.put(R.id.appiconIm, 1);
        sViewsWithIds.put(R.id.btnCloseApp, 2);
        sViewsWithIds.put(R.id.btnLogin, 3);
        sViewsWithIds.put(R.id.edtPassword, 4);
        sViewsWithIds.put(R.id.edtUserName, 5);
        sViewsWithIds.put(R.id.lay_mode, 6);
        sViewsWithIds.put(R.id.laycontainer, 7);
        sViewsWithIds.put(R.id.lnrName, 8);
        sViewsWithIds.put(R.id.lnrPassword, 9);
        sViewsWithIds.put(R.id.lnrsignin, 10);
        sViewsWithIds.put(R.id.lnrtext, 11);
        sViewsWithIds.put(R.id.login_button, 12);
        sViewsWithIds.put(R.id.oflineOnlineBtn, 13);
        sViewsWithIds.put(R.id.registerBtn, 14);
        sViewsWithIds.put(R.id.rlBtn, 15);
        sViewsWithIds.put(R.id.spinnerBranch, 16);
        sViewsWithIds.put(R.id.tilEmail, 17);
        sViewsWithIds.put(R.id.tilPassword, 18);
        sViewsWithIds.put(R.id.tv_dev_move_active, 19);
        sViewsWithIds.put(R.id.tvResetPassword, 20);
        sViewsWithIds.put(R.id.viewspinner, 21);
        // btnFacebook and btnGoogle fill slots 22 and 23, which the constructor stores in
        // loginWithFb and loginWithGoogle rather than in base-class fields.
        sViewsWithIds.put(R.id.btnFacebook, 22);
        sViewsWithIds.put(R.id.btnGoogle, 23);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    /**
     * Private to this class, so outside code reaches these two views through the root view, not
     * through the binding.
     */
    @NonNull
    private final android.view.View loginWithFb;
    @NonNull
    private final android.view.View loginWithGoogle;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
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

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four slots: the root at 0 plus the twenty-three ids at 1 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, so nothing is registered for change tracking and onFieldChange
        // has no case to handle; each cast requires its id to name a view of that type, for
        // example edtPassword a TextInputEditText and login_button the Facebook LoginButton, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.facebook.login.widget.LoginButton) bindings[12]
            , (com.gallaria.userapp.utilities.SwitchButton) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Spinner) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clearing the root's layout tag and then calling setRootTag leaves the root pointing at
        // this binding.
        this.mboundView0.setTag(null);
        this.loginWithFb = (android.view.View) bindings[22];
        this.loginWithGoogle = (android.view.View) bindings[23];
        setRootTag(root);
        // listeners
        mCallback1 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 6);
        // Runs after every listener exists, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh flag 2 is the only bit executeBindings acts on.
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
        boolean variableSet = true;
        // Callback first, then view model; any other id returns false and stores nothing, and a
        // value of the wrong type fails the cast.
        if (BR.callback == variableId) {
            setCallback((com.gallaria.userapp.activity.login.LoginCallBack) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.gallaria.userapp.activity.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.gallaria.userapp.activity.login.LoginCallBack Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Flag 1 alone triggers no work in executeBindings; the new callback is used because
            // the listeners read the field at each click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.activity.login.LoginViewModel ViewModel) {
        // Only stores the reference, with no flag and no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields, no change notification can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a bit set during the pass survives into the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x4 and the six listeners are attached; a
        // later setCallback leaves 0x2, and 0x2 & 0x4 is zero, so nothing is reattached.
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners read the callback at click time, so they are attached once.
            this.btnLogin.setOnClickListener(mCallback1);
            this.tvResetPassword.setOnClickListener(mCallback2);
            this.registerBtn.setOnClickListener(mCallback3);
            this.btnCloseApp.setOnClickListener(mCallback4);
            this.loginWithFb.setOnClickListener(mCallback5);
            this.loginWithGoogle.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gallaria.userapp.activity.login.LoginCallBack callback = mCallback;
        // No callback means the click is dropped; reading mCallback once into a local keeps a
        // concurrent setCallback(null) from clearing it between the check and the call.
        if (callback == null) {
            return;
        }
        // 1 btnLogin calls onClick, 2 tvResetPassword onClickResetPassword, 3 registerBtn
        // onClickRegister, 4 btnCloseApp onClickCloseApp, 5 loginWithFb onClickFB and 6
        // loginWithGoogle onClickGoogle; any other number does nothing.
        switch(sourceId) {
            case 1: {
                callback.onClick();
                break;
            }
            case 2: {
                callback.onClickResetPassword();
                break;
            }
            case 3: {
                callback.onClickRegister();
                break;
            }
            case 4: {
                callback.onClickCloseApp();
                break;
            }
            case 5: {
                callback.onClickFB();
                break;
            }
            case 6: {
                callback.onClickGoogle();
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
