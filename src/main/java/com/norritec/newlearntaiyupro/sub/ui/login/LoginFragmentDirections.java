/*
 * Static factories return NavDirections for five local actions, each an ActionOnlyNavDirections
 * wrapping one resource action id with no arguments, plus four global actions that forward to
 * MobileNavigationDirections. Each call to a local factory builds a new object.
 */
package com.norritec.newlearntaiyupro.sub.ui.login;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.MobileNavigationDirections;
import com.norritec.newlearntaiyupro.R;

public class LoginFragmentDirections {
  /**
   * The private constructor keeps the class static-only.
   */
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToRegisterFragment() {
    // The id is resolved against the destination that is current when navigate runs; calling this
    // after leaving that destination makes the lookup throw IllegalArgumentException.
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToForgetFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_forgetFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToProtocolFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_protocolFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToUserInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_userInfoFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToPayFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_payFragment);
  }

  @NonNull
  public static NavDirections actionGlobalPayFragment() {
    // Global actions delegate instead of repeating the id, so each one is defined only in
    // MobileNavigationDirections.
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
