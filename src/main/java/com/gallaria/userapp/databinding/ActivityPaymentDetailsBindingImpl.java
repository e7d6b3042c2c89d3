/*
 * Connects the activity_payment_details views to a PaymentDetailsViewModel, which it observes in
 * local field slot 0. Construction maps the root and 39 id-tagged views into a 40-entry array,
 * hands them to the superclass, then invalidates so the first pass runs. Two dirty bits drive
 * executeBindings: setViewModel and a whole-object change notice from the view model set 0x1, and
 * invalidateAll sets 0x2; either bit makes the pass read the view model's click listener again.
 * Every flag change locks on the instance, and executeBindings copies and clears the flags under
 * that lock before touching any view.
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
 * Binds activity_payment_details. The view model's onClick() listener goes on the confirm,
 * Braintree, cancel and alternative-payment views, and is read again whenever the view model
 * notifies a change.
 * <p>Layout: the root is tagged {@code layout/activity_payment_details_0}; the other views are found by
 * their ids (no {@code binding_N} tags).
 */
public class ActivityPaymentDetailsBindingImpl extends ActivityPaymentDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array filled by mapBindings; index 0 is the
        // root, so these run from 1 to 39.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCloseApp, 1);
        sViewsWithIds.put(R.id.btnpaystripe, 2);
        sViewsWithIds.put(R.id.cardInputWidget, 3);
        sViewsWithIds.put(R.id.confirmpaymentBtn, 4);
        sViewsWithIds.put(R.id.containerToolbar, 5);
        sViewsWithIds.put(R.id.imgbtnbraintree, 6);
        sViewsWithIds.put(R.id.imgbtnstripe, 7);
        sViewsWithIds.put(R.id.imgcar, 8);
        sViewsWithIds.put(R.id.imgcheck, 9);
        sViewsWithIds.put(R.id.imgclose, 10);
        sViewsWithIds.put(R.id.imgdest, 11);
        sViewsWithIds.put(R.id.imgperson, 12);
        sViewsWithIds.put(R.id.imgpick, 13);
        sViewsWithIds.put(R.id.imgsmallbag, 14);
        sViewsWithIds.put(R.id.imgwifi, 15);
        sViewsWithIds.put(R.id.lay_card, 16);
        sViewsWithIds.put(R.id.lnrCancel, 17);
        sViewsWithIds.put(R.id.rcly_card, 18);
        sViewsWithIds.put(R.id.rlRecyclerview, 19);
        sViewsWithIds.put(R.id.rlsummary, 20);
        // topHeader sits at index 21 as a plain View, so any view type passes its cast.
        sViewsWithIds.put(R.id.topHeader, 21);
        sViewsWithIds.put(R.id.txtAddCard, 22);
        sViewsWithIds.put(R.id.txtMoneyfixedprice, 23);
        sViewsWithIds.put(R.id.txtalternate, 24);
        sViewsWithIds.put(R.id.txtdestination, 25);
        sViewsWithIds.put(R.id.txterrorpayment, 26);
        sViewsWithIds.put(R.id.txtfixedprize, 27);
        sViewsWithIds.put(R.id.txtluggage, 28);
        sViewsWithIds.put(R.id.txtpayknowing, 29);
        sViewsWithIds.put(R.id.txtperson, 30);
        sViewsWithIds.put(R.id.txtpick, 31);
        sViewsWithIds.put(R.id.txtpleasefill, 32);
        sViewsWithIds.put(R.id.txtsalooncar, 33);
        sViewsWithIds.put(R.id.txtsmall, 34);
        sViewsWithIds.put(R.id.txtstressfree, 35);
        sViewsWithIds.put(R.id.txtsummary, 36);
        sViewsWithIds.put(R.id.txtweaccept, 37);
        sViewsWithIds.put(R.id.txtwifi, 38);
        sViewsWithIds.put(R.id.viasRecycle, 39);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityPaymentDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array size, the root at 0 plus the 39 entries of sViewsWithIds; an id added to
        // the table needs this count raised, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, the one used by updateRegistration(0, ...);
        // each cast must match the real type of the view at that index, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.stripe.android.view.CardInputWidget) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clearing the root's layout tag lets setRootTag mark the root with this binding, so a
        // later bind on the same root can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a pass, so the four click targets get their listener, null
        // until a view model is set, without waiting for setViewModel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, but losing 0x1 changes nothing, because executeBindings
                // tests the combined mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false with no change, and a value of
        // the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.gallaria.userapp.activity.paymentdetails.PaymentDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.activity.paymentdetails.PaymentDetailsViewModel ViewModel) {
        // Moves the observer in slot 0 to the new object and drops the old one, so notices from a
        // replaced view model stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone is enough for executeBindings to call onClick() again.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, then asks for a
        // pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot; any other id falls through to false and
                // schedules nothing.
                return onChangeViewModel((com.gallaria.userapp.activity.paymentdetails.PaymentDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.activity.paymentdetails.PaymentDetailsViewModel ViewModel, int fieldId) {
        // Only a whole-object notice (BR._all) marks the binding dirty; a notice for a single
        // property id returns false, since no expression here reads one property.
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
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is 2, so the block
        // runs, finds viewModel null and sets a null listener on all four views; after
        // setViewModel(vm) the flags are 0x1 and the block installs vm.onClick().
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once gives the whole pass a single view model even if setViewModel
        // runs meanwhile.
        com.gallaria.userapp.activity.paymentdetails.PaymentDetailsViewModel viewModel = mViewModel;
        // Stays null without a view model, which removes any listener from the four views.
        View.OnClickListener viewModelOnClick = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.onClick()
                viewModelOnClick = viewModel.onClick();
            }

            // One listener instance serves all four views; it can tell which one was tapped only
            // from the View it receives.
            this.confirmpaymentBtn.setOnClickListener(viewModelOnClick);
            this.imgbtnbraintree.setOnClickListener(viewModelOnClick);
            this.lnrCancel.setOnClickListener(viewModelOnClick);
            this.txtalternate.setOnClickListener(viewModelOnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
