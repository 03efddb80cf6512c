/*
 * Static factories return NavDirections objects for navigation actions: one local action built
 * from a resource action id, and four global actions forwarded unchanged to
 * MobileNavigationDirections.
 */
package com.norritec.newlearntaiyupro.sub.ui.info;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.MobileNavigationDirections;
import com.norritec.newlearntaiyupro.R;

public class UserInfoFragmentDirections {
  private UserInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionUserInfoFragmentToRemoveFragment() {
    // ActionOnlyNavDirections holds just this action id and an empty argument bundle;
    // NavController.navigate looks the id up from the current destination, so calling it from
    // elsewhere fails.
    return new ActionOnlyNavDirections(R.id.action_userInfoFragment_to_removeFragment);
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
