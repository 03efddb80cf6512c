/*
 * Builds the NavDirections for the graph's four global actions, which can be taken from any
 * destination. Each returns an ActionOnlyNavDirections holding just the action id and no
 * arguments, to pass to NavController.navigate.
 */
package com.norritec.newlearntaiyupro;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * The global actions of mobile_navigation, shared by every screen's Directions class.
 */
public class MobileNavigationDirections {
    /**
     * Private: the class only offers static factories.
     */
    private MobileNavigationDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalPayFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_payFragment);
    }

    @NonNull
    public static NavDirections actionGlobalLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_loginFragment);
    }

    @NonNull
    public static NavDirections actionGlobalActiveFragment() {
        // MainActivity navigates with this same action id directly.
        return new ActionOnlyNavDirections(R.id.action_global_activeFragment);
    }

    @NonNull
    public static NavDirections actionGlobalPolicyFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_policyFragment);
    }
}
