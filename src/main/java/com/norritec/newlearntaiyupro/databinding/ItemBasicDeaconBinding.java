package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.ui.explore.Hearing;

/**
 * Abstract binding for item_basic_deacon. It holds one Hearing variable; its views have no ids.
 */
public abstract class ItemBasicDeaconBinding extends ViewDataBinding {
  /**
   * Subclasses read this field in executeBindings. Change it through setHearing only, because a
   * direct write schedules no rebind.
   */
  @Bindable
  protected Hearing mHearing;

  protected ItemBasicDeaconBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation also marks the binding dirty and requests a rebind.
   */
  public abstract void setHearing(@Nullable Hearing hearing);

  @Nullable
  public Hearing getHearing() {
    return mHearing;
  }
}
