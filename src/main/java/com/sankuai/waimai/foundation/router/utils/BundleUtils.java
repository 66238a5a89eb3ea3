package com.sankuai.waimai.foundation.router.utils;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reads intent and bundle extras without failing: a missing intent or bundle, or extras that
 * cannot be unparcelled (a class the receiver doesn't know), give the default value.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    private static Bundle extras(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getExtras();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Object get(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return null;
        }
        try {
            return bundle.get(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getStringExtra(Intent intent, String key) {
        Object value = get(extras(intent), key);
        return value instanceof String ? (String) value : null;
    }

    public static String getString(Intent intent, String key) {
        return getStringExtra(intent, key);
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        Object value = get(extras(intent), key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        return getBooleanExtra(intent, key, defaultValue);
    }

    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        Object value = get(extras(intent), key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        return getIntExtra(intent, key, defaultValue);
    }

    public static long getLongExtra(Intent intent, String key, long defaultValue) {
        Object value = get(extras(intent), key);
        return value instanceof Long || value instanceof Integer ? ((Number) value).longValue() : defaultValue;
    }

    public static long getLong(Intent intent, String key, long defaultValue) {
        return getLongExtra(intent, key, defaultValue);
    }

    public static Object getObjectExtra(Intent intent, String key) {
        return get(extras(intent), key);
    }

    public static Serializable getSerializableExtra(Intent intent, String key) {
        Object value = get(extras(intent), key);
        return value instanceof Serializable ? (Serializable) value : null;
    }

    public static Serializable getSerializable(Intent intent, String key) {
        return getSerializableExtra(intent, key);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T getSerializable(Bundle bundle, String key) {
        Object value = get(bundle, key);
        return value instanceof Serializable ? (T) value : null;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<String> getStringArrayListExtra(Intent intent, String key) {
        Object value = get(extras(intent), key);
        return value instanceof ArrayList ? (ArrayList<String>) value : null;
    }

    public static ArrayList<String> getStringArrayList(Intent intent, String key) {
        return getStringArrayListExtra(intent, key);
    }
}
