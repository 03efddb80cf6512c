/*
 * Offers global actions alone: the four static factories each delegate to
 * MobileNavigationDirections and return that NavDirections unchanged, with no local action ids of
 * their own.
 */
package com.norritec.newlearntaiyupro.sub.ui.remove;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.MobileNavigationDirections;

public class RemoveFragmentDirections {
  /**
   * Private so no instance can be created.
   */
  private RemoveFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalPayFragment() {
    return MobileNavigationDirections.actionGlobalPayFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MobileNavigationDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalActiveFragment() {
    return MobileNavigationDirections.actionGlobalActiveFragment();
  }

  @NonNull
  public static NavDirections actionGlobalPolicyFragment() {
    return MobileNavigationDirections.actionGlobalPolicyFragment();
  }
}
