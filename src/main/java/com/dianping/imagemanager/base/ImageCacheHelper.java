package com.dianping.imagemanager.base;

import android.app.Application;
import android.content.Context;

/**
 * 图片库的全局设置：应用上下文、调试开关、统计上报与采样率
 */
public final class ImageCacheHelper {

    /**
     * 打开时 LogUtils2 输出日志
     */
    public static boolean debugEnabled;
    /**
     * 打开时输出更多的调试告警
     */
    public static boolean debugMode;

    /**
     * 应用上下文，第一次 init 时设置
     */
    public Context context;
    /**
     * 宿主设置的统计上报；为 null 时 StatReporter 不上报
     */
    public StatisticsReporter statisticsReporter;
    /**
     * 宿主设置的采样率来源；为 null 时采样率为 0
     */
    public SampleRateProvider sampleRateProvider;

    private static final ImageCacheHelper INSTANCE = new ImageCacheHelper();

    public static ImageCacheHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the first non-null context, as its application context.
     */
    public void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context instanceof Application ? context : context.getApplicationContext();
        }
    }

    /**
     * 统计上报的宿主
     */
    public interface StatisticsReporter {
    }

    public interface SampleRateProvider {
        int getSampleRate();
    }
}
