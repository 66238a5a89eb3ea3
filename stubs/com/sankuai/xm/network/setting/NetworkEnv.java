// Stand-in for the maker's chat SDK (not served): the server environments. The host setting of NetworkSetting, when
// set, stands for every environment; tests and runs point it at the API stand-in.
package com.sankuai.xm.network.setting;

public enum NetworkEnv {
    ENV_RELEASE("xm-api.example"),
    ENV_STAGING("xm-api.staging.example"),
    ENV_TEST("xm-api.test.example"),
    ENV_DEVELOP("xm-api.dev.example");

    private final String defaultHost;

    NetworkEnv(String defaultHost) {
        this.defaultHost = defaultHost;
    }

    /**
     * The API host with its scheme; secure picks https for the default host.
     */
    public String getHost(boolean secure) {
        String host = NetworkSetting.getInstance().host;
        return host != null ? host : (secure ? "https://" : "http://") + defaultHost;
    }
}
