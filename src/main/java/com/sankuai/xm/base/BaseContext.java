package com.sankuai.xm.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.xm.extend.ConfigFile;

/**
 * The application context of the SDK and its settings, which it also serves as the SDK's
 * ConfigFile.
 */
public final class BaseContext implements ConfigFile {
    private static final BaseContext instance = new BaseContext();
    private Context context;

    public static BaseContext getInstance() {
        return instance;
    }

    public final void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SdkPreferences.getInstance().init(this.context);
    }

    public static Context getContext() {
        return instance.context;
    }

    public static SharedPreferencesWrapper getPreferences() {
        return SdkPreferences.getInstance();
    }

    public static void commit(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.commit();
        }
    }

    public static void apply(SharedPreferences.Editor editor) {
        SharedPreferencesWrapper.applyEditor(editor);
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    @Override
    public final long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    @Override
    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (editor != null) {
            apply(editor.putString(key, value));
        }
    }

    @Override
    public final void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (editor != null) {
            apply(editor.putInt(key, value));
        }
    }

    @Override
    public final void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (editor != null) {
            apply(editor.putLong(key, value));
        }
    }

    @Override
    public final void remove(String key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (editor != null) {
            apply(editor.remove(key));
        }
    }
}
