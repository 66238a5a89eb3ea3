package com.meituan.android.common.locate.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LocationUtils;

/**
 * The log's limits, from the SDK's config preferences: whether the log is on, how many upload
 * rounds a day, how many mobile-data bytes a day, and whether every file goes up or only the
 * full ones. The day's counts are kept in the same preferences.
 */
public class ALogStrategy {

    static final String KEY_WRITE_ENABLE = "alog_write_enable";
    static final String KEY_UPLOAD_ALL = "alog_upload_all_files";
    static final String KEY_UPLOAD_COUNT_LIMIT = "alog_upload_count_limit";
    static final String KEY_MOBILE_DATA_LIMIT = "alog_mobile_data_limit";
    private static final String KEY_UPLOAD_COUNT = "alog_upload_count";
    private static final String KEY_MOBILE_DATA_USED = "alog_mobile_data_used";
    private static final String KEY_COUNTER_TIME = "alog_counter_time";

    private final SharedPreferences sp;

    public ALogStrategy(Context context) {
        sp = ConfigCenter.getConfigSharePreference(context);
    }

    public boolean isConfigedAlogWriteEnable() {
        return sp.getBoolean(KEY_WRITE_ENABLE, true);
    }

    public boolean isNeedUploadAllFiles() {
        return sp.getBoolean(KEY_UPLOAD_ALL, false);
    }

    public boolean isUploadFileCountPermit() {
        return sp.getInt(KEY_UPLOAD_COUNT, 0) < sp.getInt(KEY_UPLOAD_COUNT_LIMIT, 10);
    }

    public boolean isMobileDataRemainsOK() {
        return sp.getLong(KEY_MOBILE_DATA_USED, 0) < sp.getLong(KEY_MOBILE_DATA_LIMIT, 1024 * 1024L);
    }

    /** On a new day the upload rounds and the mobile bytes start again from 0. */
    public void checkAndResetCounter() {
        long now = System.currentTimeMillis();
        if (!LocationUtils.isSameDay(sp.getLong(KEY_COUNTER_TIME, 0), now)) {
            sp.edit().putInt(KEY_UPLOAD_COUNT, 0).putLong(KEY_MOBILE_DATA_USED, 0).putLong(KEY_COUNTER_TIME, now).apply();
        }
    }

    public void onReportBatchFilesOK() {
        sp.edit().putInt(KEY_UPLOAD_COUNT, sp.getInt(KEY_UPLOAD_COUNT, 0) + 1).apply();
    }

    public void onReportOneFileSuccess(long size, boolean isMobileData) {
        if (isMobileData) {
            sp.edit().putLong(KEY_MOBILE_DATA_USED, sp.getLong(KEY_MOBILE_DATA_USED, 0) + size).apply();
        }
    }
}
