/*
 * Static factories return NavDirections: one local action id wrapped in ActionOnlyNavDirections
 * with an empty argument bundle, and four global actions forwarded to MobileNavigationDirections.
 */
package com.norritec.newlearntaiyupro.sub.ui.pay;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.MobileNavigationDirections;
import com.norritec.newlearntaiyupro.R;

public class PayFragmentDirections {
  /**
   * The private constructor leaves the class with only static members.
   */
  private PayFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPayFragmentToNoticeFragment() {
    // The action id must be reachable from the destination current when navigate runs; otherwise
    // NavController throws IllegalArgumentException.
    return new ActionOnlyNavDirections(R.id.action_payFragment_to_noticeFragment);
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
