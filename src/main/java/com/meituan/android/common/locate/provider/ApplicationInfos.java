package com.meituan.android.common.locate.provider;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.uuid.UuidManager;

/**
 * Who the app runs for: the device id and the signed-in user that the locate SDK reports.
 */
public final class ApplicationInfos {

    private ApplicationInfos() {
    }

    public static String getUuid() {
        return AppContextHolder.getContext() == null ? "" : UuidManager.getInstance().getUuid(AppContextHolder.getContext());
    }

    public static String getUserid() {
        return LocationUtils.getUserid();
    }
}
