package com.sankuai.waimai.platform.capacity.ad;

import android.content.Context;

import com.meituan.android.singleton.AppContextHolder;

/**
 * The ad reporter of the partner ads, uploading under the "dpwmadlog" log name; it reports as
 * MtwmadLogger does.
 */
public final class DpwmadLogger extends MtwmadLogger {

    private static DpwmadLogger instance;

    private DpwmadLogger(LogBatcher logBatcher, Context context) {
        super(logBatcher, context);
    }

    public static synchronized DpwmadLogger getInstance() {
        if (instance == null) {
            instance = new DpwmadLogger(new LogBatcher("dpwmadlog"), AppContextHolder.applicationContext);
        }
        return instance;
    }
}
