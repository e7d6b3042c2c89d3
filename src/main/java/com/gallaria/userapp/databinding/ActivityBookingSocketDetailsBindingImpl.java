/*
 * Binds the booking-details layout to a BookingSocketDetailsViewModel, whose only bound value is
 * the click listener returned by its onClick. The constructor maps the inflated hierarchy into a
 * forty-slot array and hands the views to the base class. setViewModel registers the view model as
 * observable slot 0, and its property changes then arrive through onFieldChange. Both paths set
 * dirty bits under a lock on this and request a rebind; executeBindings takes those bits and sets
 * one shared listener on the pay-now, cancel, issue and vias views.
 */
package com.gallaria.userapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallaria.userapp.R;
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingSocketDetailsViewModel;

public class ActivityBookingSocketDetailsBindingImpl extends ActivityBookingSocketDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array, here 6 to 39; slots 0 to 5 hold the tagged
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297359, 6);
        sViewsWithIds.put(R.id.txtSummary, 7);
        sViewsWithIds.put(2131296834, 8);
        sViewsWithIds.put(2131297487, 9);
        sViewsWithIds.put(2131297390, 10);
        sViewsWithIds.put(2131297385, 11);
        sViewsWithIds.put(2131297117, 12);
        sViewsWithIds.put(R.id.tvLeadPassenger , 13);
        sViewsWithIds.put(2131297414, 14);
        sViewsWithIds.put(2131297416, 15);
        sViewsWithIds.put(2131297394, 16);
        sViewsWithIds.put(R.id.tvAlternative , 17);
        sViewsWithIds.put(2131297375, 18);
        sViewsWithIds.put(2131297374, 19);
        sViewsWithIds.put(2131297412, 20);
        sViewsWithIds.put(2131297384, 21);
        sViewsWithIds.put(2131297408, 22);
        sViewsWithIds.put(2131297422, 23);
        sViewsWithIds.put(2131297395, 24);
        sViewsWithIds.put(2131297396, 25);
        sViewsWithIds.put(2131297434, 26);
        sViewsWithIds.put(2131297401, 27);
        sViewsWithIds.put(2131297407, 28);
        sViewsWithIds.put(2131297601, 29);
        sViewsWithIds.put(2131297404, 30);
        sViewsWithIds.put(R.id.txtTotalPaid, 31);
        sViewsWithIds.put(2131297509, 32);
        sViewsWithIds.put(R.id.txtPaymentMethode, 33);
        sViewsWithIds.put(R.id.tvPaymentType, 34);
        sViewsWithIds.put(2131297380, 35);
        sViewsWithIds.put(2131297381, 36);
        sViewsWithIds.put(R.id.tvAmtCash, 37);
        sViewsWithIds.put(R.id.tvRemainginPayment, 38);
        sViewsWithIds.put(R.id.rlBottom, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityBookingSocketDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 slots cover indices 0 to 39, and 39 is the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityBookingSocketDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the view model; the views follow the base
        // class's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            );
        // Only the six tagged views are cleared: root 0, toolbar 1, pay now 2, vias 3, issue 4 and
        // cancel 5.
        this.btnPayNow.setTag(null);
        this.containerToolbar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCancel.setTag(null);
        this.tvIssueWithBooking.setTag(null);
        this.tvVias.setTag(null);
        setRootTag(root);
        // Starts with a full-invalidate pass, so the first binding sets the listeners, which are
        // null if no view model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; the assignment drops any pending view-model bit,
                // which the 0x3 mask in executeBindings covers anyway.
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
        // 3: viewModel
        if (3 == variableId) {
            setViewModel((BookingSocketDetailsViewModel) variable);
        }
        else {
            // Id 3 is the only variable this layout accepts; any other id returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BookingSocketDetailsViewModel ViewModel) {
        // Registering slot 0 moves observation from any previous view model to this one, so
        // onFieldChange hears only from the current one; null removes the observer.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change of bindable property 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BookingSocketDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BookingSocketDetailsViewModel ViewModel, int fieldId) {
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
            // Taking and clearing the bits together keeps any change that arrives during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        BookingSocketDetailsViewModel viewModel = mViewModel;

        // Mask 0x3 matches either a view-model change (0x1) or a full invalidation (0x2); after
        // setViewModel the flags are 0x1, and 0x1 & 0x3 is 1, so onClick is read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, the listener stays null.
                if (viewModel != null) {
                    // read viewModel::onClick()
                    viewModelOnClickAndroidViewViewOnClickListener = viewModel.onClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener goes on all four views and gets the clicked View as its argument;
            // a null listener removes click handling from them.
            this.btnPayNow.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvIssueWithBooking.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvVias.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
