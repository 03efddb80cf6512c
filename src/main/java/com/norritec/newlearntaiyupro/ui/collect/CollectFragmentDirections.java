/*
 * Static factories return NavDirections: one local action id wrapped in ActionOnlyNavDirections
 * with an empty argument bundle, and four global actions forwarded to MobileNavigationDirections.
 */
package com.norritec.newlearntaiyupro.ui.collect;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.MobileNavigationDirections;
import com.norritec.newlearntaiyupro.R;

public class CollectFragmentDirections {
  /**
   * The private constructor leaves only static members in use.
   */
  private CollectFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCollectFragmentToVideoFragment() {
    // The action id must be found from the destination current when navigate runs; otherwise
    // NavController throws IllegalArgumentException.
    return new ActionOnlyNavDirections(R.id.action_collectFragment_to_videoFragment);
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
