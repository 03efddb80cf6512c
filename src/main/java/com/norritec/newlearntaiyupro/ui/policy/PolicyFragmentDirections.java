/*
 * Static factories for navigation from the policy screen, which has no local actions. Each of the
 * four methods forwards to the same-named global action in MobileNavigationDirections and returns
 * its result unchanged. The private constructor blocks instantiation.
 */
package com.norritec.newlearntaiyupro.ui.policy;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.MobileNavigationDirections;

public class PolicyFragmentDirections {
    private PolicyFragmentDirections() {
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
