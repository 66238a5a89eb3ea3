/*
 * Decides which downloaded photos break the size rules and queues their reports on a background
 * thread. computeWarningFlags compares a photo with its view size under a PhotoMonitorConfig and
 * returns OR-ed bit flags, shouldSample gives a random yes or no for sampling, and submitReport
 * hands a MonitorReportTask to a shared executor. The default config, the executor and the random
 * generator are static and shared by all callers.
 */
package com.dianping.imagemanager.utils.monitor;

import com.dianping.imagemanager.utils.ImageInfoUtils;
import com.dianping.imagemanager.utils.ThreadUtils;
import com.dianping.imagemanager.utils.downloadphoto.DownloadedPhoto;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片监控
 */
public final class PhotoMonitor {

public static ChangeQuickRedirect changeQuickRedirect;
public static boolean enabledFlag = false;
/**
 * While true, shouldSample passes about 1 call in 100; set to false, it passes every call.
 */
public static boolean sampleThrottled = true;
/**
 * One worker thread with a queue of 128 tasks; when the queue is full, DiscardOldestPolicy drops
 * the oldest waiting report to make room for the new one, so a burst loses its earliest entries
 * rather than having new ones rejected.
 */
private static Executor executor = com.sankuai.android.jarvis.Jarvis.newThreadPoolExecutor("dpimage-picmonitor", 1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue(128), new ThreadUtils.NamedThreadFactory("dpimage-picmonitor"), new ThreadPoolExecutor.DiscardOldestPolicy());
private static final Random random = new Random();
/**
 * Default config created on the first computeWarningFlags call that gets a null config, then
 * reused by later such calls.
 */
private static PhotoMonitorConfig sharedConfig;

/**
 * Returns warning bit flags: 1 oversized dimension, 2 large file,
 * 4 much larger than the view, 8 much smaller than the view.
 */
public static int computeWarningFlags(int viewWidth, int viewHeight, DownloadedPhoto downloadedPhoto, PhotoMonitorConfig config) {
    boolean groupScaleFlag;
    boolean groupAspectFlag;
    PhotoMonitorConfig actualConfig;
    Object[] objArr = {new Integer(viewWidth), new Integer(viewHeight), downloadedPhoto, config};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, redirect, true, "8920822e60df442f3681fc86102bad97", 4611686018427387904L)) {
        return ((Integer) PatchProxy.accessDispatch(objArr, null, redirect, true, "8920822e60df442f3681fc86102bad97")).intValue();
    } else if (downloadedPhoto == null) {
        return 0;
    } else {
        if (downloadedPhoto.width == 0 || downloadedPhoto.height == 0) {
            return 0;
        }
        int warningFlags = 0;
        if (config == null) {
            Object[] configArgs = new Object[0];
            ChangeQuickRedirect configRedirect = changeQuickRedirect;
            actualConfig = PatchProxy.isSupport(configArgs, null, configRedirect, true, "78488f5cb83b3fa63492b3c1d763264b", 4611686018427387904L) ? (PhotoMonitorConfig) PatchProxy.accessDispatch(configArgs, null, configRedirect, true, "78488f5cb83b3fa63492b3c1d763264b") : sharedConfig == null ? (sharedConfig = new PhotoMonitorConfig()) : sharedConfig;
        } else {
            actualConfig = config;
        }
        // With the default threshold of 1400 and dimensionRequireAll false, a 1500x800 photo sets
        // flag 1; with dimensionRequireAll true both sides must exceed 1400.
        if (actualConfig.checkDimension) {
            boolean pass = false;
            boolean largeWidth = downloadedPhoto.width > actualConfig.dimensionThreshold;
            boolean largeHeight = downloadedPhoto.height > actualConfig.dimensionThreshold;
            if (actualConfig.dimensionRequireAll) {
                if (largeWidth && largeHeight) {
                    pass = true;
                }
            } else if (largeWidth || largeHeight) {
                pass = true;
            }
            if (pass) {
                warningFlags = 0 | 1;
            }
        }
        if (actualConfig.checkFileSize) {
            // Animated WebP and GIF are held to the larger animated threshold; with the defaults a
            // file size of 400,000 passes for a GIF but sets flag 2 for a still image, whose limit
            // is 307,200.
            if (downloadedPhoto.imageType == ImageInfoUtils.ImageType.ANIMATED_WEBP || downloadedPhoto.imageType == ImageInfoUtils.ImageType.GIF) {
                if (downloadedPhoto.fileSize > actualConfig.animatedFileSizeThreshold) {
                    warningFlags |= 2;
                }
            } else if (downloadedPhoto.fileSize > actualConfig.fileSizeThreshold) {
                warningFlags |= 2;
            }
        }
        if (actualConfig.checkScale) {
            // A non-positive view side never counts. With factor 3 and scaleRequireAll true, a
            // 700x650 photo in a 200x200 view sets flag 4 because 700 and 650 both exceed 600.
            boolean widthScalePass = viewWidth > 0 && downloadedPhoto.width > viewWidth * actualConfig.scaleFactor;
            boolean heightScalePass = viewHeight > 0 && downloadedPhoto.height > viewHeight * actualConfig.scaleFactor;
            if (actualConfig.scaleRequireAll) {
                groupScaleFlag = widthScalePass && heightScalePass;
            } else {
                groupScaleFlag = widthScalePass || heightScalePass;
            }
            if (groupScaleFlag) {
                warningFlags |= 4;
            }
        }
        // The aspect check is off in the default config, so flag 8 can only be set when a caller's
        // config turns it on.
        if (!actualConfig.checkAspect) {
            return warningFlags;
        }
        // Integer division: a 300-wide view with divisor 3 gives 100, so a 90-wide photo counts
        // while a 100-wide one does not.
        boolean widthAspectPass = viewWidth > 0 && downloadedPhoto.width < viewWidth / actualConfig.aspectDivisor;
        boolean heightAspectPass = viewHeight > 0 && downloadedPhoto.height < viewHeight / actualConfig.aspectDivisor;
        if (actualConfig.aspectRequireAll) {
            groupAspectFlag = widthAspectPass && heightAspectPass;
        } else {
            groupAspectFlag = widthAspectPass || heightAspectPass;
        }
        if (groupAspectFlag) {
            warningFlags |= 8;
        }
        return warningFlags;
    }
}

public static boolean shouldSample() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // nextInt(1000) < 10 accepts 10 of the 1000 equally likely values, a 1% sample.
    return PatchProxy.isSupport(objArr, null, redirect, true, "54e199399dd7d60b5298387126e88897", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, true, "54e199399dd7d60b5298387126e88897")).booleanValue() : !sampleThrottled || random.nextInt(1000) < 10;
}

public static void submitReport(MonitorReportTask task) {
    Object[] objArr = {task};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, redirect, true, "6addc48110f97c347557a89cd586b72b", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, null, redirect, true, "6addc48110f97c347557a89cd586b72b");
    } else {
        executor.execute(task);
    }
}
}
