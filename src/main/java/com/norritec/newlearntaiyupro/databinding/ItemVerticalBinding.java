/*
 * Base type for the item_vertical row. It exposes an image view, a title view and a subtitle view,
 * plus an ItemData variable. Every inflate overload goes to inflateInternal with
 * R.layout.item_vertical, and every bind overload goes to the base bind with that id. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). setItemData is
 * abstract, so a subclass stores mItemData and decides which views it fills.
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
import com.norritec.newlearntaiyupro.entity.ItemData;

public abstract class ItemVerticalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView classImageView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * This holds the ItemData that was set last, and it stays null until setItemData runs.
   * getItemData returns it as stored.
   */
  @Bindable
  protected ItemData mItemData;

  /**
   * The three views arrive already cast, in this parameter order, and _localFieldCount is the
   * number of observables to track.
   */
  protected ItemVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView classImageView, TextView subTitleTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classImageView = classImageView;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setItemData(@Nullable ItemData itemData);

  @Nullable
  public ItemData getItemData() {
    return mItemData;
  }

  @NonNull
  public static ItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the row is added to root. If it is false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemVerticalBinding>inflateInternal(inflater, R.layout.item_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ItemVerticalBinding>inflateInternal(inflater, R.layout.item_vertical, null, false, component);
  }

  public static ItemVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // This returns the binding of a view already inflated from item_vertical.
    return (ItemVerticalBinding)bind(component, view, R.layout.item_vertical);
  }
}
