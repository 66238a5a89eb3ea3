package com.meituan.android.common.horn;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What Horn keeps of each configuration type (its env) for the monitor: the time the
 * configuration was published and the url it came from, and under the init file's key the time
 * Horn first started on this device.
 */
public class HornCacheCenter {
    private static final String INIT_FILE = "horn_init_time";
    private final SharedPreferences preferences;

    public HornCacheCenter(Context context) {
        preferences = context.getSharedPreferences("horn_cache_center", Context.MODE_PRIVATE);
    }

    public String getInitFile() {
        return INIT_FILE;
    }

    public String obtainData(String key) {
        return preferences.getString(key, null);
    }

    public String obtainTime(String env) {
        return preferences.getString(env + "_time", null);
    }

    public String obtainUrl(String env) {
        return preferences.getString(env + "_url", null);
    }
}
