/*
 * Wires the booking-rating screen's views to a callback object. The constructor maps the inflated
 * layout into a thirteen-slot array, keeps the root, send-review layout and add-card text, and
 * builds three click listeners, each carrying an id. invalidateAll marks the layout fully dirty
 * and asks for a rebind, and executeBindings then attaches those listeners. A click comes back
 * through _internalCallbackOnClick, which picks a private handler by id; that handler reads
 * mCallback at click time and calls it only if it is non-null. mDirtyFlags is shared by the
 * setters, the observer and executeBindings, and is only touched under a lock on this.
 */
package com.gallaria.userapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingViewModel;

public class ActivityBookingRatingBindingImpl extends ActivityBookingRatingBinding implements com.gallaria.userapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by tag: each id maps to its slot in the bindings array,
        // here slots 5 to 12, while slots 0 to 4 hold the tagged views whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297359, 5);
        sViewsWithIds.put(R.id.txtSummary, 6);
        sViewsWithIds.put(2131297117, 7);
        sViewsWithIds.put(R.id.reviewEditText, 8);
        sViewsWithIds.put(R.id.tvSendReview, 9);
        sViewsWithIds.put(2131296716, 10);
        sViewsWithIds.put(2131296893, 11);
        sViewsWithIds.put(2131297122, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout sendReviewLayout;
    @NonNull
    private final android.widget.TextView addCardTextView;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityBookingRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, one slot for each view from index 0 to 12; sIncludes is null, so
        // no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBookingRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the view model, the only case
        // onFieldChange handles. The views follow the base class's parameter order, not index
        // order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RatingBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that were used to locate the tagged views, slots 0 to 4, once they are
        // stored.
        this.containerToolbar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendReviewLayout = (android.widget.LinearLayout) bindings[2];
        this.sendReviewLayout.setTag(null);
        this.addCardTextView = (android.widget.TextView) bindings[4];
        this.addCardTextView.setTag(null);
        this.tvTipDriver.setTag(null);
        // Ties this binding to its root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.gallaria.userapp.generated.callback.OnClickListener(this, 1);
        // Must follow the listener setup, because the first binding pass attaches these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending bits with 0x4, the
                // full-invalidate bit and the only bit executeBindings acts on.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: callback, 3: viewModel
        if (2 == variableId) {
            setCallback((com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingCallBack) variable);
        }
        else if (3 == variableId) {
            setViewModel((BookingRatingViewModel) variable);
        }
        else {
            // Ids this layout does not declare return false, so the caller can tell that the
            // variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingCallBack Callback) {
        // Clicks read this field directly, so a new callback takes effect on the next click
        // without the listeners being re-attached.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable BookingRatingViewModel ViewModel) {
        // Only stores the reference; it sets no dirty bit and registers no observer.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, given the count of 1 passed to the base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BookingRatingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BookingRatingViewModel ViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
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
            // Reading and clearing in one locked step means that bits set while this pass runs
            // survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingCallBack callback = mCallback;
        // Example: after invalidateAll the flags are 0x4, so the listeners are attached; after
        // only setCallback they are 0x2, and 0x2 & 0x4 is 0, so nothing is re-attached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.sendReviewLayout.setOnClickListener(mCallback2);
            this.addCardTextView.setOnClickListener(mCallback4);
            this.tvTipDriver.setOnClickListener(mCallback3);
        }
    }
    private void _internalCallbackOnClick0(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local so that the null check and the call use the same reference, even
        // if setCallback runs in between.
        com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingCallBack callback = mCallback;
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {



            callback.onClickSendReview();
        }
    }
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingCallBack callback = mCallback;
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {



            callback.onClickAddCard();
        }
    }
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingCallBack callback = mCallback;
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {



            callback.onClickTipDriver();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public final void _internalCallbackOnClick(int id, android.view.View view) {
        // Ids 1, 2 and 3 map to send review, tip driver and add card; any other id is ignored.
        switch(id) {
            case 1: {
                _internalCallbackOnClick0(id, view);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(id, view);
                break;
            }
            case 3: {
                _internalCallbackOnClick1(id, view);
                break;
            }
        }
    }
}
