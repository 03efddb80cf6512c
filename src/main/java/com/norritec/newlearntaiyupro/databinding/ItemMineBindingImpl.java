/*
 * Shows a Pair on the item_mine row, putting the string into hitTextView as text and sending the
 * unboxed integer to a BindingKt adapter for the same view. setContent stores the pair and raises
 * dirty bit 0x1, and invalidateAll raises bit 0x2. executeBindings consumes both bits under the
 * instance lock and applies the values. hitImageView is mapped and handed to ItemMineBinding but
 * receives no value here.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.BR;
import com.norritec.newlearntaiyupro.R;

import kotlin.Pair;

public class ItemMineBindingImpl extends ItemMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only hitImageView needs a fixed slot (2). Slot 0 is the root and slot 1 is the tagged
        // text view, which is why 3 slots are mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hitImageView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With no local fields, no observable is watched. The slots must follow the parameter
        // order of ItemMineBinding: image first, then text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags on hitTextView and the root were used for mapping and are cleared here.
        this.hitTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs with null content, so the text is null and the adapter receives 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings masks with 0x3, so this full-refresh bit alone redoes both calls
                // on hitTextView.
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
        // The cast is unchecked, so a Pair with other type arguments only fails when its values are
        // read.
        if (BR.content == variableId) {
            setContent((Pair<java.lang.Integer, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The pair is stored before the bit is raised, and the update is deferred to the next bind
     * pass, not applied here.
     */
    public void setContent(@Nullable Pair<java.lang.Integer, java.lang.String> Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock, so bits raised during the pass survive for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.Pair<java.lang.Integer, java.lang.String> content = mContent;
        java.lang.String contentSecond = null;
        java.lang.Integer contentFirst = null;
        int androidxDatabindingViewDataBindingSafeUnboxContentFirst = 0;

        // The unboxing step maps a null first to 0. Both a null pair and a pair like (null,
        // "Hello") pass 0 to the adapter, and the latter still shows "Hello".
        if ((dirtyFlags & 0x3L) != 0) {



                if (content != null) {
                    // read content.second
                    contentSecond = content.getSecond();
                    // read content.first
                    contentFirst = content.getFirst();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(content.first)
                androidxDatabindingViewDataBindingSafeUnboxContentFirst = androidx.databinding.ViewDataBinding.safeUnbox(contentFirst);
        }
        // Both values go to the same view: first the text from second, then the integer from first
        // through setTextDrawableStart.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hitTextView, contentSecond);
            com.norritec.newlearntaiyupro.binding.BindingKt.setTextDrawableStart(this.hitTextView, androidxDatabindingViewDataBindingSafeUnboxContentFirst);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
