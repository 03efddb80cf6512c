/*
 * Binds one Vocabulary record to a card layout, putting its Chinese and Thai strings into two text
 * views and its collect flag into the checkbox. setVocabulary stores the record, raises dirty bit
 * 0x1 and asks ViewDataBinding for a rebind, while invalidateAll raises bit 0x2. executeBindings
 * later takes and clears those bits under the instance lock, reads the three properties once and
 * pushes them to the views. The constructor maps the inflated tree into eight slots, hands the
 * typed views to ItemHomeVocabularyBinding and ends with a full refresh.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.BR;
import com.norritec.newlearntaiyupro.R;

public class ItemHomeVocabularyBindingImpl extends ItemHomeVocabularyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that are referenced by id but bound to no expression get fixed slots 4 to 7. The
        // private constructor casts exactly these slots, so the numbers here and the casts there
        // must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chineseText, 4);
        sViewsWithIds.put(R.id.thaiText, 5);
        sViewsWithIds.put(R.id.img_detail, 6);
        sViewsWithIds.put(R.id.isCollectText, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @Nullable
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.widget.TextView mboundView3;

    public ItemHomeVocabularyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout and fills an array of 8 views. Slots 0 to 3 are the tagged
        // views that receive values, and slots 4 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHomeVocabularyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // always returns false. The slots must be passed in the parameter order of the super
        // constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Each bound view has its tag cleared, because mapBindings has already used the tags to
        // find the views.
        this.collectCheckBox.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[2];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first pass runs with a null vocabulary, so both texts start empty and the checkbox
        // starts unchecked until a record is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything. executeBindings tests both bits with mask 0x3,
                // so this bit alone makes every view update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit set by the setter or by invalidateAll counts as pending until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A non-null variable of another type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable isn't part of this layout.
        if (BR.vocabulary == variableId) {
            setVocabulary((com.norritec.newlearntaiyupro.db.entity.Vocabulary) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written first, so the deferred pass reads the new record. requestRebind only
     * schedules the work, so several setter calls in a row lead to one view update.
     */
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
        // The flags are copied and zeroed under the lock, so a setter call made during the update
        // raises a new bit and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vocabularyThai = null;
        java.lang.String vocabularyChinese = null;
        boolean vocabularyIsCollect = false;
        com.norritec.newlearntaiyupro.db.entity.Vocabulary vocabulary = mVocabulary;

        // With 0x1 from the setter, 0x1 & 0x3 = 0x1 is nonzero, and with 0x2 from invalidateAll
        // the result is 0x2, so either one causes a read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vocabulary != null) {
                    // read vocabulary.thai
                    vocabularyThai = vocabulary.getThai();
                    // read vocabulary.chinese
                    vocabularyChinese = vocabulary.getChinese();
                    // read vocabulary.isCollect()
                    vocabularyIsCollect = vocabulary.isCollect();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // collectCheckBox is slot 3, while mboundView2 and mboundView3 are slots 1 and 2,
            // which hold the Chinese and the Thai text.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.collectCheckBox, vocabularyIsCollect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vocabularyChinese);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vocabularyThai);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vocabulary
        flag 1 (0x2L): null
    flag mapping end*/
}
