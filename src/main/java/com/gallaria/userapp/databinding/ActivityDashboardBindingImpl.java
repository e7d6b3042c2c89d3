/*
 * Concrete binding for activity_dashboard that turns clicks on seven views into calls on a
 * DashboardCallBack. The constructor looks up the views by id, creates one OnClickListener per
 * view, each tagged with a number from 1 to 7, and calls invalidateAll; the first executeBindings
 * pass then attaches those listeners. A click comes back through _internalCallbackOnClick with its
 * number, which reads the current callback and picks the matching method. A dirty-flag word
 * guarded by the instance lock records what changed: flag 2 is a full refresh, flag 1 the callback
 * and flag 0 the view model.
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
 * Binds activity_dashboard. Each clickable view gets a listener that calls its DashboardCallBack
 * method on the callback set at click time; the view model is only stored.
 * <p>Layout: the root is tagged {@code layout/activity_dashboard_0}; the other views are found by
 * their ids (no {@code binding_N} tags).
 */
public class ActivityDashboardBindingImpl extends ActivityDashboardBinding implements com.gallaria.userapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array and differ from the listener numbers: btnBack
        // fills slot 1 and imgBack, yet its listener is number 5.
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.lay_add_card, 2);
        sViewsWithIds.put(R.id.lay_clickVoucher, 3);
        sViewsWithIds.put(R.id.lay_ride_complete, 4);
        sViewsWithIds.put(R.id.btnShareRefer, 5);
        sViewsWithIds.put(R.id.btnBookForLater, 6);
        sViewsWithIds.put(R.id.tv_book_for_now, 7);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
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
    @NonNull
    private final View.OnClickListener mCallback7;

    public ActivityDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts require each id to name a view of the declared type, for example lay_add_card
        // a LinearLayout and tv_book_for_now a TextView; otherwise construction fails with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 7);
        // Comes after the listeners are created, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh flag, the one bit that makes executeBindings attach
                // the listeners again.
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
        // Matches the callback first, then the view model; any other id returns false without
        // storing anything.
        if (BR.callback == variableId) {
            setCallback((com.gallaria.userapp.activity.dashboard.DashboardCallBack) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.gallaria.userapp.activity.dashboard.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.gallaria.userapp.activity.dashboard.DashboardCallBack Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Marks flag 1, but executeBindings acts only on flag 2, so the pass requested here
            // attaches nothing; the new callback takes effect because the listeners read the field
            // at click time.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding learn that the callback property changed.
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.activity.dashboard.DashboardViewModel ViewModel) {
        // Only stores the reference; it sets no flag and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gallaria.userapp.activity.dashboard.DashboardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.activity.dashboard.DashboardViewModel ViewModel, int fieldId) {
        // Only a whole-object change marks flag 0 and returns true; other field ids leave the
        // flags alone.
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
            // Copying and clearing under the lock means a flag set while the views are being
            // updated is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x4, so 0x4 & 0x4 is non-zero and all
        // seven listeners are attached; after a later setCallback alone the flags are 0x2, 0x2 &
        // 0x4 is zero and nothing is attached.
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners read the callback at click time, so they are attached once.
            this.tvBookForNow.setOnClickListener(mCallback1);
            this.tvBookForLater.setOnClickListener(mCallback2);
            this.layShareRefer.setOnClickListener(mCallback3);
            this.layAddCard.setOnClickListener(mCallback4);
            this.imgBack.setOnClickListener(mCallback5);
            this.layClickVoucher.setOnClickListener(mCallback6);
            this.layRideComplete.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gallaria.userapp.activity.dashboard.DashboardCallBack callback = mCallback;
        // A click before setCallback, or after setCallback(null), does nothing; the local copy
        // keeps a concurrent change from clearing the reference between this check and the call.
        if (callback == null) {
            return;
        }
        // Numbers match the constructor's listeners: 1 tvBookForNow, 2 tvBookForLater, 3
        // layShareRefer, 4 layAddCard, 5 imgBack, 6 layClickVoucher, 7 layRideComplete, which
        // calls onClickLeaveaReviewDriver; any other number matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                callback.onClickBookForNow();
                break;
            }
            case 2: {
                callback.onClickBookForLater();
                break;
            }
            case 3: {
                callback.onClickShareRefer();
                break;
            }
            case 4: {
                callback.onClickAddCard();
                break;
            }
            case 5: {
                callback.onClickBack();
                break;
            }
            case 6: {
                callback.onClickVoucher();
                break;
            }
            case 7: {
                callback.onClickLeaveaReviewDriver();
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
