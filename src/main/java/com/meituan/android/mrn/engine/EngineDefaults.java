package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.config.AppConfigProvider;
import com.meituan.android.mrn.config.AvailabilityEvent;

/**
 * The container's default report of the app, taken from the app's AppConfigProvider (empty when
 * the app gave none).
 */
public final class EngineDefaults {

    private EngineDefaults() {
    }

    public static AvailabilityEvent getDefaultConfigProvider() {
        final AppConfigProvider app = EngineManager.getConfig(null).configProvider;
        return new AvailabilityEvent() {
            @Override
            public String getAppName() {
                return app == null ? "" : app.getAppName();
            }

            @Override
            public int getAppId() {
                return app == null ? -1 : app.getAppId();
            }

            @Override
            public String getChannel() {
                return app == null ? "" : app.getChannel();
            }

            @Override
            public String getDeviceId() {
                return app == null ? "" : app.getDeviceId();
            }

            @Override
            public String getVersionName() {
                return app == null ? "" : app.getVersionName();
            }

            @Override
            public int getVersionCode() {
                return app == null ? 0 : app.getVersionCode();
            }

            @Override
            public String getMRNVersion() {
                return app == null ? "" : app.getSdkVersion();
            }

            @Override
            public String getUUID() {
                return app == null ? "" : app.getUuid();
            }

            @Override
            public String getNetworkStatus() {
                return app == null ? "" : app.getNetworkType();
            }

            @Override
            public String getKnbWebUrl() {
                return app == null ? "" : app.getWebUrlPrefix();
            }

            @Override
            public boolean isInternalApp() {
                return app != null && !app.isRelease();
            }
        };
    }
}
