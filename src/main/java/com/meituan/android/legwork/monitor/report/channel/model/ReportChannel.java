package com.meituan.android.legwork.monitor.report.channel.model;

import com.meituan.android.legwork.monitor.AppInfoProvider;
import com.meituan.android.legwork.monitor.MonitorCallbackManager;
import com.meituan.android.legwork.net.manager.ServiceManager;

import java.util.List;
import java.util.Map;

/**
 * 一个上报通道：把缓存的监控数据传上去，成功后把已上报的行 id 交给回调
 */
public abstract class ReportChannel {
    protected boolean isReporting;
    protected ReportChannelService reportChannelService = ServiceManager.getInstance().getService(ReportChannelService.class);

    public interface ReportCallback {
        void onReported(List<Long> ids);
    }

    public abstract void reportCachedData(ReportCallback callback);

    /**
     * 公共参数：应用版本、类型、用户和城市
     */
    public void addCommonParams(Map<String, String> params) {
        AppInfoProvider provider = MonitorCallbackManager.getInstance().getAppInfoProvider();
        if (provider == null) {
            return;
        }
        params.put("app_version", String.valueOf(provider.appVersion()));
        params.put("app_type", String.valueOf(provider.appType()));
        params.put("user_id", String.valueOf(provider.mtUserId()));
        params.put("city", String.valueOf(provider.currentCity()));
    }
}
