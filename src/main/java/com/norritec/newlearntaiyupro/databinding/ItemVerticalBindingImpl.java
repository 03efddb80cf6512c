/*
 * Fills the image, title and subtitle of item_vertical from one ItemData. setItemData stores the
 * item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the lock, reads the three values only from a
 * non-null item, and hands them to BindingKt.setImageSrc and TextViewBindingAdapter.setText.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.BR;

/**
 * Binds item_vertical. The image, title and subtitle all come from mItemData and are found through
 * their tags.
 */
public class ItemVerticalBindingImpl extends ItemVerticalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is mapped by id; every slot comes from a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 covers slots 0 to 3: the root, the image, the title and the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views as image (slot 1), then slot 3, then slot 2, so the
        // argument order differs from the slot order; swapping these two casts would swap which
        // TextView each superclass field holds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The views are already held in fields, so their binding tags are cleared once mapping is
        // done.
        this.classImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subTitleTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            // A variable that is not an ItemData throws ClassCastException here; null is accepted.
            setItemData((com.norritec.newlearntaiyupro.entity.ItemData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemData(@Nullable com.norritec.newlearntaiyupro.entity.ItemData ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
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
            // Clearing under the lock means a setItemData during this pass sets its bit anew and
            // gets another rebind.
            mDirtyFlags = 0;
        }
        java.lang.String itemDataSubTitle = null;
        // setImageSrc receives this 0 when itemData is null, since the getters are then skipped.
        int itemDataImageRes = 0;
        com.norritec.newlearntaiyupro.entity.ItemData itemData = mItemData;
        java.lang.String itemDataTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (itemData != null) {
                    // read itemData.subTitle
                    itemDataSubTitle = itemData.getSubTitle();
                    // read itemData.imageRes
                    itemDataImageRes = itemData.getImageRes();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                }
        }
        // Either bit passes the 0x3 mask; for example invalidateAll leaves 0x2, and 0x2 & 0x3 =
        // 0x2, so all three views are rewritten even when mItemData did not change.
        if ((dirtyFlags & 0x3L) != 0) {

            com.norritec.newlearntaiyupro.binding.BindingKt.setImageSrc(this.classImageView, itemDataImageRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTextView, itemDataSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, itemDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
