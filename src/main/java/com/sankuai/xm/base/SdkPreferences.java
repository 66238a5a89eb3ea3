package com.sankuai.xm.base;

import android.content.Context;

/**
 * The SDK's own preferences file; empty until BaseContext.init gives it a context.
 */
public final class SdkPreferences extends SharedPreferencesWrapper {
    private static final SdkPreferences instance = new SdkPreferences();

    public static SdkPreferences getInstance() {
        return instance;
    }

    final void init(Context context) {
        if (delegate == null && context != null) {
            delegate = context.getSharedPreferences("xm_sdk_preferences", Context.MODE_PRIVATE);
        }
    }
}
