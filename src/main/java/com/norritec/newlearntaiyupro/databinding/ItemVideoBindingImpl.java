/*
 * Writes one VideoItem into item_video: its number into the first TextView, its title into the
 * second, and its textColor string into that second view through BindingKt.setTextColor. Setters
 * and invalidateAll set dirty bits under the lock and request a rebind. executeBindings takes and
 * clears the bits and, when either bit is set, writes all three values.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.BR;

/**
 * Binds item_video. The number and title come from mVideoItem, and its textColor colours the
 * title.
 */
public class ItemVideoBindingImpl extends ItemVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots filled from binding tags: the root LinearLayout, the number view and the
        // title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
                // 0x2 marks a full refresh; assigning it also discards a pending 0x1, which does
                // no harm since the 0x3 mask below treats both bits alike.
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
        if (BR.videoItem == variableId) {
            // null is accepted and gives a null number, title and colour on the next pass; a value
            // of any other type throws ClassCastException.
            setVideoItem((com.norritec.newlearntaiyupro.ui.video.VideoItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVideoItem(@Nullable com.norritec.newlearntaiyupro.ui.video.VideoItem VideoItem) {
        this.mVideoItem = VideoItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoItem);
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
            // Clearing under the lock lets a setVideoItem during this pass set its bit again and
            // trigger another rebind.
            mDirtyFlags = 0;
        }
        java.lang.String videoItemNumber = null;
        // The colour travels as a String and is handed unchanged to BindingKt.setTextColor.
        java.lang.String videoItemTextColor = null;
        java.lang.String videoItemTitle = null;
        com.norritec.newlearntaiyupro.ui.video.VideoItem videoItem = mVideoItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // All three getters run only for a non-null item; otherwise the three values stay
                // null.
                if (videoItem != null) {
                    // read videoItem.number
                    videoItemNumber = videoItem.getNumber();
                    // read videoItem.textColor
                    videoItemTextColor = videoItem.getTextColor();
                    // read videoItem.title
                    videoItemTitle = videoItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, videoItemNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, videoItemTitle);
            // Runs after the title text is set, on the same view, and both calls happen in one
            // pass whenever flag 0x1 or 0x2 is present.
            com.norritec.newlearntaiyupro.binding.BindingKt.setTextColor(this.mboundView2, videoItemTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoItem
        flag 1 (0x2L): null
    flag mapping end*/
}
