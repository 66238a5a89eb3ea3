/*
 * Sends model-view statistics events to the "pay" channel of the Statistics library. report is the
 * variant without extra fields and forwards to reportWithMap with null optionals. Both methods
 * first defer to an installed PatchProxy patch.
 */
package com.sankuai.ehcore.tools;

import android.support.annotation.NonNull;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class StatisticsReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void report(@NonNull String type, String eventName, String value) {
        if (PatchProxy.isSupport(new Object[]{type, eventName, value}, null, changeQuickRedirect, true, "de3df57749085757b403e819f4b9ec9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, eventName, value}, null, changeQuickRedirect, true, "de3df57749085757b403e819f4b9ec9b");
        } else {
            // Passes null for optionals, so events sent through report carry only the type, name
            // and value.
            reportWithMap(type, eventName, null, value);
        }
    }

    public static void reportWithMap(@NonNull String type, String eventName, Map<String, Object> optionals, String value) {
        if (PatchProxy.isSupport(new Object[]{type, eventName, optionals, value}, null, changeQuickRedirect, true, "5b43b2c2e4b736a1794a3d1af5b39710", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, eventName, optionals, value}, null, changeQuickRedirect, true, "5b43b2c2e4b736a1794a3d1af5b39710");
        } else {
            try {
                // Any Exception from getChannel or the write is printed and swallowed, so a
                // statistics failure does not propagate as an Exception to the caller.
                Statistics.getChannel("pay").writeModelView(type, eventName, optionals, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
