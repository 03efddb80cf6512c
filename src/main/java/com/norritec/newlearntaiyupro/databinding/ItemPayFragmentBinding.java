/*
 * Base type for the item_pay_fragment row. It exposes six views and an AmountData variable, with
 * static inflate and bind entry points. Every inflate overload goes to inflateInternal with
 * R.layout.item_pay_fragment, and every bind overload goes to the base bind with that id.
 * Overloads that take no component use DataBindingUtil.getDefaultComponent(). setAmountItem is
 * abstract, and the subclass writes mAmountItem and pushes its values into the views.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.R;
import com.norritec.newlearntaiyupro.sub.eneity.AmountData;

public abstract class ItemPayFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView originAmountText;

  @NonNull
  public final ImageView tagImageView;

  @NonNull
  public final ImageView tipImage;

  /**
   * This holds the AmountData that was set last, and it stays null until setAmountItem runs.
   * getAmountItem returns it unchanged.
   */
  @Bindable
  protected AmountData mAmountItem;

  /**
   * The views arrive already cast from the mapped layout, and _localFieldCount tells
   * ViewDataBinding how many observables to track.
   */
  protected ItemPayFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TextView amountText, TextView descText, TextView originAmountText,
      ImageView tagImageView, ImageView tipImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.amountText = amountText;
    this.descText = descText;
    this.originAmountText = originAmountText;
    this.tagImageView = tagImageView;
    this.tipImage = tipImage;
  }

  public abstract void setAmountItem(@Nullable AmountData amountItem);

  @Nullable
  public AmountData getAmountItem() {
    return mAmountItem;
  }

  @NonNull
  public static ItemPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the same as the overload with a component, filled in with the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the row is added to root. If it is false, root only shapes the
    // layout parameters.
    return ViewDataBinding.<ItemPayFragmentBinding>inflateInternal(inflater, R.layout.item_pay_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated without a parent, so no parent layout parameters apply and the caller
    // must attach it.
    return ViewDataBinding.<ItemPayFragmentBinding>inflateInternal(inflater, R.layout.item_pay_fragment, null, false, component);
  }

  public static ItemPayFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // This returns the binding for a view already inflated from item_pay_fragment.
    return (ItemPayFragmentBinding)bind(component, view, R.layout.item_pay_fragment);
  }
}
