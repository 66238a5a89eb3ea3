package com.sankuai.meituan.android.knb;

/**
 * Web 容器的调试开关与调试环境
 */
public final class KnbDebugSwitch {

    /**
     * 调试环境：上报调试信息时用的设备标识
     */
    public interface DebugEnvironment {
        String getUuid();

        String getDeviceId();
    }

    private static boolean enabled;
    private static DebugEnvironment debugEnvironment;

    private KnbDebugSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebug() {
        return enabled;
    }

    public static boolean isDebugEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static DebugEnvironment getDebugEnvironment() {
        return debugEnvironment;
    }

    public static void setDebugEnvironment(DebugEnvironment environment) {
        debugEnvironment = environment;
    }
}
