/*
 * Front end for a single Analyzer built from the factory passed to init, which app code reaches
 * through getInstance. Activity start and stop and named events go to the analyzer as runnables
 * committed to the shared AnalyseBus, so they run later on its background thread in the order they
 * were made. The launch and settings reports instead call the analyzer directly on the caller's
 * thread. init must run before getInstance.
 */
package com.meituan.android.common.analyse;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.analyse.mtanalyse.Analyzer;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONObject;

public class MtAnalyzer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by init, with each call replacing the previous instance, and handed out by
     * getInstance.
     */
    private static MtAnalyzer sInstance;
    private Analyzer mAnalyzer;
    private AnalyseBus mAnalyseBus;

    /**
     * Asks the factory for the analyzer once, here, and keeps it for the life of this object;
     * every forwarded call goes to that same analyzer.
     */
    public MtAnalyzer(Context context, Analyzer.AnalyzerFactory analyzerFactory) {
        Object[] objArr = {context, analyzerFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b0264933a85c67440c9bdce99a1c7cc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b0264933a85c67440c9bdce99a1c7cc");
            return;
        }
        this.mAnalyzer = analyzerFactory.getAnalyzer(context);
        this.mAnalyseBus = AnalyseBus.getInstance();
    }

    /**
     * Synchronized on the class, so concurrent init calls build one instance at a time. A later
     * call replaces the earlier instance rather than being ignored.
     */
    public static synchronized void init(Context context, Analyzer.AnalyzerFactory analyzerFactory) {
        Object[] objArr = {context, analyzerFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "347d39cec4bbc8b350d9046208f36a23", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "347d39cec4bbc8b350d9046208f36a23");
            return;
        }
        sInstance = new MtAnalyzer(context, analyzerFactory);
    }

    public static MtAnalyzer getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "aaf3ec1bfbd065ad0424512357f7f299", 6917529027641081856L)) {
            return (MtAnalyzer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "aaf3ec1bfbd065ad0424512357f7f299");
        }
        // Calling before init fails fast with IllegalStateException instead of returning null.
        if (sInstance == null) {
            throw new IllegalStateException("Must call init before getInstance");
        }
        return sInstance;
    }

    public Analyzer getAnalyzer() {
        return this.mAnalyzer;
    }

    /**
     * The activity is captured by the posted runnable and kept until the bus thread runs it, at
     * which point Analyzer.onStart receives it.
     */
    public void onStart(final Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0bbd8a32b08622e0219b80cefb120719", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0bbd8a32b08622e0219b80cefb120719");
        } else {
            this.mAnalyseBus.commit(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "c8f472474a883f0500a3115c4ce6498f", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "c8f472474a883f0500a3115c4ce6498f");
                        return;
                    }
                    MtAnalyzer.this.mAnalyzer.onStart(activity);
                }
            });
        }
    }

    /**
     * Same scheme as onStart: Analyzer.onStop runs on the bus thread after any work posted
     * earlier, such as a pending onStart for the same activity.
     */
    public void onStop(final Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6fc030de6641b6df4fb2f70a796a9bac", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6fc030de6641b6df4fb2f70a796a9bac");
        } else {
            this.mAnalyseBus.commit(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "907841f21720c867cccc787f982c0020", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "907841f21720c867cccc787f982c0020");
                        return;
                    }
                    MtAnalyzer.this.mAnalyzer.onStop(activity);
                }
            });
        }
    }

    /**
     * Forwards a named event and its parameters to Analyzer.logEvent on the bus thread. The map is
     * not copied, so the analyzer sees its contents as they stand when the task runs.
     */
    public void logEvent(final String str, final Map<String, Object> map) {
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a72e25692f4ec6a707ebbd28f1b317a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a72e25692f4ec6a707ebbd28f1b317a");
            return;
        }
        // Events named MPT in any letter case are dropped, and nothing is posted for them; a null
        // or empty name is still forwarded. For example "mpt" stops here, while "MGE" or "" go on
        // to the post below.
        if (TextUtils.isEmpty(str) || !str.equalsIgnoreCase("MPT")) {
            // Any exception thrown in this block is swallowed, so the event is still posted
            // afterwards.
            try {
                Statistics.getChannel();
                if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase("MGE")) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("nm", "mge");
                    if (map.get("bid") != null) {
                        jSONObject.put("val_bid", map.get("bid"));
                    }
                    if (map.get("cid") != null) {
                        jSONObject.put("val_cid", map.get("cid"));
                    }
                    if (map.get("val") != null) {
                        JSONObject valJson = new JSONObject();
                        JSONObject customJson = new JSONObject();
                        customJson.put("analyse_val", map.get("val"));
                        valJson.put("custom", customJson);
                        jSONObject.put("val_val", valJson);
                    }
                    if (map.get("act") != null) {
                        jSONObject.put("val_act", map.get("act"));
                    }
                    if (map.get("lab") != null) {
                        jSONObject.put("val_lab", map.get("lab"));
                    }
                }
            } catch (Exception unused) {
            }
            // The post comes after the try block, so it is reached for every name other than MPT,
            // whatever happened inside the block.
            this.mAnalyseBus.commit(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "ff89479202aab6e39e2660be6b82f9ab", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "ff89479202aab6e39e2660be6b82f9ab");
                        return;
                    }
                    MtAnalyzer.this.mAnalyzer.logEvent(str, map);
                }
            });
        }
    }

    /**
     * Unlike the lifecycle and event methods, this report runs synchronously on the caller's
     * thread and is tagged "launch" for Analyzer.reportInfo.
     */
    public void launchReport(Map<String, Object> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7adf714ace501195486903069a7ccfa2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7adf714ace501195486903069a7ccfa2");
        } else {
            this.mAnalyzer.reportInfo(map, "launch");
        }
    }

    /**
     * Runs synchronously like launchReport, passing the map to Analyzer.reportInfo under the tag
     * "chset".
     */
    public void settingReport(Map<String, Object> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6344db8e14a163930e7085476b9ca182", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6344db8e14a163930e7085476b9ca182");
        } else {
            this.mAnalyzer.reportInfo(map, "chset");
        }
    }
}
