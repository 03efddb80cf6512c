/*
 * Static factories giving NavDirections for the video screen. There is one argument-free local
 * action built from its action id, plus four global actions forwarded unchanged to
 * MobileNavigationDirections. The private constructor keeps the class from being instantiated.
 */
package com.norritec.newlearntaiyupro.ui.video;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.MobileNavigationDirections;
import com.norritec.newlearntaiyupro.R;

public class VideoFragmentDirections {
    private VideoFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionVideoFragmentSelf() {
        // Returns a new ActionOnlyNavDirections on each call, carrying only the action id
        // R.id.action_videoFragment_self and an empty arguments bundle.
        return new ActionOnlyNavDirections(R.id.action_videoFragment_self);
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
