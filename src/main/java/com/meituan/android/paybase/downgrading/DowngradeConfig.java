package com.meituan.android.paybase.downgrading;

/**
 * The developer's downgrade switch from the pay settings page: while on, the pay modules take
 * their downgraded paths. Kept in memory for the process; off until switched on.
 */
public final class DowngradeConfig {

    private static volatile boolean downgradeEnabled;

    private DowngradeConfig() {
    }

    public static boolean isDowngradeEnabled() {
        return downgradeEnabled;
    }

    public static void setDowngradeEnabled(boolean enabled) {
        downgradeEnabled = enabled;
    }
}
