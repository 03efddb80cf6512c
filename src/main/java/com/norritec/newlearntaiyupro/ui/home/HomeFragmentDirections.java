/*
 * Static factories giving NavDirections for leaving the home screen. There is one argument-free
 * action to the more screen, built from its action id, plus four global actions forwarded
 * unchanged to MobileNavigationDirections. The private constructor keeps the class from being
 * instantiated.
 */
package com.norritec.newlearntaiyupro.ui.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.MobileNavigationDirections;
import com.norritec.newlearntaiyupro.R;

public class HomeFragmentDirections {
    private HomeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionHomeFragmentToMoreFragment() {
        // ActionOnlyNavDirections holds just the action id and an empty arguments bundle, and a
        // new one is returned on each call.
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_moreFragment);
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
