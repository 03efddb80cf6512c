/*
 * Declares the bindable VideoItem for item_video; the subclass implements setVideoItem, which
 * stores mVideoItem and requests the rebind that writes the number and title.
 */
package com.norritec.newlearntaiyupro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norritec.newlearntaiyupro.ui.video.VideoItem;

/**
 * Abstract binding for item_video. It holds one VideoItem of the video list.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
  /**
   * Null until setVideoItem is first called.
   */
  @Bindable
  protected VideoItem mVideoItem;

  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVideoItem(@Nullable VideoItem videoItem);

  @Nullable
  public VideoItem getVideoItem() {
    return mVideoItem;
  }
}
