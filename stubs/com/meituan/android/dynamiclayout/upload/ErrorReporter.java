// Stand-in for the dynamic-layout module library (finpicassomodule), which no registry serves:
// reports a module that failed to download or to lay out to the pay monitoring log.
package com.meituan.android.dynamiclayout.upload;

import com.meituan.android.paybase.common.analyse.cat.CatReporter;

public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void reportDownloadError(Class<?> source, String name, String message) {
        CatReporter.reportError("dynamiclayout_download_" + name, source.getSimpleName() + " " + message);
    }

    public static void reportRenderError(Class<?> source, String name, String message) {
        CatReporter.reportError("dynamiclayout_compute_" + name, source.getSimpleName() + " " + message);
    }
}
