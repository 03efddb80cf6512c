/*
 * Supplies navigation actions for the forget screen: one local action to the protocol screen plus
 * four global actions taken from MobileNavigationDirections.
 */
package com.norritec.newlearntaiyupro.sub.ui.forget;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.R;

public class ForgetFragmentDirections {
  private ForgetFragmentDirections() {
  }

  /**
   * Built from a bare action id, so it passes no arguments to the protocol screen; the id must
   * exist in the current navigation graph or NavController.navigate throws.
   */
  @NonNull
  public static NavDirections actionForgetFragmentToProtocolFragment() {
    return new ActionOnlyNavDirections(R.id.action_forgetFragment_to_protocolFragment);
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
