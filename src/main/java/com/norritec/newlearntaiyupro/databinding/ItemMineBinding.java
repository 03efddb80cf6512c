/*
 * Base type for the item_mine row, holding its image and text views and a Pair content variable,
 * with static inflate and bind entry points. Every inflate overload ends in inflateInternal with
 * R.layout.item_mine, and every bind overload ends in the base bind with that layout id. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). setContent is abstract and left
 * to a subclass, which stores mContent and schedules the view update.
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

import kotlin.Pair;

public abstract class ItemMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hitImageView;

  @NonNull
  public final TextView hitTextView;

  /**
   * This holds the pair that was set last, and it stays null until setContent is called.
   */
  @Bindable
  protected Pair<Integer, String> mContent;

  /**
   * _localFieldCount is the number of observables the subclass watches, and the two views arrive
   * already cast from the mapped layout.
   */
  protected ItemMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hitImageView, TextView hitTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hitImageView = hitImageView;
    this.hitTextView = hitTextView;
  }

  public abstract void setContent(@Nullable Pair<Integer, String> content);

  @Nullable
  public Pair<Integer, String> getContent() {
    return mContent;
  }

  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new view is added to root. If it is false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ItemMineBinding>inflateInternal(inflater, R.layout.item_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so no parent layout parameters are applied, and it is
    // not attached anywhere.
    return ViewDataBinding.<ItemMineBinding>inflateInternal(inflater, R.layout.item_mine, null, false, component);
  }

  public static ItemMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineBinding bind(@NonNull View view, @Nullable Object component) {
    // This looks up the binding for a view that was already inflated from item_mine, keyed by that
    // layout id.
    return (ItemMineBinding)bind(component, view, R.layout.item_mine);
  }
}
