package com.meituan.android.legwork.common.util;

/**
 * 跑腿运行在哪个宿主应用、用哪套主题和哪个环境。本应用是主宿主，使用默认主题，线上环境。
 */
public final class PmUtil {

    private PmUtil() {
    }

    public static void dispatch(HostAppCallback callback) {
        callback.onPrimaryHost();
    }

    public static void dispatchTheme(ThemeCallback callback) {
        callback.onDefault();
    }

    /**
     * 宿主的自定义主题加载完成时回调；默认主题没有可加载的内容
     */
    public static void register(Callback callback) {
    }

    public static String select(ValueProvider provider) {
        Object value = provider.onlineValue();
        return value != null ? String.valueOf(value) : null;
    }

    public static void execute(Runnable runnable) {
        runnable.run();
    }

    public interface HostAppCallback {
        void onPrimaryHost();

        void onSecondaryHost();

        void onTertiaryHost();
    }

    public interface ThemeCallback {
        void onDefault();

        void onCustom();
    }

    public interface Callback {
        void onLoaded();

        void onError();

        void onCancel();
    }

    public interface ValueProvider {
        Object onlineValue();

        Object stageValue();

        Object devValue();

        Object testValue();
    }
}
