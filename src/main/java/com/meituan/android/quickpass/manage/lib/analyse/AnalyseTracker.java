/*
 * Builds label maps for analytics events and hands each one to MgeEventWriter.writeMgeEvent, which
 * sends it as a high-level MGE event. reportEvent takes bid, cid, action and optional pair values,
 * while reportMap sends only the caller's labels.
 */
package com.meituan.android.quickpass.manage.lib.analyse;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public final class AnalyseTracker {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * @param pairs at most two label values are reported; other counts add none
     */
    public static void reportEvent(String bid, String cid, String act, String... pairs) {
        final Map<String, Object> labelMap = new HashMap<>();

        labelMap.put("", com.dianping.mainboard.a.b().g);

        // With two pairs, pairs[1] is put and the case falls through to put pairs[0]; with one,
        // only pairs[0] is put; with zero or three or more, nothing is added after the first
        // entry.
        switch (pairs.length) {
            case 2:
                labelMap.put("", pairs[1]);
                // falls through
            case 1:
                labelMap.put("", pairs[0]);
                break;
            default:
                break;
        }

        MgeEventWriter.writeMgeEvent(labelMap, bid, cid, true, act);
    }

    /**
     * @param labels 自定义key、value
     */
    public static void reportMap(Map<String, String> labels) {
        // Copying into a new map means later changes to the caller's map do not alter what is
        // written; a null labels throws at entrySet.
        Map<String, String> labelMap = new HashMap<>();
        for (Map.Entry<String, String> entry : labels.entrySet()) {
            labelMap.put(entry.getKey(), entry.getValue());
        }

        MgeEventWriter.writeMgeEvent(labelMap, "", "", true, "");
    }
}
