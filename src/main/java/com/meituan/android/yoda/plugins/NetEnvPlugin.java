package com.meituan.android.yoda.plugins;

/**
 * Tells the verification which backend environment it talks to: {@link #ENV_RELEASE} is the
 * release backend, any other value the test one (PluginManager.init reads it).
 */
public abstract class NetEnvPlugin {
    public static final int ENV_RELEASE = 1;

    public abstract int getNetEnv();
}
