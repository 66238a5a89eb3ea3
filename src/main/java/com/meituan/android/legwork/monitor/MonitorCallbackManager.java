package com.meituan.android.legwork.monitor;

/**
 * 监控取应用信息的入口：宿主设置的 AppInfoProvider；未设置时时间取系统时间，其余为空
 */
public final class MonitorCallbackManager {
    private static final MonitorCallbackManager INSTANCE = new MonitorCallbackManager();
    private AppInfoProvider appInfoProvider;

    private MonitorCallbackManager() {
    }

    public static MonitorCallbackManager getInstance() {
        return INSTANCE;
    }

    public void setAppInfoProvider(AppInfoProvider provider) {
        this.appInfoProvider = provider;
    }

    public AppInfoProvider getAppInfoProvider() {
        return appInfoProvider;
    }

    public int currentTimeSec() {
        long millis = appInfoProvider != null ? appInfoProvider.currentTime() : System.currentTimeMillis();
        return (int) (millis / 1000);
    }

    public String cityId() {
        return appInfoProvider != null ? appInfoProvider.cityId() : "";
    }
}
