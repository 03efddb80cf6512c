/*
 * Declares the bindable Vocabulary that item_collect_voc shows; the subclass implements
 * setVocabulary, which stores mVocabulary and schedules the rebind that writes its texts.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.db.entity.Vocabulary;

/**
 * Abstract binding for item_collect_voc. It holds one collected Vocabulary.
 */
public abstract class ItemCollectVocBinding extends ViewDataBinding {
  /**
   * Null until setVocabulary runs; getVocabulary returns it as it is.
   */
  @Bindable
  protected Vocabulary mVocabulary;

  protected ItemCollectVocBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVocabulary(@Nullable Vocabulary vocabulary);

  @Nullable
  public Vocabulary getVocabulary() {
    return mVocabulary;
  }
}
