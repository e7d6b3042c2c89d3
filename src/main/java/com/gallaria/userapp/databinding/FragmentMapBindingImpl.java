/*
 * Binds the map fragment's layout to a HomeFragmentViewModel. On construction it walks the
 * inflated view tree into a 94-slot array, passes those views to the superclass constructor as
 * typed arguments, and queues a first bind. The one value taken from the view model is its
 * onClick() listener, which executeBindings attaches to thirteen views. State shared between
 * threads is the mDirtyFlags bit set, read and written under this object's lock: bit 0x1 marks a
 * new or changed view model, and bit 0x2 marks a full invalidation. setViewModel, change notices
 * from the view model and invalidateAll set bits and request a rebind, and executeBindings
 * consumes them.
 */
package com.gallaria.userapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMapBindingImpl extends FragmentMapBinding {

    /**
     * No included layouts, so mapBindings gets null here and resolves every slot from this
     * layout's own tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot in the bindings array where mapBindings stores that view. The
     * values run from 18 to 93 without gaps. Some keys are R.id constants and some are plain int
     * literals, and both are looked up the same way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0 to 17 are not in this map: mapBindings fills them from views that carry binding
        // tags, and those are the eighteen views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gallaria.userapp.R.id.layonthewayid, 18);
        sViewsWithIds.put(com.gallaria.userapp.R.id.drivernotfoundid, 19);
        sViewsWithIds.put(com.gallaria.userapp.R.id.driverfoundid, 20);
        sViewsWithIds.put(com.gallaria.userapp.R.id.contactdriver, 21);
        sViewsWithIds.put(com.gallaria.userapp.R.id.laymain, 22);
        sViewsWithIds.put(com.gallaria.userapp.R.id.layfull, 23);
        sViewsWithIds.put(2131296944, 24);
        sViewsWithIds.put(com.gallaria.userapp.R.id.layblur, 25);
        sViewsWithIds.put(2131296916, 26);
        sViewsWithIds.put(2131296756, 27);
        sViewsWithIds.put(com.gallaria.userapp.R.id.layscroll, 28);
        sViewsWithIds.put(2131297157, 29);
        sViewsWithIds.put(com.gallaria.userapp.R.id.pickup, 30);
        sViewsWithIds.put(2131297514, 31);
        sViewsWithIds.put(com.gallaria.userapp.R.id.imgCurrent, 32);
        sViewsWithIds.put(com.gallaria.userapp.R.id.viewpickup, 33);
        sViewsWithIds.put(com.gallaria.userapp.R.id.rlstoplocation, 34);
        sViewsWithIds.put(com.gallaria.userapp.R.id.imgstop, 35);
        sViewsWithIds.put(com.gallaria.userapp.R.id.txtstop, 36);
        sViewsWithIds.put(com.gallaria.userapp.R.id.txtcrname, 37);
        sViewsWithIds.put(com.gallaria.userapp.R.id.viewDrop, 38);
        sViewsWithIds.put(com.gallaria.userapp.R.id.imgdrop, 39);
        sViewsWithIds.put(com.gallaria.userapp.R.id.txtDrop, 40);
        sViewsWithIds.put(2131297549, 41);
        sViewsWithIds.put(com.gallaria.userapp.R.id.txtaddstop, 42);
        sViewsWithIds.put(2131296611, 43);
        sViewsWithIds.put(2131297413, 44);
        sViewsWithIds.put(2131297428, 45);
        sViewsWithIds.put(2131297372, 46);
        sViewsWithIds.put(com.gallaria.userapp.R.id.container2, 47);
        sViewsWithIds.put(2131297073, 48);
        sViewsWithIds.put(com.gallaria.userapp.R.id.hintPickUp, 49);
        sViewsWithIds.put(2131297079, 50);
        sViewsWithIds.put(2131297074, 51);
        sViewsWithIds.put(2131297125, 52);
        sViewsWithIds.put(com.gallaria.userapp.R.id.dynamicLayout, 53);
        sViewsWithIds.put(com.gallaria.userapp.R.id.dropContainer, 54);
        sViewsWithIds.put(2131297080, 55);
        sViewsWithIds.put(com.gallaria.userapp.R.id.redDropTv, 56);
        sViewsWithIds.put(2131296674, 57);
        sViewsWithIds.put(com.gallaria.userapp.R.id.addStopsTv, 58);
        sViewsWithIds.put(2131296889, 59);
        sViewsWithIds.put(com.gallaria.userapp.R.id.travelDateTv, 60);
        sViewsWithIds.put(com.gallaria.userapp.R.id.calender_Img, 61);
        sViewsWithIds.put(com.gallaria.userapp.R.id.tvTextPic, 62);
        sViewsWithIds.put(com.gallaria.userapp.R.id.line1, 63);
        sViewsWithIds.put(com.gallaria.userapp.R.id.traveltimeTv, 64);
        sViewsWithIds.put(com.gallaria.userapp.R.id.timeeImg, 65);
        sViewsWithIds.put(com.gallaria.userapp.R.id.layRetunCons, 66);
        sViewsWithIds.put(2131296535, 67);
        sViewsWithIds.put(com.gallaria.userapp.R.id.roundTripTv, 68);
        sViewsWithIds.put(com.gallaria.userapp.R.id.refreshImg, 69);
        sViewsWithIds.put(2131296563, 70);
        sViewsWithIds.put(com.gallaria.userapp.R.id.returnJdetailTV, 71);
        sViewsWithIds.put(com.gallaria.userapp.R.id.llReturnJourney, 72);
        sViewsWithIds.put(com.gallaria.userapp.R.id.pickupRetunCons, 73);
        sViewsWithIds.put(2131297143, 74);
        sViewsWithIds.put(com.gallaria.userapp.R.id.returnhintPickUp, 75);
        sViewsWithIds.put(2131297078, 76);
        sViewsWithIds.put(com.gallaria.userapp.R.id.dropContainerRetun, 77);
        sViewsWithIds.put(2131297144, 78);
        sViewsWithIds.put(com.gallaria.userapp.R.id.returnredDropTv, 79);
        sViewsWithIds.put(2131297140, 80);
        sViewsWithIds.put(com.gallaria.userapp.R.id.travelDateTvs, 81);
        sViewsWithIds.put(com.gallaria.userapp.R.id.calender_Imgs, 82);
        sViewsWithIds.put(com.gallaria.userapp.R.id.tvTextPics, 83);
        sViewsWithIds.put(com.gallaria.userapp.R.id.line1s, 84);
        sViewsWithIds.put(com.gallaria.userapp.R.id.traveltimeTvs, 85);
        sViewsWithIds.put(com.gallaria.userapp.R.id.timeeImgs, 86);
        sViewsWithIds.put(com.gallaria.userapp.R.id.textrequestCancel, 87);
        sViewsWithIds.put(2131296561, 88);
        sViewsWithIds.put(2131296667, 89);
        sViewsWithIds.put(2131296834, 90);
        sViewsWithIds.put(2131297390, 91);
        sViewsWithIds.put(2131297385, 92);
        sViewsWithIds.put(com.gallaria.userapp.R.id.rlprogress, 93);
    }

    /**
     * Root RelativeLayout taken from slot 0 and held only by this class, so the constructor can
     * clear its binding tag.
     */
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root into a 94-element array, indices 0 to 93. Tagged views go in by
        // their tag index and id-bearing views by sViewsWithIds; a slot whose view is not found in
        // the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 94, sIncludes, sViewsWithIds));
    }
    private FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, used only by local field 0 for the view model.
        // Each cast must match the type of the view found at that slot, otherwise construction
        // fails with a ClassCastException. The arguments follow the order of the superclass
        // constructor's parameters, so reordering them hands views to the wrong fields.
        super(bindingComponent, root, 1
            ,(android.widget.TextView) bindings[58]
            ,(android.widget.ImageView) bindings[61]
            ,(android.widget.ImageView) bindings[82]
            ,(android.widget.CheckBox) bindings[67]
            ,(android.widget.TextView) bindings[88]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            ,(android.view.View) bindings[21]
            ,(android.widget.LinearLayout) bindings[47]
            ,(android.widget.RelativeLayout) bindings[43]
            ,(android.widget.LinearLayout) bindings[89]
            ,(android.widget.LinearLayout) bindings[16]
            ,(android.view.View) bindings[20]
            ,(android.widget.LinearLayout) bindings[15]
            ,(android.view.View) bindings[19]
            ,(android.widget.TextView) bindings[57]
            ,(android.widget.LinearLayout) bindings[54]
            ,(android.widget.LinearLayout) bindings[77]
            ,(android.widget.LinearLayout) bindings[53]
            ,(androidx.cardview.widget.CardView) bindings[27]
            ,(android.widget.TextView) bindings[49]
            ,(android.widget.ImageView) bindings[11]
            ,(android.widget.ImageView) bindings[12]
            ,(android.widget.ImageView) bindings[32]
            ,(android.widget.ImageView) bindings[10]
            ,(de.hdodenhof.circleimageview.CircleImageView) bindings[90]
            ,(android.widget.ImageView) bindings[39]
            ,(android.widget.ImageView) bindings[35]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            ,(com.github.mmin18.widget.RealtimeBlurView) bindings[25]
            ,(android.widget.LinearLayout) bindings[17]
            ,(android.widget.RelativeLayout) bindings[26]
            ,(android.widget.FrameLayout) bindings[23]
            ,(android.widget.RelativeLayout) bindings[22]
            ,(android.widget.LinearLayout) bindings[14]
            ,(android.view.View) bindings[18]
            ,(android.widget.ScrollView) bindings[28]
            ,(android.view.View) bindings[63]
            ,(android.view.View) bindings[84]
            ,(android.widget.LinearLayout) bindings[72]
            ,(android.widget.RelativeLayout) bindings[24]
            ,(android.widget.LinearLayout) bindings[48]
            ,(android.widget.TextView) bindings[51]
            ,(android.widget.TextView) bindings[30]
            ,(android.widget.LinearLayout) bindings[73]
            ,(android.widget.TextView) bindings[76]
            ,(android.widget.ImageView) bindings[50]
            ,(android.widget.ImageView) bindings[55]
            ,(androidx.recyclerview.widget.RecyclerView) bindings[52]
            ,(android.widget.TextView) bindings[56]
            ,(android.widget.ImageView) bindings[69]
            ,(android.widget.TextView) bindings[80]
            ,(android.widget.TextView) bindings[71]
            ,(android.widget.TextView) bindings[75]
            ,(android.widget.ImageView) bindings[74]
            ,(android.widget.ImageView) bindings[78]
            ,(android.widget.TextView) bindings[79]
            ,(android.widget.RelativeLayout) bindings[29]
            ,(android.widget.RelativeLayout) bindings[1]
            ,(android.widget.RelativeLayout) bindings[2]
            ,(android.widget.RelativeLayout) bindings[93]
            ,(android.widget.RelativeLayout) bindings[9]
            ,(android.widget.RelativeLayout) bindings[8]
            ,(android.widget.RelativeLayout) bindings[7]
            ,(android.widget.RelativeLayout) bindings[34]
            ,(android.widget.TextView) bindings[68]
            ,(android.widget.TextView) bindings[87]
            ,(android.widget.ImageView) bindings[65]
            ,(android.widget.ImageView) bindings[86]
            ,(android.widget.TextView) bindings[60]
            ,(android.widget.TextView) bindings[81]
            ,(android.widget.TextView) bindings[64]
            ,(android.widget.TextView) bindings[85]
            ,(android.widget.TextView) bindings[46]
            ,(android.widget.TextView) bindings[92]
            ,(android.widget.TextView) bindings[91]
            ,(android.widget.TextView) bindings[44]
            ,(android.widget.TextView) bindings[5]
            ,(android.widget.TextView) bindings[6]
            ,(android.widget.TextView) bindings[62]
            ,(android.widget.TextView) bindings[83]
            ,(android.widget.TextView) bindings[3]
            ,(android.widget.TextView) bindings[4]
            ,(android.widget.TextView) bindings[45]
            ,(android.widget.TextView) bindings[13]
            ,(android.widget.TextView) bindings[40]
            ,(android.widget.TextView) bindings[31]
            ,(android.widget.TextView) bindings[42]
            ,(android.widget.TextView) bindings[37]
            ,(android.widget.TextView) bindings[41]
            ,(android.widget.TextView) bindings[36]
            ,(android.view.View) bindings[38]
            ,(android.view.View) bindings[33]
            );
        // Clears the binding tag strings that mapBindings used to find the eighteen tagged views,
        // leaving each view's tag free for other use.
        this.driverfound.setTag(null);
        this.drivernotfound.setTag(null);
        this.imgCall.setTag(null);
        this.imgChat.setTag(null);
        this.imgInfo.setTag(null);
        this.laycontactdriver.setTag(null);
        this.layontheway.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlcurrentlocation.setTag(null);
        this.rldropLocation.setTag(null);
        this.rlrequestCancelbooking.setTag(null);
        this.rlrequestChoosePassenger.setTag(null);
        this.rlrequestpickup.setTag(null);
        this.tvRoundTripDate.setTag(null);
        this.tvRoundTripTime.setTag(null);
        this.tvTravelDate.setTag(null);
        this.tvTravelTime.setTag(null);
        this.tvcancelBooking.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues the first bind; until it runs, none of the thirteen clickable views has a
        // listener from the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 on its own is enough, because executeBindings tests
                // the mask 0x3, so a full invalidation reapplies everything the view model bit
                // would.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted and cast to HomeFragmentViewModel; any other id returns
        // false and changes nothing. A non-null object of another type under id 3 throws a
        // ClassCastException.
        if (3 == variableId) {
            setViewModel((com.gallaria.userapp.fragment.HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.fragment.HomeFragmentViewModel ViewModel) {
        // Registers the new view model as the observable for local field 0, replacing any earlier
        // registration in that slot, so its change notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1 so the next bind reads onClick() again. Setting the same object again
            // still sets the bit and requests a rebind.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 3 changed, before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered slot. Any other id returns false, which tells the
        // base class that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gallaria.userapp.fragment.HomeFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.fragment.HomeFragmentViewModel ViewModel, int fieldId) {
        // Field id 0 is what an observable reports for a change to the whole object. On that id,
        // bit 0x1 is set and true is returned so the base class requests a rebind; notices for any
        // single property id return false and are ignored.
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
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so all thirteen views get their listener from the same view model
        // even if setViewModel runs during the bind.
        com.gallaria.userapp.fragment.HomeFragmentViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both bits. Right after construction the flags are 0x2, and 0x2 & 0x3
        // = 2, so the listeners are applied; after setViewModel the flags are 0x1, and 0x1 & 0x3 =
        // 1, so they are applied again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the listener stays null, and the calls below then clear any
                // click listener set by an earlier bind.
                if (viewModel != null) {
                    // read viewModel::onClick()
                    viewModelOnClickAndroidViewViewOnClickListener = viewModel.onClick();
                }


                // All thirteen views share one listener object, so any behaviour that differs per
                // view must come from inspecting the View passed to onClick, such as its id.
                this.imgCall.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.imgChat.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.imgInfo.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.rlcurrentlocation.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.rldropLocation.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.rlrequestCancelbooking.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.rlrequestChoosePassenger.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.rlrequestpickup.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.tvRoundTripDate.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.tvRoundTripTime.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.tvTravelDate.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.tvTravelTime.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.tvcancelBooking.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }

    }
}
