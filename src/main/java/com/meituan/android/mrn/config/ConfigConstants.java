/*
 * Holds only the static patch redirect field and declares no constants.
 */
package com.meituan.android.mrn.config;

import com.meituan.robust.ChangeQuickRedirect;

public final class ConfigConstants {
    public static ChangeQuickRedirect patchRedirect;
}
