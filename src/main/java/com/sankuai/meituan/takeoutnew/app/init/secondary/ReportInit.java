package com.sankuai.meituan.takeoutnew.app.init.secondary;

import android.app.Application;

import com.meituan.crashreporter.CrashReporterCore;
import com.meituan.crashreporter.ReporterConfig;
import com.meituan.metrics.anr.AnrStatisticsManager;
import com.sankuai.meituan.takeoutnew.app.config.ConfigBootstrap;
import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：上报
 */
public final class ReportInit extends AbsInit {

    @Override
    public final String tag() {
        return "ReportInit";
    }

    /** Crashes and ANRs are reported under the app's name and id. */
    @Override
    public final void init(Application application) {
        CrashReporterCore.init(application, new ReporterConfig() {
            @Override
            public String getReporterName() {
                return ConfigBootstrap.getConfigProvider().getAppName();
            }

            @Override
            public String getReporterId() {
                return String.valueOf(ConfigBootstrap.getConfigProvider().getAppId());
            }
        });
        AnrStatisticsManager.getInstance().start(application);
    }
}
