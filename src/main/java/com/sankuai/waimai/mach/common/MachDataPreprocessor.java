/*
 * Runs incoming render data through the Mach's JS engine before rendering and hands the result to
 * a callback. preprocessData first checks that the Mach, its bundle and its engine exist. It then
 * builds a MachRecord for timing and asks the engine to handle the data asynchronously. The engine
 * either reports that no handling was needed, and the original map is passed on, or returns JSON
 * strings that postPreprocess parses into data and extra maps. Timing stages are recorded only
 * when the bundle's machId is not already a key of the public templates map.
 */
package com.sankuai.waimai.mach.common;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.ASTTemplate;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.js.base.IJSEngine;
import com.sankuai.waimai.mach.manager.monitor.PerformanceMonitor;
import com.sankuai.waimai.mach.model.data.MachRecord;
import com.sankuai.waimai.mach.render.MachRenderErrors;
import com.sankuai.waimai.mach.utils.JsonUtils;
import com.sankuai.waimai.mach.utils.MachUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MachDataPreprocessor {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Keyed by machId. preprocessData only checks whether a key is present, to decide whether to
     * record the start and end timing stages.
     */
    public ConcurrentHashMap<String, ASTTemplate> templates;
    private Mach mach;

    /**
     * Receives the map to render (non-null by annotation), the optional extra map, and the
     * MachRecord that timed the run.
     */
    public interface PreprocessCallback {
        @MainThread
        void onPreprocessed(@NonNull Map<String, Object> map, @Nullable Map<String, Object> map2, MachRecord machRecord);
    }

    public MachDataPreprocessor(Mach mach) {
        Object[] objArr = {mach};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65ebe1ac267695eaaa12cd8b6fdf4df8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65ebe1ac267695eaaa12cd8b6fdf4df8");
            return;
        }
        this.templates = new ConcurrentHashMap<>();
        this.mach = mach;
    }

    public final void preprocessData(final Map<String, Object> data, final PreprocessCallback callback) {
        Object[] objArr = {data, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5edfcc8ecf48924bef6f9dcae3d77429", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5edfcc8ecf48924bef6f9dcae3d77429");
        } else if (this.mach == null || this.mach.getMachBundle() == null || this.mach.getJSEngine() == null) {
            MachRenderErrors.report(this.mach, 8, new NullPointerException("machBundle or iJSEngine is null"));
        } else {
            // Captured once in a final local, so both engine callbacks make the same timing
            // decision even if the map changes meanwhile.
            final boolean cached = this.templates.containsKey(this.mach.getMachBundle().machId);
            // Built from the monitor's record data for this machId and the cached flag. The record
            // travels through the engine and back to the callback.
            MachRecord record = new MachRecord(PerformanceMonitor.getRecordData(cached, this.mach.getMachBundle().machId));
            if (!cached) {
                PerformanceMonitor.recordStage(record, "preprocessData_start");
            }
            this.mach.getJSEngine().asyncPreHandleData(data, record, new IJSEngine.JsHandleCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.sankuai.waimai.mach.js.base.IJSEngine.JsHandleCallback
                public final void unnecessaryHandle(MachRecord machRecord) {
                    Object[] objArr = {machRecord};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b79143c7d63b40c2e5007ee3c6ea5cb8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b79143c7d63b40c2e5007ee3c6ea5cb8");
                        return;
                    }
                    if (!cached) {
                        PerformanceMonitor.recordStage(machRecord, "preprocessData_end");
                    }
                    if (callback != null) {
                        callback.onPreprocessed(data, null, machRecord);
                    }
                }

                @Override // com.sankuai.waimai.mach.js.base.IJSEngine.JsHandleCallback
                public final void onHandled(MachRecord machRecord, @Nullable String handledData, @Nullable String handledExtra) {
                    Object[] objArr = {machRecord, handledData, handledExtra};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf9ce344e92d1c74c88ff2ef2e2a219c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf9ce344e92d1c74c88ff2ef2e2a219c");
                        return;
                    }
                    if (!cached) {
                        PerformanceMonitor.recordStage(machRecord, "preprocessData_end");
                    }
                    MachDataPreprocessor.this.postPreprocess(handledData, handledExtra, data, callback, machRecord);
                }
            });
        }
    }

    /**
     * Parses the two strings independently, so a failure on one does not affect the other. For
     * example, if handledData is undefined and handledExtra is valid JSON, data stays null and the
     * original map is kept. Extra still reaches the callback as a parsed map.
     */
    private void postPreprocess(String handledData, String handledExtra, Map<String, Object> originData, PreprocessCallback callback, MachRecord record) {
        Map<String, Object> extra;
        Object[] objArr = {handledData, handledExtra, originData, callback, record};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04a59f61d27bd311d47542b340de1e22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04a59f61d27bd311d47542b340de1e22");
            return;
        }
        Map<String, Object> data = null;
        // Only strings that pass isValidJsonString are parsed. If parsing throws, data stays null,
        // just as if nothing had been returned.
        if (isValidJsonString(handledData)) {
            try {
                data = JsonUtils.parseMap(handledData);
            } catch (Exception e) {
                // unparsable result is treated as absent
            }
        }
        extra = null;
        if (isValidJsonString(handledExtra)) {
            try {
                extra = JsonUtils.parseMap(handledExtra);
            } catch (Exception e) {
                // unparsable result is treated as absent
            }
        }
        // fall back to the original data when the JS engine returned nothing usable
        if (!MachUtils.isEmpty(data)) {
            originData = data;
        }
        // The callback receives the parsed data when it is non-empty, otherwise the original map.
        // It also receives extra, which may be null.
        if (callback != null) {
            callback.onPreprocessed(originData, extra, record);
        }
    }

    /**
     * Rejects null, empty and the literal text undefined, which is what a JavaScript undefined
     * value turns into as a string. Anything else, including malformed text such as "{", passes
     * and is left to the parser's exception handling.
     */
    boolean isValidJsonString(String jsonString) {
        Object[] objArr = {jsonString};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ceee98dd35330a8a841489aac73df1d6", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ceee98dd35330a8a841489aac73df1d6")).booleanValue() : (TextUtils.isEmpty(jsonString) || "undefined".equals(jsonString)) ? false : true;
    }
}
