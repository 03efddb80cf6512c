/*
 * Fills an item_splash page from SplashData. The button text, title and subtitle go to three text
 * views, and the background resource goes to an image view through BindingKt.setImageSrc.
 * setSplash raises dirty bit 0x1, and invalidateAll raises bit 0x2. executeBindings clears both
 * bits under the lock and writes all four values in one pass. The point images and their layout
 * are mapped but receive no value here.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.BR;
import com.norritec.newlearntaiyupro.R;

public class ItemSplashBindingImpl extends ItemSplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // pointLayout and the four points take slots 5 to 9. Slots 0 to 4 are the root, image,
        // title, subtitle and button, which are the tagged views, 10 in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pointLayout, 5);
        sViewsWithIds.put(R.id.point_0, 6);
        sViewsWithIds.put(R.id.point_1, 7);
        sViewsWithIds.put(R.id.point_2, 8);
        sViewsWithIds.put(R.id.point_3, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parameter order of ItemSplashBinding: button is 4, the points are 6
        // to 9, pointLayout is 5 and subTitleTextView is 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Each view that receives a value had a binding tag, and each of those tags is cleared
        // here.
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.subTitleTextView.setTag(null);
        setRootTag(root);
        // The first pass runs with a null splash, so all texts become null and setImageSrc
        // receives 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Mask 0x3 covers this bit, so a full refresh reruns all four calls.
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
        // Any other id returns false.
        if (BR.splash == variableId) {
            setSplash((com.norritec.newlearntaiyupro.entity.SplashData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is set before bit 0x1 is raised, and the update runs on the next bind pass, not
     * here.
     */
    public void setSplash(@Nullable com.norritec.newlearntaiyupro.entity.SplashData Splash) {
        this.mSplash = Splash;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.splash);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock keeps bits that are raised during the pass for the
        // following one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String splashTitle = null;
        java.lang.String splashSubTitle = null;
        int splashBgRes = 0;
        com.norritec.newlearntaiyupro.entity.SplashData splash = mSplash;
        java.lang.String splashButtonText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null splash, bgRes stays 0 and every string stays null.
                if (splash != null) {
                    // read splash.title
                    splashTitle = splash.getTitle();
                    // read splash.subTitle
                    splashSubTitle = splash.getSubTitle();
                    // read splash.bgRes
                    splashBgRes = splash.getBgRes();
                    // read splash.buttonText
                    splashButtonText = splash.getButtonText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, splashButtonText);
            // mboundView1 (slot 1) takes the background resource id, and mboundView2 (slot 2)
            // takes the title.
            com.norritec.newlearntaiyupro.binding.BindingKt.setImageSrc(this.mboundView1, splashBgRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, splashTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTextView, splashSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): splash
        flag 1 (0x2L): null
    flag mapping end*/
}
