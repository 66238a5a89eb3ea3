/*
 * Reports image statistics through ImageCacheHelper's singleton. Each report variant proceeds only
 * when that singleton has a statisticsReporter set. Inside the branch it fetches the singleton,
 * the current time and the sample rate. reportSampled adds a random gate, and getSampleRate falls
 * back to 0 when no sampleRateProvider is configured.
 */
package com.dianping.imagemanager.utils;

import com.dianping.imagemanager.base.ImageCacheHelper;

import java.util.Random;

public final class StatReporter {
    /**
     * A single instance is shared by every reportSampled call.
     */
    private static final Random random = new Random();


    public static void report(String bid, int taskType, int size, int status, int path) {
        if (ImageCacheHelper.getInstance().statisticsReporter != null) {
            ImageCacheHelper.getInstance();
            System.currentTimeMillis();
            StatReporter.getSampleRate();
        }
    }

    public static void report(String bid, int taskType, int size, int status, int path, String tag) {
        if (ImageCacheHelper.getInstance().statisticsReporter != null) {
            ImageCacheHelper.getInstance();
            System.currentTimeMillis();
            StatReporter.getSampleRate();
        }
    }

    // sampled: passes for 5 out of 10000 calls
    public static void reportSampled(String bid, int taskType, int size, int status,
                                     int path, int numerator, int denominator) {
        // Because of short-circuit evaluation, the random draw happens only when a reporter is
        // set. nextInt(10000) returns 0 to 9999, and only 0 to 4 pass, about 0.05%. The numerator
        // and denominator arguments play no part in this gate.
        if (ImageCacheHelper.getInstance().statisticsReporter != null
                && StatReporter.random.nextInt(10000) < 5) {
            ImageCacheHelper.getInstance();
            System.currentTimeMillis();
            StatReporter.getSampleRate();
        }
    }
    private static int getSampleRate(){
        // Returns 0 when no sampleRateProvider is configured. Otherwise it returns whatever the
        // provider reports.
        return  ImageCacheHelper.getInstance().sampleRateProvider == null ? 0 : ImageCacheHelper.getInstance().sampleRateProvider.getSampleRate();
    }

    public static void reportWithLimit(String bid, int taskType, int size, int status, int path,
                                       int denominator) {
        // Uses the same reporter-present gate as report; the denominator argument is not
        // consulted.
        if (ImageCacheHelper.getInstance().statisticsReporter != null) {
            ImageCacheHelper.getInstance();
            System.currentTimeMillis();
            StatReporter.getSampleRate();
        }
    }

}
