/*
 * Keeps per-page load-speed timings behind one shared instance. Each MetricsStep ties a page key
 * to a start time, a JSON map of step timings and a speed meter task. recordStep finds the page's
 * step, stores the time elapsed since startTime and drops any pending time stored for that step in
 * stepTimes. Later, reportUserSteps takes the page's remaining stepTimes entries out of the map
 * and reports each with its stored time.
 */
package com.sankuai.waimai.platform.domain.manager.metrics;

import android.text.TextUtils;

import com.meituan.metrics.speedmeter.MetricsSpeedMeterTask;
import com.meituan.metrics.util.TimeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class MetricsSpeedMeterManager {
    /**
     * Checked at the start of each method: when PatchProxy reports support, the call is dispatched
     * to it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static MetricsSpeedMeterManager instance = new MetricsSpeedMeterManager();

    /**
     * Gates recordStep; stays false if the constructor is dispatched to a patch.
     */
    public boolean enabled;

    /**
     * Keyed by page key; recordStep ignores pages with no entry here.
     */
    public HashMap<String, MetricsStep> pageSteps;

    /**
     * Page key to step key to a stored time; reportUserSteps subtracts startTime from these
     * values, so they share its clock.
     */
    private HashMap<String, HashMap<String, Long>> stepTimes;

    public MetricsSpeedMeterManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b67fd30f93a3ce982944aed795fc276f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b67fd30f93a3ce982944aed795fc276f");
            return;
        }
        this.enabled = false;
        this.enabled = com.meituan.android.singleton.AppContextHolder.context.getResources().getBoolean(R.bool.wm_is_mt_flavor);
    }

    public static MetricsSpeedMeterManager getInstance() {
        return instance;
    }

    /**
     * Does nothing if the manager is disabled, either key is empty, or the page has no
     * MetricsStep.
     */
    public final void recordStep(String pageKey, String stepKey) {
        MetricsStep metricsStep;
        Object[] objArr = {pageKey, stepKey};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dcf924f29d00f698bbb0ce8ad2edcf24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dcf924f29d00f698bbb0ce8ad2edcf24");
        } else if (!this.enabled || TextUtils.isEmpty(stepKey) || TextUtils.isEmpty(pageKey) || this.pageSteps == null || this.pageSteps.size() == 0 || (metricsStep = this.pageSteps.get(pageKey)) == null) {
        } else {
            metricsStep.recordStepTime(stepKey);
            if (this.stepTimes != null) {
                // Removing the step here stops reportUserSteps from also reporting a stored time
                // for a step that was just measured.
                if (this.stepTimes.get(pageKey) != null) {
                    this.stepTimes.get(pageKey).remove(stepKey);
                }
            }
        }
    }

    public static final class MetricsStep {
        public static ChangeQuickRedirect redirect;
        public List<String> stepKeys;
        public JSONObject timings;
        public String pageKey;
        public MetricsSpeedMeterTask speedMeterTask;
        public long startTime;
        public MetricsSpeedMeterManager owner;

        /**
         * Stores the time since startTime, so with startTime 1000 and a clock of 1350 the step is
         * saved as 350.
         */
        void recordStepTime(String stepKey) {
            Object[] objArr = {stepKey};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e274062135f90d4347a6549aa04fac33", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e274062135f90d4347a6549aa04fac33");
                return;
            }
            if (this.timings == null) {
                this.timings = new JSONObject();
            }
            long elapsedTimeMillis = TimeUtil.elapsedTimeMillis();
            long elapsed = elapsedTimeMillis - this.startTime;
            try {
                // A repeated step key overwrites the earlier timing; a failed put is only printed,
                // and the task update and log still run.
                this.timings.put(stepKey, Long.valueOf(elapsed));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // speedMeterTask may be null, and it only receives non-empty keys.
            if (this.speedMeterTask != null && !TextUtils.isEmpty(stepKey)) {
                this.speedMeterTask.recordStep(stepKey);
            }
            LogUtils2.logFormatted("MetricsSpeedMeteManager", "stepKey : %s , step time : %d ", stepKey, Long.valueOf(elapsed));
        }

        /**
         * Takes the page's entries out of stepTimes, so a second call for the same page reports
         * nothing.
         */
        public void reportUserSteps() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0152f822dd564eac6b34298db702f3d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0152f822dd564eac6b34298db702f3d");
            } else if (this.owner.stepTimes == null) {
            } else {
                HashMap hashMap = (HashMap) this.owner.stepTimes.remove(this.pageKey);
                if (hashMap != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                        String key = (String) entry.getKey();
                        long longValue = ((Long) entry.getValue()).longValue();
                        // No null check is made on speedMeterTask here, so it must be set whenever
                        // the page has stored entries.
                        this.speedMeterTask.recordStepUseDefined(key, longValue);
                        if (this.timings == null) {
                            this.timings = new JSONObject();
                        }
                        try {
                            // The task gets the stored time, but the JSON keeps the offset: a
                            // stored 1500 with startTime 1000 is saved as 500.
                            this.timings.put(key, Long.valueOf(longValue - this.startTime));
                        } catch (JSONException e) {
                            LogUtils2.logThrowable(e);
                        }
                        LogUtils2.logFormatted("MetricsSpeedMeteManager", "stepKey : %s , step time : %d ", key, Long.valueOf(longValue - this.startTime));
                    }
                }
            }
        }
    }
}
