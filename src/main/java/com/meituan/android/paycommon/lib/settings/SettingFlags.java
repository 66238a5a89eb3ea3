/*
 * Two process-wide static booleans with plain getters and setters. Nothing here persists them, so
 * they return to their defaults each time the process starts.
 */
package com.meituan.android.paycommon.lib.settings;

/**
 * In-memory flags toggled from the settings screen.
 */
public final class SettingFlags {

    private static boolean mrnCashierEnabled;

    /**
     * Shark starts enabled, while the MRN cashier flag starts disabled because a boolean defaults
     * to false.
     */
    private static boolean sharkEnabled = true;

    public static boolean isMrnCashierEnabled() {
        return mrnCashierEnabled;
    }

    public static void setMrnCashierEnabled(final boolean mrnCashierEnabled) {
        SettingFlags.mrnCashierEnabled = mrnCashierEnabled;
    }

    public static boolean isSharkEnabled() {
        return sharkEnabled;
    }

    public static void setSharkEnabled(final boolean sharkEnabled) {
        SettingFlags.sharkEnabled = sharkEnabled;
    }
}
