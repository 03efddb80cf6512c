/*
 * Writes the title and subTitle of one Hearing into two TextViews and leaves playText untouched.
 * The views at slots 0 to 2 are found by their binding tags, while playText is located through its
 * id in sViewsWithIds and handed to the superclass. Setters and invalidateAll only set dirty bits
 * under the lock and request a rebind; executeBindings consumes the bits and writes both texts.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.BR;
import com.norritec.newlearntaiyupro.R;

/**
 * Binds item_hearing_deacon. The title and hint text come from mHearing; playText has no
 * expression and is mapped by id.
 */
public class ItemHearingDeaconBindingImpl extends ItemHearingDeaconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps R.id.playText to slot 3, so mapBindings also fills in a view that has no binding
        // expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playText, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemHearingDeaconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the title view, the subtitle view and playText at index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHearingDeaconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // playText is passed up from slot 3, and it gets no setTag(null) below because it was
        // found by its id, not by a binding tag.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces both texts to be written on the next pass, whatever mHearing holds.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.hearing == variableId) {
            // null is accepted and leads to both texts being set to null; a value of another type
            // throws ClassCastException.
            setHearing((com.norritec.newlearntaiyupro.ui.explore.Hearing) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHearing(@Nullable com.norritec.newlearntaiyupro.ui.explore.Hearing Hearing) {
        this.mHearing = Hearing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hearing);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setHearing that arrives during the bind set its bit
            // again and schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String hearingTitle = null;
        java.lang.String hearingSubTitle = null;
        com.norritec.newlearntaiyupro.ui.explore.Hearing hearing = mHearing;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both getters are called only on a non-null entry, so a null Hearing never throws
                // here.
                if (hearing != null) {
                    // read hearing.title
                    hearingTitle = hearing.getTitle();
                    // read hearing.subTitle
                    hearingSubTitle = hearing.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, hearingTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, hearingSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hearing
        flag 1 (0x2L): null
    flag mapping end*/
}
