/*
 * Static factories giving NavDirections for leaving the mine screen. Seven are argument-free
 * actions built from this screen's own action ids, and four are global actions forwarded unchanged
 * to MobileNavigationDirections. Each local factory returns a new ActionOnlyNavDirections whose
 * arguments bundle is empty. The private constructor keeps the class from being instantiated.
 */
package com.norritec.newlearntaiyupro.ui.mine;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norritec.newlearntaiyupro.MobileNavigationDirections;
import com.norritec.newlearntaiyupro.R;

public class MineFragmentDirections {
    private MineFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionMineFragmentToAboutFragment() {
        return new ActionOnlyNavDirections(R.id.action_mineFragment_to_aboutFragment);
    }

    @NonNull
    public static NavDirections actionMineFragmentToOpinionFragment() {
        return new ActionOnlyNavDirections(R.id.action_mineFragment_to_opinionFragment);
    }

    @NonNull
    public static NavDirections actionMineFragmentToPrivacyFragment() {
        return new ActionOnlyNavDirections(R.id.action_mineFragment_to_privacyFragment);
    }

    @NonNull
    public static NavDirections actionMineFragmentToCollectFragment() {
        return new ActionOnlyNavDirections(R.id.action_mineFragment_to_collectFragment);
    }

    @NonNull
    public static NavDirections actionMineFragmentToCollectVocaFragment() {
        return new ActionOnlyNavDirections(R.id.action_mineFragment_to_collectVocaFragment);
    }

    @NonNull
    public static NavDirections actionMineFragmentToLoginFragment() {
        // Login is reachable two ways from this class. This method uses the mine screen's own
        // action id, while actionGlobalLoginFragment below forwards to MobileNavigationDirections.
        return new ActionOnlyNavDirections(R.id.action_mineFragment_to_loginFragment);
    }

    @NonNull
    public static NavDirections actionMineFragmentToUserInfoFragment() {
        return new ActionOnlyNavDirections(R.id.action_mineFragment_to_userInfoFragment);
    }

    /**
     * The four global factories only forward, so changes to these actions belong in
     * MobileNavigationDirections rather than here.
     */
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
