package com.sankuai.xm.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.xm.base.BaseContext;
import com.sankuai.xm.base.SharedPreferencesWrapper;

/**
 * The chat core's own preferences file, opened on first use.
 */
public final class ImPreferences extends SharedPreferencesWrapper {
    private static final ImPreferences instance = new ImPreferences();

    public static ImPreferences getPreferences() {
        Context context = BaseContext.getContext();
        if (instance.delegate == null && context != null) {
            instance.delegate = context.getSharedPreferences("xm_im_preferences", Context.MODE_PRIVATE);
        }
        return instance;
    }

    /**
     * The editor holding the change, or null while there is no file.
     */
    public final SharedPreferences.Editor putInt(String key, int value) {
        SharedPreferences.Editor editor = edit();
        return editor == null ? null : editor.putInt(key, value);
    }

    public static void apply(SharedPreferences.Editor editor) {
        applyEditor(editor);
    }
}
