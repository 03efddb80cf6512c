/*
 * Pushes one drawable id, mImageRes, into the root ImageView of item_class_type through
 * BindingKt.setImageSrc. setImageRes and invalidateAll only record dirty bits in mDirtyFlags under
 * the object lock and ask for a rebind. executeBindings later takes and clears those bits and
 * applies the image when either bit is set. Bit 0x1 marks a new image id and bit 0x2 a full
 * refresh.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.BR;

/**
 * Binds item_class_type. The root ImageView shows the drawable mImageRes.
 */
public class ItemClassTypeBindingImpl extends ItemClassTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView0;

    public ItemClassTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot is mapped: the root ImageView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemClassTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first bind, so
        // setImageSrc runs once, with 0, even if setImageRes is never called.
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
        if (BR.imageRes == variableId) {
            // The Object is cast to Integer and unboxed, so a null argument throws
            // NullPointerException and a value of another type throws ClassCastException.
            setImageRes((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageRes(int ImageRes) {
        this.mImageRes = ImageRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageRes);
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
            // The flags are copied and cleared under the lock, so a setImageRes call that arrives
            // during binding sets fresh bits and gets another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int imageRes = mImageRes;

        if ((dirtyFlags & 0x3L) != 0) {

            com.norritec.newlearntaiyupro.binding.BindingKt.setImageSrc(this.mboundView0, imageRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageRes
        flag 1 (0x2L): null
    flag mapping end*/
}
