/*
 * Keeps the statistics keys and the first-open flag in one private SharedPreferences file named
 * statistic. The first getInstance call creates one shared instance. Every getter reads the file
 * with a default, and every setter writes with apply.
 */
package com.dordevio.android.statistic;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据统计 SharedPreferences 助手类
 */
public class StatisticPrefHelper {

    private static final String SP_NAME = "statistic";             // SharedPreferences的文件名称
    private static final String KEY_ACCESS_KEY = "access_key";
    private static final String KEY_SECRET_KEY = "secret_key";
    private static final String KEY_FIRST_OPEN_APP = "first_open_app";

    private static StatisticPrefHelper instance;

    private SharedPreferences mPref;

    private StatisticPrefHelper(Context context) {
        mPref = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取单例对象
     * @param context
     * @return
     */
    public static synchronized StatisticPrefHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the singleton does not hold on to an activity;
            // later calls ignore their context argument.
            instance = new StatisticPrefHelper(context.getApplicationContext());
        }

        return instance;
    }

    public String getAccessKey() {
        return mPref.getString(KEY_ACCESS_KEY, null);
    }

    public void saveAccessKey(String accessKey) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value.
        mPref.edit().putString(KEY_ACCESS_KEY, accessKey).apply();
    }

    public String getSecretKey() {
        return mPref.getString(KEY_SECRET_KEY, null);
    }

    public void saveSecretKey(String secretKey) {
        mPref.edit().putString(KEY_SECRET_KEY, secretKey).apply();
    }

    /**
     * 是否首次打开APP（还未成功上报首次打开）
     * @return
     */
    public boolean firstOpenApp() {
        // Defaults to true, so a fresh install reads true until setFirstOpenApp(false) is called.
        return mPref.getBoolean(KEY_FIRST_OPEN_APP, true);
    }

    public void setFirstOpenApp(boolean firstOpenApp) {
        mPref.edit().putBoolean(KEY_FIRST_OPEN_APP, firstOpenApp).apply();
    }
}
