/*
 * Holds the thresholds and switches that PhotoMonitor.computeWarningFlags reads directly through
 * the package-private fields; the constructor fills them from the static defaults unless a
 * PatchProxy redirect takes the call over.
 */
package com.dianping.imagemanager.utils.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The config class for image monitoring.
 */
public final class PhotoMonitorConfig {

public static ChangeQuickRedirect changeQuickRedirect;
private static int defaultDimension = 1400;
/**
 * 300 * 1024 = 307,200 is the still-image limit; the 500 * 1024 = 512,000 limit below applies to
 * animated WebP and GIF.
 */
private static int defaultSmallFileSize = 300 * 1024;
private static int defaultLargeFileSize = 500 * 1024;
private static int defaultScaleFactor = 3;
private static int defaultAspectDivisor = 3;
boolean checkDimension;
int dimensionThreshold;
boolean dimensionRequireAll;
boolean checkFileSize;
int fileSizeThreshold;
int animatedFileSizeThreshold;
boolean checkScale;
int scaleFactor;
boolean scaleRequireAll;
boolean checkAspect;
int aspectDivisor;
boolean aspectRequireAll;

public PhotoMonitorConfig() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, false, "9ae4e64614330fe8fc1b73a9f11f8cf5", 6917529027641081856L)) {
        PatchProxy.accessDispatch(objArr, this, redirect, false, "9ae4e64614330fe8fc1b73a9f11f8cf5");
        return;
    }
    // Defaults: the dimension check fires on either side, the scale check needs both sides, and
    // the aspect check is off even though its divisor and both-sides rule are set.
    this.checkDimension = true;
    this.dimensionThreshold = defaultDimension;
    this.dimensionRequireAll = false;
    this.checkFileSize = true;
    this.fileSizeThreshold = defaultSmallFileSize;
    this.animatedFileSizeThreshold = defaultLargeFileSize;
    this.checkScale = true;
    this.scaleFactor = defaultScaleFactor;
    this.scaleRequireAll = true;
    this.checkAspect = false;
    this.aspectDivisor = defaultAspectDivisor;
    this.aspectRequireAll = true;
}
}
