package com.norritec.newlearntaiyupro;

/** What Android's build generates; StatisticManager reads DEBUG by name to pick its server. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
