package com.meituan.android.mrn.debug;

import android.content.Context;

import com.meituan.android.mrn.common.MRNPreferenceHelper;

/**
 * Debug switches of the React Native container; all off in a release.
 */
public final class DebugConfig {
    public static volatile boolean isDebug;
    /** Whether the pages talk to the production servers. */
    public static volatile boolean prodEnv = true;

    private DebugConfig() {
    }

    /** The developer kit's switch, kept in the container's preferences ("mrn_debug_kit"). */
    public static void setEnabled(Context context, boolean enabled) {
        MRNPreferenceHelper.putBoolean(context, "mrn_debug_kit", enabled);
    }

    public static boolean isEnabled(Context context) {
        return MRNPreferenceHelper.getBoolean(context, "mrn_debug_kit", false);
    }
}
