// Stand-in for the maker's chat SDK (not served): the SDK's server settings: environment, API host and mode (1 keeps
// locally inserted messages unsent).
package com.sankuai.xm.network.setting;

public final class NetworkSetting {
    private static final NetworkSetting instance = new NetworkSetting();
    public volatile int mode;
    /**
     * The API host with its scheme, e.g. "http://127.0.0.1:8080"; null uses the environment's.
     */
    public volatile String host;
    private volatile NetworkEnv environment = NetworkEnv.ENV_RELEASE;

    public static NetworkSetting getInstance() {
        return instance;
    }

    public NetworkEnv getEnvironment() {
        return environment;
    }

    public void setEnvironment(NetworkEnv environment) {
        if (environment != null) {
            this.environment = environment;
        }
    }
}
