/*
 * Shows the Chinese and Thai words of one Vocabulary in two TextViews under a LinearLayout root.
 * setVocabulary stores the entry, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings copies and clears the bits under the lock, reads both strings only
 * when the entry is non-null, and writes them with TextViewBindingAdapter.setText.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.BR;

/**
 * Binds item_collect_voc. The Chinese and Thai texts come from mVocabulary.
 */
public class ItemCollectVocBindingImpl extends ItemCollectVocBinding  {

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

    public ItemCollectVocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the Chinese text at 1 and the Thai text at 2, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCollectVocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is held in a field, so the tag is free for other use.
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
                // This assigns instead of OR-ing, so a pending 0x1 is dropped; that does no harm
                // because executeBindings tests the mask 0x3 and rereads mVocabulary in either
                // case.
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
        if (BR.vocabulary == variableId) {
            // A variable of another type fails this cast with ClassCastException; null is accepted
            // and leads to both views being given null text on the next bind.
            setVocabulary((com.norritec.newlearntaiyupro.db.entity.Vocabulary) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVocabulary(@Nullable com.norritec.newlearntaiyupro.db.entity.Vocabulary Vocabulary) {
        this.mVocabulary = Vocabulary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vocabulary);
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
            mDirtyFlags = 0;
        }
        java.lang.String vocabularyThai = null;
        java.lang.String vocabularyChinese = null;
        com.norritec.newlearntaiyupro.db.entity.Vocabulary vocabulary = mVocabulary;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no entry both strings stay null, so the views receive null instead of
                // keeping their old text.
                if (vocabulary != null) {
                    // read vocabulary.thai
                    vocabularyThai = vocabulary.getThai();
                    // read vocabulary.chinese
                    vocabularyChinese = vocabulary.getChinese();
                }
        }
        // This uses the same mask as above, so either a new entry or a full refresh rewrites both
        // views; for example flags 0x1 give 0x1 & 0x3 = 0x1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vocabularyChinese);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vocabularyThai);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vocabulary
        flag 1 (0x2L): null
    flag mapping end*/
}
