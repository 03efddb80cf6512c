/*
 * Gives the active screen navigation actions that all delegate to MobileNavigationDirections, so
 * the pay, login, active and policy targets are reached through shared global actions rather than
 * ones local to this screen.
 */
package com.norritec.newlearntaiyupro.sub.ui.active;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

public class ActiveFragmentDirections {
  /**
   * Private so the class is used only through its static methods.
   */
  private ActiveFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalPayFragment() {
    return com.norritec.newlearntaiyupro.MobileNavigationDirections.actionGlobalPayFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return com.norritec.newlearntaiyupro.MobileNavigationDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalActiveFragment() {
    return com.norritec.newlearntaiyupro.MobileNavigationDirections.actionGlobalActiveFragment();
  }

  @NonNull
  public static NavDirections actionGlobalPolicyFragment() {
    return com.norritec.newlearntaiyupro.MobileNavigationDirections.actionGlobalPolicyFragment();
  }
}
