/*
 * Wires the booking history details layout to a BookingHistoryDetailViewModel. Forty views are
 * gathered into one array and passed to the base class in its field order. The click listener
 * obtained from the view model is then set on the cancel, booking-issue and vias text views.
 * Setting a model registers it as observed field 0, raises dirty flag 0x1 and requests a rebind;
 * whole-object change notifications from the model raise the same flag. executeBindings takes and
 * clears the flags under the instance lock, then pushes the listener only when flag 0x1 or 0x2 is
 * set.
 */
package com.gallaria.userapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.BR;
import com.gallaria.userapp.R;

public class ActivityBookingHistoryDetailsBindingImpl extends ActivityBookingHistoryDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-mapped views take slots 5 to 39. Slots 0 to 4 hold the root and four views absent
        // from this table, which are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topHeader, 5);
        sViewsWithIds.put(R.id.txtSummary, 6);
        sViewsWithIds.put(R.id.imgdriver, 7);
        sViewsWithIds.put(R.id.tvbookingid, 8);
        sViewsWithIds.put(R.id.tvDriverName, 9);
        sViewsWithIds.put(R.id.tvCarType, 10);
        sViewsWithIds.put(R.id.ratingBar, 11);
        sViewsWithIds.put(R.id.tvLeadPassenger, 12);
        sViewsWithIds.put(R.id.tvPassengerName, 13);
        sViewsWithIds.put(R.id.tvPhoneNumber, 14);
        sViewsWithIds.put(R.id.tvEmail, 15);
        sViewsWithIds.put(R.id.tvAlternative, 16);
        sViewsWithIds.put(R.id.tvAlternatePhoneNumber, 17);
        sViewsWithIds.put(R.id.tvAlterNateEmail, 18);
        sViewsWithIds.put(R.id.tvNoOfPassenger, 19);
        sViewsWithIds.put(R.id.tvCar, 20);
        sViewsWithIds.put(R.id.tvLuggage, 21);
        sViewsWithIds.put(R.id.tvSmallLuggage, 22);
        sViewsWithIds.put(R.id.tvFlightNumber, 23);
        sViewsWithIds.put(R.id.tvFlightTime, 24);
        sViewsWithIds.put(R.id.tvWifi, 25);
        sViewsWithIds.put(R.id.tvLocationOne, 26);
        sViewsWithIds.put(R.id.tvLocationTwo, 27);
        sViewsWithIds.put(R.id.viasRecycle, 28);
        sViewsWithIds.put(R.id.tvLocationThree, 29);
        sViewsWithIds.put(R.id.txtTotalPaid, 30);
        sViewsWithIds.put(R.id.txtMoneyfixedprice, 31);
        sViewsWithIds.put(R.id.txtPaymentMethode, 32);
        sViewsWithIds.put(R.id.tvPaymentType, 33);
        sViewsWithIds.put(R.id.tvAmtCredit, 34);
        sViewsWithIds.put(R.id.tvAmtDebit, 35);
        sViewsWithIds.put(R.id.tvAmtCash, 36);
        sViewsWithIds.put(R.id.tvRemainginPayment, 37);
        sViewsWithIds.put(R.id.btnPayNow, 38);
        sViewsWithIds.put(R.id.rlBottom, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBookingHistoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 = the root, four more views in slots 1 to 4, and the 35 id-mapped views in slots 5 to
        // 39.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityBookingHistoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the base constructor's parameters, not in slot order;
        // for example, btnPayNow comes first but reads slot 38.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            );
        this.containerToolbar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvCancel, tvIssueWithBooking and tvVias sit in slots 4, 3 and 2, with containerToolbar
        // in slot 1; their tags are cleared once mapBindings has located them.
        this.tvCancel.setTag(null);
        this.tvIssueWithBooking.setTag(null);
        this.tvVias.setTag(null);
        setRootTag(root);
        // Runs last, once every view is stored, leaving the flags at 0x2. The requested rebind
        // then sets the three listeners to null if no model has been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailViewModel ViewModel) {
        // Moves the observation at local field 0 to the new model, so a later change notification
        // from it reaches onFieldChange; passing null drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Merges with any pending bits; for example, the 0x2 left by the constructor becomes
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // 3 is the BR id of the viewModel property, the same id that setVariable checks.
        notifyPropertyChanged(3);
        // Schedules executeBindings rather than running it at once, so several setter calls before
        // the next frame share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailViewModel ViewModel, int fieldId) {
        // Only BR._all counts; a notification for a single property id returns false, so the click
        // listener is not read again.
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
            // Copying and then zeroing under the lock keeps any flag raised during this pass for
            // the next rebind, instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailViewModel viewModel = mViewModel;

        // 0x3 covers both a new model (0x1) and invalidateAll (0x2); with the flags at 0, neither
        // the model nor the views are touched.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the listener stays null, which removes any listener set by an
                // earlier pass.
                if (viewModel != null) {
                    // read viewModel.onClick()
                    viewModelOnClickAndroidViewViewOnClickListener = viewModel.onClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // One listener object is shared by all three views; on each click the clicked view is
            // passed to it.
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
