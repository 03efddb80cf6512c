package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for item_class_type. It holds the drawable id of one class type image.
 */
public abstract class ItemClassTypeBinding extends ViewDataBinding {
  /**
   * An int, so it stays 0 until setImageRes is called, and the implementation passes that 0 to
   * setImageSrc.
   */
  @Bindable
  protected int mImageRes;

  protected ItemClassTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setImageRes(int imageRes);

  public int getImageRes() {
    return mImageRes;
  }
}
