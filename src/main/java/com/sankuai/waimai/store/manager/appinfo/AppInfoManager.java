package com.sankuai.waimai.store.manager.appinfo;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.uuid.UuidManager;

/**
 * What the store knows of the app it runs in.
 */
public final class AppInfoManager {

    private AppInfoManager() {
    }

    /**
     * The app is set up (its context is known), so reports can go out.
     */
    public static boolean isAppReady() {
        return AppContextHolder.getContext() != null;
    }

    public static String getUnionId() {
        return Statistics.getUnionId();
    }

    public static String getDeviceId() {
        return UuidManager.getInstance().getUuid(AppContextHolder.getContext());
    }
}
