/*
 * Validates event-report data from dynamic layouts and records each outcome on a SpanTrace. report
 * wraps a tag node, its data JSON and the layout manager in a VariableResolver for dispatchReport.
 * dispatchReport starts a new span in the static tracer, then drops empty data, a null reporter,
 * or type 7 without an ExtendedReporter. Type 2 is resolved on the calling thread and parsed as
 * JSON or as "key:value;" pairs. Every other type is queued as a ReportTask on
 * AsyncTask.SERIAL_EXECUTOR, which runs tasks one at a time in order, each against the span that
 * was current when it was created.
 */
package com.meituan.android.dynamiclayout.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.reporter.ExtendedReporter;
import com.meituan.android.dynamiclayout.controller.reporter.EventReporter;
import com.meituan.android.dynamiclayout.controller.variable.Variable;
import com.meituan.android.dynamiclayout.controller.variable.VariableResolver;
import com.meituan.android.dynamiclayout.trace.SpanTrace;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打点上报
 */
public final class TraceReporter {
    /**
     * Shared by all calls. ReportTask captures it when it is queued, so it uses the span from the
     * dispatchReport call that queued it.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Replaced with a new span at the start of every unpatched dispatchReport call; the type 2
     * path marks it directly on the caller's thread.
     */
    static SpanTrace tracer;

    /**
     * Returns the value of a valid variable and turns a null or invalid one into
     * ReportArgumentException, which ReportTask catches to mark the span failed. The message uses
     * the variable's value, or an empty string when the variable is null.
     */
    public static String requireVariableValue(Variable variable) throws ReportArgumentException {
        Object[] objArr = {variable};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c77f70612d3edb0130f83e13ab123fab", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c77f70612d3edb0130f83e13ab123fab");
        } else if (variable != null && variable.valid) {
            return variable.getValue();
        } else {
            throw new ReportArgumentException((variable != null ? variable.getValue() : "") + " is a argument");
        }
    }

    /**
     * Builds a resolver that captures node, json and controller. Each name is resolved on demand
     * by calling VariableUtils.resolveVariable with a null first argument and false last argument;
     * the resolver keeps no results of its own.
     */
    public static VariableResolver<Variable> createVariableSource(final TagNode node, final JSONObject json, final DynamicLayoutManager controller) {
        Object[] objArr = {node, json, controller};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c5dcada4f694db979b9b82e5c2f8938d", 6917529027641081856L) ? (VariableResolver) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c5dcada4f694db979b9b82e5c2f8938d") : new VariableResolver<Variable>() {
            public static ChangeQuickRedirect redirect;

            @Override
            public Variable resolve(String str) {
                Object[] objArr = {str};
                ChangeQuickRedirect changeQuickRedirect = redirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b406351e0602d36ce8267586dd168e91", 6917529027641081856L)) {
                    return (Variable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b406351e0602d36ce8267586dd168e91");
                }
                Object[] resolveArgs = {node, str, json, controller};
                // This inlined step checks the redirect of VariableUtils, not the redirect of this
                // class.
                ChangeQuickRedirect utilsRedirect = VariableUtils.quickRedirect;
                if (PatchProxy.isSupport(resolveArgs, null, utilsRedirect, true, "0f6aad724f2e5b6369c79e73e43c83e9", 6917529027641081856L)) {
                    return (Variable) PatchProxy.accessDispatch(resolveArgs, null, utilsRedirect, true, "0f6aad724f2e5b6369c79e73e43c83e9");
                }
                return VariableUtils.resolveVariable(null, node, str, json, controller, false);
            }
        };
    }

    /**
     * Entry point for a tag node: builds the resolver, then follows dispatchReport's rules
     * unchanged.
     */
    public static void report(TagNode node, JSONObject dataJson, DynamicLayoutManager controller, int elementId, int reportType, String reportData, EventReporter reporter) {
        Object[] objArr = {node, dataJson, controller, Integer.valueOf(elementId), Integer.valueOf(reportType), reportData, reporter};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "508bf2d8d849dbeae5b3f46cac9b4af8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "508bf2d8d849dbeae5b3f46cac9b4af8");
        } else {
            dispatchReport(elementId, reportType, reportData, reporter, createVariableSource(node, dataJson, controller));
        }
    }

    public static void dispatchReport(int elementId, int reportType, String reportData, EventReporter reporter, VariableResolver<Variable> variableSource) {
        Map<String, Object> tagMap;
        boolean mapSuccess = true;
        Object[] objArr = {Integer.valueOf(elementId), Integer.valueOf(reportType), reportData, reporter, variableSource};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3d40a05df43dc7e3f122c673212d45f9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3d40a05df43dc7e3f122c673212d45f9");
            return;
        }
        // Created before the argument checks, so even a call that is then ignored replaces the
        // span that later ReportTask objects capture.
        tracer = SpanTrace.newSpan(null);
        if (!TextUtils.isEmpty(reportData) && reporter != null) {
            // Type 7 requires an ExtendedReporter; without one nothing is queued and nothing is
            // marked.
            if (reportType == 7 && !(reporter instanceof ExtendedReporter)) {
                return;
            }
            // Type 2 runs synchronously, and reportData names a variable that must resolve to a
            // valid value holding the tag data.
            if (reportType == 2) {
                Variable report = variableSource.resolve(reportData);
                if (report == null || !report.valid) {
                    DynamicLog.logDebugValues("report  for tag error,  is not in json:\n", reportData);
                    tracer.markFailWithData("trace_report", null, "trace_report_fail", reportData, null);
                    return;
                }
                String value = report.getValue();
                try {
                    tagMap = jsonToMap(new JSONObject(value));
                } catch (JSONException e) {
                    // The failure is marked here before the fallback parse below, so it stays
                    // marked even when the fallback produces a map.
                    DynamicLog.logDebugValues("report  for tag, data is not json:", value, "===message is ", e.getMessage());
                    tracer.markFailWithData("trace_report", null, "trace_report_fail", value, null);
                    tagMap = null;
                    mapSuccess = false;
                }
                // 非 JSON 数据按 "key:value;key:value" 格式解析
                if (!mapSuccess) {
                    tagMap = parseTagData(value);
                }
                // Removing "property" takes it out of the map. The stage is marked only when the
                // property exists and its string form is non-empty: "property:p1;x:2" marks it,
                // while "x:2" does not. parseTagData returns null for input such as ";;", which
                // the null check absorbs.
                Object property = tagMap != null ? tagMap.remove("property") : null;
                if (property != null && !TextUtils.isEmpty(property.toString())) {
                    tracer.markStage("trace_report");
                }
            } else {
                // SERIAL_EXECUTOR runs queued tasks one after another in submission order on a
                // background thread. The task is constructed here, so it captures the span created
                // above.
                AsyncTask.SERIAL_EXECUTOR.execute(new ReportTask(elementId, reportType, reportData, reporter, variableSource));
            }
        }
    }

    /**
     * Parses "key:value" items separated by ";" into a map, trimming both sides. Items without
     * exactly one colon are dropped, so "a: 1; b:2;c;t:1:2" yields {a=1, b=2}. Returns null for
     * empty input, or for input such as ";;" whose split leaves no items.
     */
    private static Map<String, Object> parseTagData(String data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2111b7da19d67741a0e574e11df069f4", 6917529027641081856L)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2111b7da19d67741a0e574e11df069f4");
        } else if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            String[] items = data.split(";");
            if (items.length <= 0) {
                return null;
            }
            HashMap hashMap = new HashMap();
            for (String item : items) {
                if (!TextUtils.isEmpty(item)) {
                    String[] keyAndValue = item.split(":");
                    if (keyAndValue.length == 2) {
                        hashMap.put(keyAndValue[0].trim(), keyAndValue[1].trim());
                    }
                }
            }
            return hashMap;
        }
    }

    /**
     * Copies each top-level key of the JSONObject into a HashMap without converting nested objects
     * or arrays. Empty keys are skipped, and a value whose lookup throws is stored as null.
     */
    private static Map<String, Object> jsonToMap(JSONObject object) {
        Object[] objArr = {object};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "aaa92fa849c8853472329eef1525f211", 6917529027641081856L)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "aaa92fa849c8853472329eef1525f211");
        }
        HashMap hashMap = new HashMap();
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = null;
            try {
                value = object.get(key);
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(key)) {
                hashMap.put(key, value);
            }
        }
        return hashMap;
    }

    /**
     * Checked exception thrown by requireVariableValue to signal a null or invalid variable.
     */
    public static final class ReportArgumentException extends Exception {
        public ReportArgumentException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Validates one report on a background thread. Each branch resolves reportData through
     * variableSource and marks the captured span as reached or failed.
     */
    public static final class ReportTask implements Runnable {
        public static ChangeQuickRedirect redirect;
        public int elementId;
        public String reportData;
        public int reportType;
        public EventReporter reporter;
        public VariableResolver<Variable> variableSource;
        /**
         * Initialized when the task is constructed, before the constructor body and even when a
         * patch takes over the constructor. Later dispatchReport calls that replace the static
         * field therefore do not affect this task.
         */
        private final SpanTrace tracer = TraceReporter.tracer;

        public ReportTask(int elementId, int reportType, String reportData, EventReporter reporter, VariableResolver<Variable> variableSource) {
            Object[] objArr = {Integer.valueOf(elementId), Integer.valueOf(reportType), reportData, reporter, variableSource};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a373f16874e0d0263cfe3ac291cdb44", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a373f16874e0d0263cfe3ac291cdb44");
                return;
            }
            this.elementId = elementId;
            this.reportType = reportType;
            this.reportData = reportData;
            this.reporter = reporter;
            this.variableSource = variableSource;
        }

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf49da9442774b0baaaeabf738ed9453", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf49da9442774b0baaaeabf738ed9453");
                return;
            }
            // Type 4 only requires the resolved variable to be valid; its value is not inspected.
            if (4 == this.reportType) {
                try {
                    TraceReporter.requireVariableValue(this.variableSource.resolve(this.reportData));
                    this.tracer.markStage("trace_report");
                } catch (ReportArgumentException e) {
                    DynamicLog.logDebugValues("report error for G, report data is:", this.reportData);
                    this.tracer.markFailWithData("trace_report", null, "trace_report_fail", this.reportData, null);
                }
            } else if (this.reportType == 5) {
                try {
                    // reportData is overwritten only after resolution succeeds. The
                    // resolution-failure log therefore shows the original name, while the
                    // JSON-failure log shows the resolved text.
                    this.reportData = TraceReporter.requireVariableValue(this.variableSource.resolve(this.reportData));
                    // Parsed only to check that the text is well-formed JSON; the object is
                    // discarded.
                    new JSONObject(this.reportData);
                    this.tracer.markStage("trace_report");
                } catch (JSONException e) {
                    DynamicLog.logDebugValues("report error for mge2, data must be well formed json:", this.reportData, "===error is ", e.getMessage());
                    this.tracer.markFailWithData("trace_report", null, "trace_report_fail", this.reportData, null);
                } catch (ReportArgumentException e) {
                    DynamicLog.logDebugValues("report error for mge2, report data is:", this.reportData);
                    this.tracer.markFailWithData("trace_report", null, "trace_report_fail", this.reportData, null);
                }
            } else if (this.reportType == 6) {
                try {
                    this.reportData = TraceReporter.requireVariableValue(this.variableSource.resolve(this.reportData));
                    JSONObject object = new JSONObject(this.reportData);
                    // The parsed object goes to reporter together with elementId. The stage is
                    // marked only after report returns, and an unchecked exception from report is
                    // not caught here.
                    this.reporter.report(this.elementId, object);
                    this.tracer.markStage("trace_report");
                } catch (JSONException e) {
                    DynamicLog.logDebugValues("report error for mge4, data must be well formed json:", this.reportData, "===error is ", e.getMessage());
                    this.tracer.markFailWithData("trace_report", null, "trace_report_fail", this.reportData, null);
                } catch (ReportArgumentException e) {
                    DynamicLog.logDebugValues("report error for mge4, report data is:", this.reportData);
                    this.tracer.markFailWithData("trace_report", null, "trace_report_fail", this.reportData, null);
                }
            } else if (this.reportType == 7) {
                // dispatchReport already drops type 7 without an ExtendedReporter, so the else
                // branch is reached by tasks built or changed outside dispatchReport.
                if (this.reporter instanceof ExtendedReporter) {
                    try {
                        this.reportData = TraceReporter.requireVariableValue(this.variableSource.resolve(this.reportData));
                        new JSONObject(this.reportData);
                        this.tracer.markStage("trace_report");
                    } catch (JSONException e) {
                        DynamicLog.logDebugValues("report error for custom, data must be well formed json:", this.reportData, "===error is ", e.getMessage());
                        this.tracer.markFailWithData("trace_report", null, "trace_report_fail", this.reportData, null);
                    } catch (ReportArgumentException e) {
                        DynamicLog.logDebugValues("report error for custom, report data is:", this.reportData);
                        this.tracer.markFailWithData("trace_report", null, "trace_report_fail", this.reportData, null);
                    }
                } else {
                    DynamicLog.logDebugValues("report error for custom, reporter need to implement from IExtendedReporter");
                    this.tracer.markFailWithData("trace_report", null, "trace_report_fail", this.reportData, null);
                }
            } else {
                // Remaining types read reportData as a style string of named fields; a null map
                // ends the task without marking the span.
                Map<String, String> styleMap = ViewStyleUtils.parseStyleMap(this.reportData);
                if (styleMap != null) {
                    try {
                        int type = this.reportType;
                        // Type 1 needs cid, act, val and lab; type 3 needs feedback, act and
                        // monitor-url; any other type is marked failed. Each field's value is
                        // resolved as a variable name and must be valid, checked in that order and
                        // stopping at the first failure.
                        if (type != 1) {
                            if (type != 3) {
                                DynamicLog.logDebugValues("not support reportType: ", Integer.valueOf(this.reportType));
                                this.tracer.markFailWithData("trace_report", null, "trace_report_fail", this.reportData, null);
                                return;
                            }
                            TraceReporter.requireVariableValue(this.variableSource.resolve(styleMap.get("feedback")));
                            TraceReporter.requireVariableValue(this.variableSource.resolve(styleMap.get("act")));
                            TraceReporter.requireVariableValue(this.variableSource.resolve(styleMap.get("monitor-url")));
                            this.tracer.markStage("trace_report");
                            return;
                        }
                        TraceReporter.requireVariableValue(this.variableSource.resolve(styleMap.get("cid")));
                        TraceReporter.requireVariableValue(this.variableSource.resolve(styleMap.get("act")));
                        TraceReporter.requireVariableValue(this.variableSource.resolve(styleMap.get("val")));
                        TraceReporter.requireVariableValue(this.variableSource.resolve(styleMap.get("lab")));
                        this.tracer.markStage("trace_report");
                    } catch (ReportArgumentException e) {
                        DynamicLog.logDebugValues("report error for type ", Integer.valueOf(this.reportType), ", report data is:", this.reportData);
                    }
                }
            }
        }
    }
}
