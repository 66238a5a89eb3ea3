package com.meituan.android.mrn.engine;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.common.MRNPreferenceHelper;

/**
 * The update environment whose bundles the updater checks for ("prod" unless the debug panel
 * chose another), and the host it asks.
 */
public final class MRNEnvironmentManager {
    public static final String KEY_ENVIRONMENT = "mrn-mrn_check_update_environment";
    private static final String[] UPDATE_ENVIRONMENTS = {"prod", "stage", "test"};
    private static volatile String checkUpdateHost;

    private MRNEnvironmentManager() {
    }

    public static String[] getUpdateEnvironments() {
        return UPDATE_ENVIRONMENTS.clone();
    }

    public static String getEnvironment(Context context) {
        String environment = context != null ? MRNPreferenceHelper.getString(context, KEY_ENVIRONMENT, null) : null;
        return TextUtils.isEmpty(environment) ? UPDATE_ENVIRONMENTS[0] : environment;
    }

    public static String getCurrentEnvironment(Context context) {
        return getEnvironment(context);
    }

    /** The base url of the bundle update service (a setting: the app's API host). */
    public static void setCheckUpdateHost(String host) {
        checkUpdateHost = host;
    }

    public static String getCheckUpdateHost(Context context) {
        return checkUpdateHost;
    }
}
