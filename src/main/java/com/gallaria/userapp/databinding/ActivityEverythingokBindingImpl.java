/*
 * Implements the everything-ok screen binding. At construction it locates each view of the layout
 * into one array, passes the entries to the abstract parent in its fixed order and schedules a
 * first bind. The only data it binds is a click listener taken from the view model's OnClick(),
 * applied to confirmAndpayBtn and topHeader. setViewModel, directly or through setVariable with id
 * 3, stores the model, observes it as local field 0 and sets dirty bit 0x1; invalidateAll sets bit
 * 0x2. executeBindings later takes and clears those bits under the object's lock and reapplies the
 * listener when either is set.
 */
package com.gallaria.userapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallaria.userapp.R;

public class ActivityEverythingokBindingImpl extends ActivityEverythingokBinding {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no include entries
     * to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slots 0 and 1 are not listed: slot 0 is
     * the root and slot 1 is located by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Some entries use raw numeric ids instead of R.id constants; they still fill slots 2, 3,
        // 28 and 69, which the private constructor passes on as topHeader, rlmain, txtluggage and
        // txtchecksec.
        sViewsWithIds.put(2131297359, 2);
        sViewsWithIds.put(2131297188, 3);
        sViewsWithIds.put(R.id.txteverythinok, 4);
        sViewsWithIds.put(R.id.txteverythingdetail, 5);
        sViewsWithIds.put(R.id.rlbookedfor, 6);
        sViewsWithIds.put(R.id.imgbooked, 7);
        sViewsWithIds.put(R.id.txtbookfor, 8);
        sViewsWithIds.put(R.id.txtbooktitle, 9);
        sViewsWithIds.put(R.id.rlcontact, 10);
        sViewsWithIds.put(R.id.imgcontact, 11);
        sViewsWithIds.put(R.id.txtcontact, 12);
        sViewsWithIds.put(R.id.txtcontactnumber, 13);
        sViewsWithIds.put(R.id.rlemail, 14);
        sViewsWithIds.put(R.id.imgmail, 15);
        sViewsWithIds.put(R.id.txtmail, 16);
        sViewsWithIds.put(R.id.txtemail, 17);
        sViewsWithIds.put(R.id.rlcartype, 18);
        sViewsWithIds.put(R.id.imgCar, 19);
        sViewsWithIds.put(R.id.txtcartype, 20);
        sViewsWithIds.put(R.id.txtcartypeaddress, 21);
        sViewsWithIds.put(R.id.rlpassenger, 22);
        sViewsWithIds.put(R.id.imgpassenger, 23);
        sViewsWithIds.put(R.id.txtpesenger, 24);
        sViewsWithIds.put(R.id.txtpassenger, 25);
        sViewsWithIds.put(R.id.rlcheckedin, 26);
        sViewsWithIds.put(R.id.imgluggage, 27);
        sViewsWithIds.put(2131297563, 28);
        sViewsWithIds.put(R.id.luggage, 29);
        sViewsWithIds.put(R.id.rlsmallhandbag, 30);
        sViewsWithIds.put(R.id.imghand, 31);
        sViewsWithIds.put(R.id.txtsmall, 32);
        sViewsWithIds.put(R.id.txtsmallhand, 33);
        sViewsWithIds.put(R.id.rldateoftravel, 34);
        sViewsWithIds.put(R.id.imgDate, 35);
        sViewsWithIds.put(R.id.txtdateoftravel, 36);
        sViewsWithIds.put(R.id.txtdateoftraveldetail, 37);
        sViewsWithIds.put(R.id.rltimeoftravel, 38);
        sViewsWithIds.put(R.id.imgtime, 39);
        sViewsWithIds.put(R.id.txttime, 40);
        sViewsWithIds.put(R.id.txttimedetail, 41);
        sViewsWithIds.put(R.id.rlflightnumber, 42);
        sViewsWithIds.put(R.id.imgflight, 43);
        sViewsWithIds.put(R.id.txtflight, 44);
        sViewsWithIds.put(R.id.txtflightdetail, 45);
        sViewsWithIds.put(R.id.rllandlinetime, 46);
        sViewsWithIds.put(R.id.imglandline, 47);
        sViewsWithIds.put(R.id.txtlandline, 48);
        sViewsWithIds.put(R.id.txtlandlinedetail, 49);
        sViewsWithIds.put(R.id.rlpickup, 50);
        sViewsWithIds.put(R.id.imgpickupaddress, 51);
        sViewsWithIds.put(R.id.txtpickupaddress, 52);
        sViewsWithIds.put(R.id.rlRecyclerview, 53);
        sViewsWithIds.put(R.id.viasRecycle, 54);
        sViewsWithIds.put(R.id.rldropoff, 55);
        sViewsWithIds.put(R.id.imgdropoff, 56);
        sViewsWithIds.put(R.id.txtdropoff, 57);
        sViewsWithIds.put(R.id.rlfixedprice, 58);
        sViewsWithIds.put(R.id.rlcard, 59);
        sViewsWithIds.put(R.id.rlcardfirst, 60);
        sViewsWithIds.put(R.id.imgCard, 61);
        sViewsWithIds.put(R.id.catrtxt, 62);
        sViewsWithIds.put(R.id.rlcardSecond, 63);
        sViewsWithIds.put(R.id.imgCardSecond, 64);
        sViewsWithIds.put(R.id.catrtxtSecond, 65);
        sViewsWithIds.put(R.id.rlterms, 66);
        sViewsWithIds.put(R.id.checkBox, 67);
        sViewsWithIds.put(R.id.checkBoxText, 68);
        sViewsWithIds.put(2131297535, 69);
        sViewsWithIds.put(R.id.rlfixedprize, 70);
        sViewsWithIds.put(R.id.txtfixedprize, 71);
        sViewsWithIds.put(R.id.fixedpriceTV, 72);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 73 is the slot count for mapBindings, one more than the highest index (72) used in
     * sViewsWithIds; the filled array is handed to the private constructor.
     */
    public ActivityEverythingokBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because only the view model is observed. The casts follow
     * the parent's parameter order; for example the first argument is bindings[62], which
     * sViewsWithIds filled from R.id.catrtxt and the parent stores as catrtxt.
     */
    private ActivityEverythingokBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[65]
            , (android.widget.CheckBox) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[72]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            );
        // Clears the tag that mapBindings used to find this view at slot 1; the root's tag is
        // cleared the same way just below.
        this.confirmAndpayBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind or DataBindingUtil lookup on that
        // view returns this instance rather than building a new one.
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings pass applies the listener, which is null until
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x2 instead of OR-ing; this is enough because the 0x3 mask in
        // executeBindings treats either bit as a reason to reapply the listener.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, for example after setViewModel sets 0x1 and before
        // executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic setter used when a variable is set by id: id 3 is viewModel and any other id
        // returns false without changing anything. A non-null object of another type makes the
        // cast throw ClassCastException.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.gallaria.userapp.activity.everythingok.EverythingokViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gallaria.userapp.activity.everythingok.EverythingokViewModel ViewModel) {
        // Moves observer slot 0 from the previous model to the new one, so the new model's change
        // events reach onFieldChange; passing null only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears mDirtyFlags in its own
            // synchronized block.
            mDirtyFlags |= 0x1L;
        }
        // Id 3 is the same viewModel id checked in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gallaria.userapp.activity.everythingok.EverythingokViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.activity.everythingok.EverythingokViewModel ViewModel, int fieldId) {
        // 0 means all properties changed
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
        // Copies and zeroes the flags in one locked step, so a bit set while bindings run is kept
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both views get their listener from the same model within this
        // pass.
        com.gallaria.userapp.activity.everythingok.EverythingokViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model the listener stays null, and setting null below removes any
                // earlier click handler from both views.
                if (viewModel != null) {
                    // read viewModel::OnClick
                    viewModelOnClickAndroidViewViewOnClickListener = viewModel.OnClick();
                }
        }
        // Example: after setViewModel(vm) the flags are 0x1, and 0x1 & 0x3 is 1, so the listener
        // read above is applied here; after invalidateAll the flags are 0x2 and the same happens.
        if ((dirtyFlags & 0x3L) != 0) {

            this.confirmAndpayBtn.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.topHeader.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
