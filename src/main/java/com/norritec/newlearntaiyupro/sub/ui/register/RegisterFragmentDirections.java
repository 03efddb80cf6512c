/*
 * Static factories return NavDirections for four local actions, each an ActionOnlyNavDirections
 * built from one resource action id with no arguments, and for four global actions delegated to
 * MobileNavigationDirections. No state is kept between calls.
 */
package com.norritec.newlearntaiyupro.sub.ui.register;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.MobileNavigationDirections;
import com.norritec.newlearntaiyupro.R;

public class RegisterFragmentDirections {
  /**
   * The private constructor keeps the class static-only.
   */
  private RegisterFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRegisterFragmentToForgetFragment() {
    // Each local factory allocates a new ActionOnlyNavDirections holding only its action id; two
    // results with the same id compare equal, since equality checks the id and the empty
    // arguments.
    return new ActionOnlyNavDirections(R.id.action_registerFragment_to_forgetFragment);
  }

  @NonNull
  public static NavDirections actionRegisterFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_registerFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionRegisterFragmentToProtocolFragment() {
    return new ActionOnlyNavDirections(R.id.action_registerFragment_to_protocolFragment);
  }

  @NonNull
  public static NavDirections actionRegisterFragmentToUserInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_registerFragment_to_userInfoFragment);
  }

  @NonNull
  public static NavDirections actionGlobalPayFragment() {
    // Forwarded so the global action id is defined only in MobileNavigationDirections.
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
