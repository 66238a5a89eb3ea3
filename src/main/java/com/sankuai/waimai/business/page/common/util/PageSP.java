package com.sankuai.waimai.business.page.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.foundation.location.v2.WMLocation;

/**
 * What the home page keeps between launches: the selected feed tab, the last location and how
 * long locating took at recent starts, and one-time marks.
 */
public final class PageSP {
    private static final String NAME = "wm_page_home";
    private static final String KEY_SELECTED_TAB = "selected_tab";
    private static final String KEY_CACHED_LOCATION = "cached_location";
    private static final String KEY_COLD_START_LOCATION = "cold_start_location";
    private static final String KEY_START_LOCATION_STATUS = "history_start_location_status";
    private static final String KEY_TAB_HOT_CONSUMED = "tab_hot_consumed";
    private static final String KEY_MARKED = "marked";
    private static final String KEY_WORK_THREAD = "work_thread_enabled";
    private static final Gson GSON = new Gson();

    private PageSP() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveSelectedTab(int position) {
        prefs().edit().putInt(KEY_SELECTED_TAB, position).apply();
    }

    public static int getSelectedTab() {
        return prefs().getInt(KEY_SELECTED_TAB, 0);
    }

    public static void saveCachedLocation(WMLocation location) {
        saveLocation(KEY_CACHED_LOCATION, location);
    }

    public static WMLocation getCachedLocation() {
        String json = prefs().getString(KEY_CACHED_LOCATION, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, WMLocation.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void saveColdStartLocation(WMLocation location) {
        saveLocation(KEY_COLD_START_LOCATION, location);
    }

    private static void saveLocation(String key, WMLocation location) {
        if (location == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, GSON.toJson(location)).apply();
        }
    }

    /** One character a start, '1' for a slow location and '0' for a quick one. */
    public static String getHistoryStartLocationStatus() {
        return prefs().getString(KEY_START_LOCATION_STATUS, "");
    }

    public static void saveHistoryStartLocationStatus(String status) {
        prefs().edit().putString(KEY_START_LOCATION_STATUS, status).apply();
    }

    /** The hot mark on the feed's tab shows until the tab is opened once. */
    public static boolean shouldShowTabHot() {
        return !prefs().getBoolean(KEY_TAB_HOT_CONSUMED, false);
    }

    public static void consumeTabHot() {
        prefs().edit().putBoolean(KEY_TAB_HOT_CONSUMED, true).apply();
    }

    public static boolean shouldMark() {
        return !prefs().getBoolean(KEY_MARKED, false);
    }

    public static void mark() {
        prefs().edit().putBoolean(KEY_MARKED, true).apply();
    }

    /** Whether the home preloads run off the main thread; set by configuration, off by default. */
    public static boolean isWorkThreadEnabled() {
        return prefs().getBoolean(KEY_WORK_THREAD, false);
    }
}
