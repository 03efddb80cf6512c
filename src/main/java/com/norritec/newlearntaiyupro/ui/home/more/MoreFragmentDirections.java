/*
 * Static factories for navigation from the more screen, which defines no actions of its own. Each
 * of the four methods returns whatever MobileNavigationDirections gives for the matching global
 * action. The private constructor blocks instantiation.
 */
package com.norritec.newlearntaiyupro.ui.home.more;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.MobileNavigationDirections;

public class MoreFragmentDirections {
    private MoreFragmentDirections() {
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
