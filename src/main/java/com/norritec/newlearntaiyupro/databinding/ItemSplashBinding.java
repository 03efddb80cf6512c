/*
 * Base type for the item_splash page. It holds a button, four point images, their layout and a
 * subtitle view, plus a SplashData variable. Every inflate overload ends in inflateInternal with
 * R.layout.item_splash, and every bind overload ends in the base bind with that id. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). setSplash is abstract, and a
 * subclass stores mSplash and updates the views from it.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.R;
import com.norritec.newlearntaiyupro.entity.SplashData;

public abstract class ItemSplashBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * point0 to point3 and pointLayout are exposed so callers can change them directly.
   */
  @NonNull
  public final ImageView point0;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final TextView subTitleTextView;

  /**
   * This holds the SplashData that was set last, and it stays null until setSplash is called.
   */
  @Bindable
  protected SplashData mSplash;

  /**
   * The seven views arrive already cast from the mapped layout, in this parameter order.
   */
  protected ItemSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView point0, ImageView point1, ImageView point2, ImageView point3,
      LinearLayout pointLayout, TextView subTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.point0 = point0;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.pointLayout = pointLayout;
    this.subTitleTextView = subTitleTextView;
  }

  public abstract void setSplash(@Nullable SplashData splash);

  @Nullable
  public SplashData getSplash() {
    return mSplash;
  }

  @NonNull
  public static ItemSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the page is added to root. If it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemSplashBinding>inflateInternal(inflater, R.layout.item_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The page is inflated without a parent, so the caller is responsible for attaching it.
    return ViewDataBinding.<ItemSplashBinding>inflateInternal(inflater, R.layout.item_splash, null, false, component);
  }

  public static ItemSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // This returns the binding of a view that was already inflated from item_splash.
    return (ItemSplashBinding)bind(component, view, R.layout.item_splash);
  }
}
