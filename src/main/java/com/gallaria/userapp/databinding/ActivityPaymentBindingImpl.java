/*
 * Binds the payment screen's layout to a PaymentCallBack and a PaymentViewModel, turning taps on
 * two layout rows into callback calls. The constructor maps the inflated view tree into a
 * seven-slot array and stores the views. It then creates two click listeners with source ids 1 and
 * 2 and calls invalidateAll, so the first executeBindings attaches them. Setters and invalidateAll
 * raise bits in mDirtyFlags under a lock, and executeBindings takes and clears those bits before
 * touching views. Taps come back through _internalCallbackOnClick, which reads the current
 * callback at the moment of the tap.
 */
package com.gallaria.userapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.userapp.BR;
import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.payment.cardlist.PaymentCallBack;
import com.gallaria.userapp.activity.payment.cardlist.PaymentViewModel;
import com.gallaria.userapp.generated.callback.OnClickListener;

public class ActivityPaymentBindingImpl extends ActivityPaymentBinding implements com.gallaria.userapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that are found by id to their slot in the bindings array, here slots 4
        // to 6; slots 0 to 3 are views found by tag, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.make_priority_line_margin, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.rcvcard, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback8;

    public ActivityPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count; it must exceed the largest index the constructor reads, 6 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single case in onFieldChange; the
        // casts must follow the parameter order of the superclass constructor.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Tags were only needed to locate these views, so they are cleared once the views are
        // found.
        this.containerToolbar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 1);
        // Must run after both listeners exist, because the rebind it requests hangs them on the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, leaving only 0x4, the bit that makes executeBindings
                // attach the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after setCallback raises a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id setCallback passes to notifyPropertyChanged; any id other than 2 or 3
        // returns false so the caller knows nothing was set.
        if (2 == variableId) {
            setCallback((com.gallaria.userapp.activity.payment.cardlist.PaymentCallBack) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.gallaria.userapp.activity.payment.cardlist.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.gallaria.userapp.activity.payment.cardlist.PaymentCallBack Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Raises 0x2 and schedules a rebind; since taps read mCallback when they happen, the
            // new callback serves the next click even before the rebind runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.activity.payment.cardlist.PaymentViewModel ViewModel) {
        // Stores the reference without raising a dirty bit or requesting a rebind; executeBindings
        // reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gallaria.userapp.activity.payment.cardlist.PaymentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.activity.payment.cardlist.PaymentViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the view model dirty; a single-property
        // change returns false.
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
        // Copying and clearing under the lock means a setter running meanwhile raises its bit for
        // the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gallaria.userapp.activity.payment.cardlist.PaymentCallBack callback = mCallback;
        // Only the 0x4 bit from invalidateAll reattaches the listeners, and the same two listener
        // objects are reused each time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback8);
            this.mboundView3.setOnClickListener(mCallback9);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener got in the constructor; an id other than 1 or 2
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.gallaria.userapp.activity.payment.cardlist.PaymentCallBack callback = mCallback;
                boolean callbackJavaLangObjectNull = false;

                // A null callback turns the tap into a no-op instead of a NullPointerException.
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickAddCard();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.gallaria.userapp.activity.payment.cardlist.PaymentCallBack callback = mCallback;
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickPreviousPayment();
                }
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
