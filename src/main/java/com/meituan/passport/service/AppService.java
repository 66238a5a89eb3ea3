package com.meituan.passport.service;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app the passport pages run in: its version, for the help page. */
public final class AppService {
    private static final AppService INSTANCE = new AppService();
    private Context context;

    public static AppService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getAppVersion() {
        if (context == null) {
            return "";
        }
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
