/*
 * Fills an item_pay_fragment row from an AmountData value. The amount, original amount and
 * description go to three text views, and the selected flag goes to the root layout through
 * BindingKt adapters. setAmountItem raises dirty bit 0x1, and invalidateAll raises bit 0x2.
 * executeBindings clears both bits under the lock and applies every value at once. actionText,
 * tipImage and tagImageView are mapped by id but receive no value here.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.BR;
import com.norritec.newlearntaiyupro.R;

public class ItemPayFragmentBindingImpl extends ItemPayFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 are views referenced only by id. Slots 0 to 3 are the root and the three
        // tagged text views, 7 in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionText, 4);
        sViewsWithIds.put(R.id.tipImage, 5);
        sViewsWithIds.put(R.id.tagImageView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPayFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPayFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parameter order of ItemPayFragmentBinding, not in slot
        // order: actionText is 4, amountText 2, descText 1, originAmountText 3, tagImageView 6 and
        // tipImage 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        // Only views that receive values carry a binding tag, and those tags are cleared here.
        this.amountText.setTag(null);
        this.descText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.originAmountText.setTag(null);
        setRootTag(root);
        // The first pass runs with a null item, so both amounts go out as 0.0, the description as
        // null and the selection as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Mask 0x3 in executeBindings includes this bit, so a full refresh reapplies all
                // four values.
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

    /**
     * A non-null variable of another type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected by returning false.
        if (BR.amountItem == variableId) {
            setAmountItem((com.norritec.newlearntaiyupro.sub.eneity.AmountData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The item is written before bit 0x1 is raised, and the view update waits for the next bind
     * pass.
     */
    public void setAmountItem(@Nullable com.norritec.newlearntaiyupro.sub.eneity.AmountData AmountItem) {
        this.mAmountItem = AmountItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.amountItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets a concurrent setter call schedule
        // another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double amountItemOriginAmount = 0.0;
        double amountItemAmount = 0.0;
        java.lang.String amountItemDesc = null;
        boolean amountItemSelected = false;
        com.norritec.newlearntaiyupro.sub.eneity.AmountData amountItem = mAmountItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the primitive defaults remain: 0.0 for both amounts and false
                // for selected, plus a null description.
                if (amountItem != null) {
                    // read amountItem.originAmount
                    amountItemOriginAmount = amountItem.getOriginAmount();
                    // read amountItem.amount
                    amountItemAmount = amountItem.getAmount();
                    // read amountItem.desc
                    amountItemDesc = amountItem.getDesc();
                    // read amountItem.selected
                    amountItemSelected = amountItem.getSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.norritec.newlearntaiyupro.sub.binding.BindingKt.setAmount(this.amountText, amountItemAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, amountItemDesc);
            // The selected flag is applied to the root layout, not to a text view.
            com.norritec.newlearntaiyupro.sub.binding.BindingKt.setSelectedBg(this.mboundView0, amountItemSelected);
            com.norritec.newlearntaiyupro.sub.binding.BindingKt.setOriginAmount(this.originAmountText, amountItemOriginAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): amountItem
        flag 1 (0x2L): null
    flag mapping end*/
}
