package com.sankuai.waimai.platform.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The platform's preferences (the file SpUtils.NAME) for code that has no context at hand; keys
 * are in PlatformSPKeys.
 */
public final class SharedPrefs {
    private static volatile SharedPrefs instance;
    private final SharedPreferences preferences;

    private SharedPrefs(Context context) {
        this.preferences = context.getSharedPreferences(SpUtils.NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance() {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /** Whether the home's activity pop-ups may show; on until the user turns them off. */
    public static boolean isShowEnabled() {
        return getInstance().preferences.getBoolean(PlatformSPKeys.ACT_INFO_SHOW_ENABLED, true);
    }

    public static void setShowEnabled(boolean enabled) {
        getInstance().preferences.edit().putBoolean(PlatformSPKeys.ACT_INFO_SHOW_ENABLED, enabled).apply();
    }

    /** Whether the app runs restricted, showing no pop-ups; off unless it was set. */
    public static boolean isRestricted() {
        return getInstance().preferences.getBoolean(PlatformSPKeys.RESTRICTED, false);
    }

    /** The count stored for the address under WM_ORDER_CONFIRM_LABEL_COUNT, or defaultValue. */
    public static int getLabelCount(long addressId, int defaultValue) {
        return labelCounts().optInt(String.valueOf(addressId), defaultValue);
    }

    /** Stores the address's count; the third argument is not used. */
    public static void setLabelCount(long addressId, int count, int unused) {
        JSONObject counts = labelCounts();
        try {
            counts.put(String.valueOf(addressId), count);
        } catch (JSONException e) {
            return;
        }
        getInstance().preferences.edit().putString(PlatformSPKeys.WM_ORDER_CONFIRM_LABEL_COUNT, counts.toString()).apply();
    }

    private static JSONObject labelCounts() {
        try {
            return new JSONObject(getInstance().preferences.getString(PlatformSPKeys.WM_ORDER_CONFIRM_LABEL_COUNT, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
