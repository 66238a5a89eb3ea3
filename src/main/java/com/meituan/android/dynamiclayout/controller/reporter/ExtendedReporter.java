package com.meituan.android.dynamiclayout.controller.reporter;

/**
 * A reporter that also takes custom traces (report type 7).
 */
public interface ExtendedReporter extends EventReporter {
}
