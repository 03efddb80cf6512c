/*
 * Static factories return NavDirections: one local action id wrapped in ActionOnlyNavDirections
 * carrying no arguments, and four global actions forwarded unchanged to
 * MobileNavigationDirections.
 */
package com.norritec.newlearntaiyupro.ui.course;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.MobileNavigationDirections;
import com.norritec.newlearntaiyupro.R;

public class CourseFragmentDirections {
  /**
   * The private constructor keeps the class static-only.
   */
  private CourseFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCourseFragmentToVideoFragment() {
    // NavController resolves this id from the destination current at navigate time; if that
    // destination has no such action, it throws IllegalArgumentException.
    return new ActionOnlyNavDirections(R.id.action_courseFragment_to_videoFragment);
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
