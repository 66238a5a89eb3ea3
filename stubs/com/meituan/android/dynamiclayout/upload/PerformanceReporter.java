// Stand-in for the dynamic-layout module library (finpicassomodule), which no registry serves:
// reports how long a module's download or layout took, and its code (200 when it worked), to the
// pay monitoring log.
package com.meituan.android.dynamiclayout.upload;

import com.meituan.android.paybase.common.analyse.cat.CatReporter;

public final class PerformanceReporter {

    private PerformanceReporter() {
    }

    public static void reportDownload(String name, long startTime, int duration, int code) {
        CatReporter.report("dynamiclayout_download_" + name, code + " " + duration + "ms");
    }

    public static void reportCompute(String name, long startTime, int duration, int code) {
        CatReporter.report("dynamiclayout_compute_" + name, code + " " + duration + "ms");
    }
}
