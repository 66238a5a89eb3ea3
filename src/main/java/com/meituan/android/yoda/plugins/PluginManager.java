package com.meituan.android.yoda.plugins;

import android.text.TextUtils;

import com.meituan.android.yoda.activity.ButtonAdapter;

import java.util.List;

/**
 * What the host plugs into the verification: the backend environment ({@link NetEnvPlugin}), the
 * look of the buttons, and the name its requests carry. The backend's base URL follows the
 * environment; the host setting {@link #HOST_SETTING} (a system property) points it elsewhere,
 * e.g. at the API stand-in in runs and tests.
 */
public final class PluginManager {
    public static final String HOST_SETTING = "yoda.host";
    private static final String RELEASE_URL = "https://verify.example/";
    private static final String TEST_URL = "https://verify.test.example/";
    private static final PluginManager INSTANCE = new PluginManager();

    /** The plug-in name that requests carry; when empty, the first registered plug-in's. */
    public String defaultPluginName;
    private NetEnvPlugin netEnvPlugin;
    private ButtonAdapter buttonAdapter;
    private String baseUrl = RELEASE_URL;

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void setNetEnvPlugin(NetEnvPlugin netEnvPlugin) {
        this.netEnvPlugin = netEnvPlugin;
    }

    public void setButtonAdapter(ButtonAdapter buttonAdapter) {
        this.buttonAdapter = buttonAdapter;
    }

    /** Takes up the plug-ins set before: the environment picks the backend. */
    public void init() {
        int env = netEnvPlugin == null ? NetEnvPlugin.ENV_RELEASE : netEnvPlugin.getNetEnv();
        baseUrl = env == NetEnvPlugin.ENV_RELEASE ? RELEASE_URL : TEST_URL;
        if (buttonAdapter == null) {
            buttonAdapter = ButtonAdapter.create();
        }
    }

    /** The backend's base URL, ending in "/". */
    public String getBaseUrl() {
        String host = System.getProperty(HOST_SETTING);
        if (TextUtils.isEmpty(host)) {
            return baseUrl;
        }
        return host.endsWith("/") ? host : host + "/";
    }

    /** The name of the plug-in at index among the registered ones, or null. */
    public String getPluginName(int index) {
        List<YodaPlugin> plugins = PluginRegistry.getInstance().getAllPlugins();
        return index >= 0 && index < plugins.size() ? plugins.get(index).getPluginName() : null;
    }
}
