/*
 * Declares the binding for item_hearing_deacon: it keeps playText, which callers reach directly,
 * and a bindable Hearing whose setter the subclass implements to store mHearing and schedule a
 * rebind.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.ui.explore.Hearing;

/**
 * Abstract binding for item_hearing_deacon. It exposes the play text and holds one Hearing
 * variable.
 */
public abstract class ItemHearingDeaconBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the view that the subclass found.
   */
  @NonNull
  public final TextView playText;

  @Bindable
  protected Hearing mHearing;

  protected ItemHearingDeaconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView playText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playText = playText;
  }

  public abstract void setHearing(@Nullable Hearing hearing);

  @Nullable
  public Hearing getHearing() {
    return mHearing;
  }
}
