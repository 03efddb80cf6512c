/*
 * Holds the views of item_home_vocabulary that have ids, a CheckBox and four TextViews, together
 * with one bindable Vocabulary, and offers static inflate and bind factories. Each factory without
 * a component argument fills in DataBindingUtil.getDefaultComponent() and delegates to the
 * overload that takes one.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.R;
import com.norritec.newlearntaiyupro.db.entity.Vocabulary;

/**
 * Abstract binding for item_home_vocabulary. It exposes the views with ids and holds one
 * Vocabulary variable.
 */
public abstract class ItemHomeVocabularyBinding extends ViewDataBinding {
  @NonNull
  public final TextView chineseText;

  @NonNull
  public final AppCompatCheckBox collectCheckBox;

  @NonNull
  public final TextView imgDetail;

  @NonNull
  public final TextView isCollectText;

  @NonNull
  public final TextView thaiText;

  /**
   * Stays null until the subclass's setVocabulary stores an entry, while the view fields above are
   * filled once in the constructor.
   */
  @Bindable
  protected Vocabulary mVocabulary;

  // The parameters follow the order in which ItemHomeVocabularyBindingImpl passes the views.
  protected ItemHomeVocabularyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chineseText, AppCompatCheckBox collectCheckBox, TextView isCollectText,
      TextView imgDetail, TextView thaiText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chineseText = chineseText;
    this.collectCheckBox = collectCheckBox;
    this.isCollectText = isCollectText;
    this.imgDetail = imgDetail;
    this.thaiText = thaiText;
  }

  public abstract void setVocabulary(@Nullable Vocabulary vocabulary);

  @Nullable
  public Vocabulary getVocabulary() {
    return mVocabulary;
  }

  @NonNull
  public static ItemHomeVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_home_vocabulary and returns its binding, which is
    // then cast to this abstract type.
    return ViewDataBinding.<ItemHomeVocabularyBinding>inflateInternal(inflater, R.layout.item_home_vocabulary, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    // Unlike the three-argument form, the inflated view gets no parent and is not attached,
    // because the component overload passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeVocabularyBinding>inflateInternal(inflater, R.layout.item_home_vocabulary, null, false, component);
  }

  public static ItemHomeVocabularyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeVocabularyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // type.
    return (ItemHomeVocabularyBinding)bind(component, view, R.layout.item_home_vocabulary);
  }
}
