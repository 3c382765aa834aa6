package com.zenvafen.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's launches across runs: init, called once per process start, adds one.
 */
public class AppLaunchCount {

    private static final String PREFERENCES = "app_launch_count";
    private static final String LAUNCH_COUNT_KEY = "LAUNCH_COUNT";

    private static AppLaunchCount instance;

    private final int launchCount;

    private AppLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    /** Counts this launch; the first launch is 1. */
    public static void init(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        int count = preferences.getInt(LAUNCH_COUNT_KEY, 0) + 1;
        preferences.edit().putInt(LAUNCH_COUNT_KEY, count).apply();
        instance = new AppLaunchCount(count);
    }

    /** Returns null until init has run. */
    public static AppLaunchCount getInstance() {
        return instance;
    }

    public int getLaunchCount() {
        return launchCount;
    }
}
