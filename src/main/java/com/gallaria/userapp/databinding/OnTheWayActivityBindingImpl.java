/*
 * Concrete binding for the on_the_way_activity layout. It maps the inflated tree into a 27-slot
 * array, passes twenty-six of those views to the base constructor, and keeps the root
 * RelativeLayout itself. No view value is taken from the view model, so executeBindings only
 * resets the dirty flags and changes no view. setViewModel stores the view model reference and
 * does nothing else.
 */
package com.gallaria.userapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OnTheWayActivityBindingImpl extends OnTheWayActivityBinding {

    /**
     * No included layouts are used.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 to 26 of the bindings array. Slot 0, the root, and slot 1,
     * containerToolbar, are filled from layout tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297359, 2);
        sViewsWithIds.put(com.gallaria.userapp.R.id.tvLeadPassenger, 3);
        sViewsWithIds.put(2131297414, 4);
        sViewsWithIds.put(com.gallaria.userapp.R.id.txtBookingKEy, 5);
        sViewsWithIds.put(2131297632, 6);
        sViewsWithIds.put(2131297401, 7);
        sViewsWithIds.put(2131297434, 8);
        sViewsWithIds.put(2131297404, 9);
        sViewsWithIds.put(com.gallaria.userapp.R.id.txtConversationOption, 10);
        sViewsWithIds.put(com.gallaria.userapp.R.id.txtCallDuration, 11);
        sViewsWithIds.put(2131297509, 12);
        sViewsWithIds.put(com.gallaria.userapp.R.id.InactiveCall, 13);
        sViewsWithIds.put(2131296816, 14);
        sViewsWithIds.put(2131296815, 15);
        sViewsWithIds.put(com.gallaria.userapp.R.id.txtSpeaker, 16);
        sViewsWithIds.put(2131296812, 17);
        sViewsWithIds.put(2131296811, 18);
        sViewsWithIds.put(com.gallaria.userapp.R.id.txtMike, 19);
        sViewsWithIds.put(com.gallaria.userapp.R.id.llActiveCall, 20);
        sViewsWithIds.put(com.gallaria.userapp.R.id.imgActiveSpeaker, 21);
        sViewsWithIds.put(com.gallaria.userapp.R.id.txtActiveSpeaker, 22);
        sViewsWithIds.put(com.gallaria.userapp.R.id.imgActiveMike, 23);
        sViewsWithIds.put(com.gallaria.userapp.R.id.txtActiveMike, 24);
        sViewsWithIds.put(2131296926, 25);
        sViewsWithIds.put(com.gallaria.userapp.R.id.view, 26);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so a bind is pending before the constructor's
     * invalidateAll sets the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public OnTheWayActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates 27 slots, indices 0 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private OnTheWayActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot. Each cast must match the type of the view at that slot, or
        // construction fails with a ClassCastException. The order follows the base constructor's
        // parameters: bindings[13] becomes InactiveCall and bindings[6] becomes yvBookingKey.
        super(bindingComponent, root, 1
            ,(android.widget.LinearLayout) bindings[13]
            ,(android.widget.LinearLayout) bindings[1]
            ,(android.widget.ImageView) bindings[23]
            ,(android.widget.ImageView) bindings[21]
            ,(android.widget.ImageView) bindings[18]
            ,(android.widget.RelativeLayout) bindings[17]
            ,(android.widget.ImageView) bindings[15]
            ,(android.widget.RelativeLayout) bindings[14]
            ,(android.widget.RelativeLayout) bindings[25]
            ,(android.widget.LinearLayout) bindings[20]
            ,(android.view.View) bindings[2]
            ,(android.widget.TextView) bindings[3]
            ,(android.widget.TextView) bindings[7]
            ,(android.widget.TextView) bindings[9]
            ,(android.widget.TextView) bindings[4]
            ,(android.widget.TextView) bindings[8]
            ,(android.widget.TextView) bindings[24]
            ,(android.widget.TextView) bindings[22]
            ,(android.widget.TextView) bindings[5]
            ,(android.widget.TextView) bindings[11]
            ,(android.widget.TextView) bindings[10]
            ,(android.widget.TextView) bindings[19]
            ,(android.widget.TextView) bindings[12]
            ,(android.widget.TextView) bindings[16]
            ,(android.view.View) bindings[26]
            ,(android.widget.TextView) bindings[6]
            );
        // Clears binding tags only on the two tagged views, containerToolbar and the root.
        this.containerToolbar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a first bind, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, marking a full invalidation, before a rebind is
                // requested.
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
        // Only variable id 3 is accepted; any other id returns false. A non-null object of another
        // type under id 3 throws a ClassCastException.
        if (3 == variableId) {
            setViewModel((com.gallaria.userapp.activity.call_in_progress.OnTheWayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallaria.userapp.activity.call_in_progress.OnTheWayViewModel ViewModel) {
        // Stores the reference only, with no observable registration, dirty bit or rebind request.
        // getViewModel returns the new value at once, and no view changes.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model slot; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gallaria.userapp.activity.call_in_progress.OnTheWayViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gallaria.userapp.activity.call_in_progress.OnTheWayViewModel ViewModel, int fieldId) {
        // A whole-object change, reported as field id 0, sets bit 0x1 and returns true so the base
        // class schedules a rebind. Any other field id returns false.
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
        // Clears every pending bit under the lock, after which hasPendingBindings returns false
        // until a bit is set again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
