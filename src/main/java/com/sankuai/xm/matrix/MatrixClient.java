package com.sankuai.xm.matrix;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.extend.EventBus;
import com.sankuai.xm.extendwrapper.PlatformHelperWrapper;
import com.sankuai.xm.network.setting.NetworkEnv;

import java.util.HashMap;

/**
 * The SDK's remote config: values by key, refreshed by FilterConfigManager and kept in the
 * config file.
 */
public final class MatrixClient implements EventBus {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final MatrixClient instance = new MatrixClient();
    public volatile boolean initialized;
    public NetworkEnv env;
    public short type;
    private final FilterConfigManager manager = new FilterConfigManager("xm_sdk", "79");
    private final HashMap<String, Long> configKeys = new HashMap<>();

    public static MatrixClient getInstance() {
        return instance;
    }

    public final void load() {
        manager.loadCachedConfig();
    }

    public final void initParam(String key, Object value) {
        manager.extraParams.put(key, value);
    }

    public final void putParam(String key, Object value) {
        manager.extraParams.put(key, value);
    }

    public final synchronized HashMap<String, Long> getConfigKeys() {
        return new HashMap<>(configKeys);
    }

    public final HashMap<String, Object> getConfigDefaults() {
        return manager.extraParams;
    }

    /**
     * Refreshes the given keys, each no more often than its interval; with no keys, the whole
     * config.
     */
    public final void fetchConfig(HashMap<String, Long> keys, HashMap<String, Object> params) {
        manager.refreshConfig(keys, params);
    }

    public final void requestConfig(HashMap<String, Long> keys, HashMap<String, Object> params, String reason, Runnable done) {
        fetchConfig(keys, params);
        if (done != null) {
            done.run();
        }
    }

    public final void updateConfigs(HashMap<String, Long> keys, HashMap<String, Object> params) {
        synchronized (this) {
            configKeys.putAll(keys);
        }
        fetchConfig(keys, params);
    }

    public final void setType(short type) {
        this.type = type;
    }

    /**
     * The config is asked for as this user of this app version.
     */
    public final void setUserInfo(long uid, String token) {
        manager.setUserInfo(uid, PlatformHelperWrapper.getInstance().getAppVersion());
    }

    public final void addListener(FilterConfigManager.ConfigListener listener) {
        manager.addListener(listener);
    }

    public final String getParam(String key) {
        return manager.getConfigValue(key);
    }

    @Override
    public final String getConfig(String key) {
        return getParam(key);
    }
}
