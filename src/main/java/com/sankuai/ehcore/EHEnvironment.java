/*
 * Holds process-wide EH settings: init stores an EnvConfig and sets initialized, which wrapContent
 * checks before building any module.
 */
package com.sankuai.ehcore;

/**
 * EH运行环境变量，EH将集中读取这些变量
 */
public final class EHEnvironment {
    private static boolean initialized;
    private static EnvConfig config;

    /**
     * @return EH环境变量是否正常注入，是则允许正常运行
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * EHCoreInit.init 注入环境变量，此后允许运行
     */
    static void init(EnvConfig envConfig) {
        config = envConfig;
        // initialized is set even when envConfig is null.
        initialized = true;
    }

    public static EnvConfig getConfig() {
        return config;
    }

    public interface EnvConfig {
        String getAppKey();

        String getAppName();
    }
}
