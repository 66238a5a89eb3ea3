package com.meituan.android.common.locate.provider;

import android.content.Context;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.uuid.UuidManager;

/**
 * Who the app runs for: the device id and the signed-in user that the locate SDK reports, and the
 * app itself (its package and version name).
 */
public final class ApplicationInfos {

    private static volatile ApplicationInfos sInstance;

    public String platformName = "";
    public String platformVersion = "";

    private ApplicationInfos() {
    }

    public static ApplicationInfos getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ApplicationInfos.class) {
                if (sInstance == null) {
                    ApplicationInfos infos = new ApplicationInfos();
                    infos.platformName = context.getPackageName();
                    try {
                        infos.platformVersion = context.getPackageManager().getPackageInfo(infos.platformName, 0).versionName;
                    } catch (Exception e) {
                        infos.platformVersion = "";
                    }
                    sInstance = infos;
                }
            }
        }
        return sInstance;
    }

    public static String getUuid() {
        return AppContextHolder.getContext() == null ? "" : UuidManager.getInstance().getUuid(AppContextHolder.getContext());
    }

    public static String getUserid() {
        return LocationUtils.getUserid();
    }
}
