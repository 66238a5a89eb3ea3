package com.sankuai.waimai.platform.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reads a page's intent without failing: extras as BundleUtils reads them, with a default, and
 * parameters that come either in the link that opened the page or in the extras.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static String getString(Intent intent, String key) {
        return BundleUtils.getString(intent, key);
    }

    public static String getString(Intent intent, String key, String defaultValue) {
        String value = BundleUtils.getString(intent, key);
        return value != null ? value : defaultValue;
    }

    public static String getStringExtra(Intent intent, String key, String defaultValue) {
        return getString(intent, key, defaultValue);
    }

    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        return BundleUtils.getBoolean(intent, key, defaultValue);
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        return BundleUtils.getBooleanExtra(intent, key, defaultValue);
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        return BundleUtils.getInt(intent, key, defaultValue);
    }

    public static long getLong(Intent intent, String key, long defaultValue) {
        return BundleUtils.getLong(intent, key, defaultValue);
    }

    public static Serializable getSerializable(Intent intent, String key, Serializable defaultValue) {
        Serializable value = BundleUtils.getSerializable(intent, key);
        return value != null ? value : defaultValue;
    }

    public static Serializable getSerializableExtra(Intent intent, String key, Serializable defaultValue) {
        return getSerializable(intent, key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getArrayList(Intent intent, String key, ArrayList<T> defaultValue) {
        Serializable value = BundleUtils.getSerializable(intent, key);
        if (value instanceof ArrayList) {
            return (ArrayList<T>) value;
        }
        try {
            ArrayList<T> list = intent == null ? null : (ArrayList<T>) intent.getParcelableArrayListExtra(key);
            return list != null ? list : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** An int given as the link's query parameter uriKey, else as the extra extraKey, else the default. */
    public static int getIntParamByKeys(Intent intent, String uriKey, String extraKey, int defaultValue) {
        Uri data = intent == null ? null : intent.getData();
        if (data != null && uriKey != null && data.isHierarchical()) {
            String value = data.getQueryParameter(uriKey);
            if (!TextUtils.isEmpty(value)) {
                try {
                    return Integer.parseInt(value.trim());
                } catch (NumberFormatException e) {
                    return defaultValue;
                }
            }
        }
        return extraKey == null ? defaultValue : BundleUtils.getInt(intent, extraKey, defaultValue);
    }

    public static int getIntParam(Intent intent, String uriKey, String extraKey, int defaultValue) {
        return getIntParamByKeys(intent, uriKey, extraKey, defaultValue);
    }

    public static int getIntParam(Intent intent, String key, int defaultValue) {
        return getIntParamByKeys(intent, key, key, defaultValue);
    }
}
