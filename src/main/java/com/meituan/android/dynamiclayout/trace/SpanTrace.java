package com.meituan.android.dynamiclayout.trace;

import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter;
import com.meituan.android.dynamiclayout.controller.reporter.EventReporter;
import com.meituan.android.dynamiclayout.utils.DynamicLog;

/**
 * Trace of one layout request, or of one interaction: the start time of each stage, the stages
 * passed and the last failure. A layout counts as blank until one of its texts shows.
 */
public final class SpanTrace {
    public TemplatePresenter.TraceParent parent;
    public String businessName;
    public String moduleName;
    public long loadStart;
    public long parseStart;
    public long bindStart;
    public long createStart;
    public long loadCost;
    public long parseCost;
    public long bindCost;
    public long createCost;
    public EventReporter reporter;
    public BlankDetector blankDetector;
    public boolean blank = true;
    public String lastStage;
    public String lastFailure;

    public static SpanTrace newSpan(TemplatePresenter.TraceParent parent) {
        SpanTrace trace = new SpanTrace();
        trace.parent = parent;
        return trace;
    }

    public final void init(String businessName, String moduleName) {
        this.businessName = businessName;
        this.moduleName = moduleName;
    }

    public final String getBusinessName() {
        return businessName;
    }

    public final void detectBlank() {
        blank = blankDetector.isBlank();
    }

    public final void markStage(String stage) {
        lastStage = stage;
    }

    public final void markFail(String source, String code, String reason, TemplateData data) {
        markFailWithData(lastStage, source, code, reason, data != null ? data.jsonData : null);
    }

    /**
     * Records the failure code of a stage with what caused it.
     */
    public final void markFailWithData(String stage, String source, String code, String reason, Object extra) {
        lastStage = stage;
        lastFailure = code;
        DynamicLog.logDebugValues(moduleName, " ", stage, " failed: ", code, " ", source, " ", reason, " ", extra);
    }

    public interface BlankDetector {
        boolean isBlank();
    }
}
