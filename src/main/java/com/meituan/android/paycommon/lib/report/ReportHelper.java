/*
 * Static entry points that push named events into PayReportMonitor and swallow any exception, so
 * reporting cannot fail the calling code. startEvent2 creates the monitor when needed and records
 * the value "start". addEvent2 records an integer as text, but only once the monitor exists, so
 * its events are dropped until startEvent2 or getOrCreate has run.
 */
package com.meituan.android.paycommon.lib.report;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReportHelper {
    public static ChangeQuickRedirect patchRedirect;

    @MTPaySuppressFBWarnings
    public static void startEvent2(Context context, String eventName) {
        Object[] objArr = {context, eventName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "baea31288b2088375adb4049431f53db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "baea31288b2088375adb4049431f53db");
            return;
        }
        try {
            // Unlike addEvent2, no check on the name is made here.
            PayReportMonitor.getOrCreate(context).addEvent(eventName, "start");
        } catch (Exception unused) {
        }
    }

    @MTPaySuppressFBWarnings
    public static void addEvent2(String eventName, int value) {
        Object[] objArr = {eventName, Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7be80e17cd8bfd1f489d86e6d316c949", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7be80e17cd8bfd1f489d86e6d316c949");
            return;
        }
        try {
            // A null or empty name, or no monitor yet, means nothing is sent; a value of 5 is sent
            // as "5".
            if (!TextUtils.isEmpty(eventName) && PayReportMonitor.getInstance() != null) {
                PayReportMonitor.getInstance().addEvent(eventName, String.valueOf(value));
            }
        } catch (Exception unused) {
        }
    }
}
