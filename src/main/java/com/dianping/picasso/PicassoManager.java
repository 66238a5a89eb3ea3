// Stand-in for the Picasso dynamic-layout engine (a renderer driven by JavaScript layouts, not
// rebuilt here): it keeps the default placeholders and the debug-info switch.
package com.dianping.picasso;

public final class PicassoManager {

    private static int defaultPlaceholder;
    private static int defaultError;
    private static int defaultLoading;
    private static boolean debugInfo;

    private PicassoManager() {
    }

    /**
     * 图片的默认占位图、出错图和加载图
     */
    public static void setDefaultPlaceholders(int placeholder, int error, int loading) {
        defaultPlaceholder = placeholder;
        defaultError = error;
        defaultLoading = loading;
    }

    /**
     * 是否打开调试信息（打开时调试服务才轮询调试服务器）
     */
    public static boolean getDebugInfo() {
        return debugInfo;
    }
}
