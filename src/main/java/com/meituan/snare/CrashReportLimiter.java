/*
 * Rate-limits crash reports per HandlerEntry and per crash type. Counters and a base time live in
 * a private preferences file named after the entry's tag. Within one day of the base, each type
 * may be reported at most five times; otherwise the window restarts. The inputs behind each
 * decision are written to the entry's log, which CrashManager extends and puts into the
 * CrashReport.
 */
package com.meituan.snare;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CrashReportLimiter implements CrashHandler {
    public static ChangeQuickRedirect patchRedirect;                 //热更新
    /**
     * 限流控制
     */
    @Override public final synchronized boolean shouldReport(int crashType, Thread thread, Throwable throwable,
            @NonNull final HandlerEntry entry) {
        if (PatchProxy.isSupport(new Object[]{crashType, thread, throwable, entry}, this, patchRedirect, false, "170f7c0a8fa995c569e24a1d2002bb36", 4611686018427387904L)) {        //热更新
            return (boolean) PatchProxy.accessDispatch(new Object[]{crashType, thread, throwable, entry}, this, patchRedirect, false, "170f7c0a8fa995c569e24a1d2002bb36");
        }
        // The log is stored in finally, so entry.log is set on every return, including refusals
        // and exceptions, in the form "type:1;time:...;count:...;handler:tag[entry];".
        StringBuilder log = new StringBuilder();
        try {
            log.append("type:")
                    .append(crashType)
                    .append(";");
            // 限流器内部为简单的SP操作,直接在crash线程中执行
            SharedPreferences sp = entry.context.getSharedPreferences("snareStrategy_" + entry.tag, Context.MODE_PRIVATE);
            final String lastReportCountKey = getLastReportCountKey(crashType);
            // An unknown type has no counter and is never reported; its log holds only "type:N;".
            if (TextUtils.isEmpty(lastReportCountKey)) {
                return false;
            }
            // 按天限流: 距基准时间一天之内, 上报次数少于5次才允许上报;
            // 否则重置基准时间和各类计数.
            long currentTimeMillis = System.currentTimeMillis();
            // A missing base reads as 0, making time equal to the current epoch millis, which is
            // far over a day, so the first crash opens a window; a negative time after a clock
            // change also resets.
            long time = currentTimeMillis - sp
                    .getLong("baseCrashReportTime", 0);
            final int lastReportCount = sp.getInt(lastReportCountKey, 0);
            SharedPreferences.Editor editor = sp.edit();
            log.append("time:")
                    .append(time)
                    .append(";")
                    .append("count:")
                    .append(lastReportCount)
                    .append(";")
                    .append("handler:")
                    .append(entry.tag)
                    .append("[")
                    .append(entry)
                    .append("]")
                    .append(";");
            // Example: within the window with count 4, the count becomes 5 and the crash is
            // reported; the next crash sees 5 and is refused.
            if (time > 0 && time < 86400000) {
                if (lastReportCount < 5) {
                    editor.putInt(lastReportCountKey, lastReportCount + 1);
                    // The result is commit's success, so a failed write means the crash is not
                    // reported.
                    return editor.commit();
                } else {
                    return false;
                }
            } else {
                // All three counters are zeroed, and then the current type is set to 1 because
                // this crash is the first report of the new window; the later put overrides the
                // zero.
                editor.putLong("baseCrashReportTime", currentTimeMillis);
                editor.putInt("java_crash_report_count", 0);
                editor.putInt("jni_crash_report_count", 0);
                editor.putInt("anr_crash_report_count", 0);
                editor.putInt(lastReportCountKey, 1);
                return editor.commit();
            }
        } finally {
            entry.log.set(log.toString());
        }
    }

    // 崩溃类型对应的上报次数key
    private static String getLastReportCountKey(int crashType) {
        if (PatchProxy.isSupport(new Object[]{crashType}, null, patchRedirect, true, "86d16bb21c304139bbb17d11c868a9d4", 4611686018427387904L)) {        //热更新
            return (String) PatchProxy.accessDispatch(new Object[]{crashType}, null, patchRedirect, true, "86d16bb21c304139bbb17d11c868a9d4");
        }
        // Type 3 has a counter here even though CrashManager only dispatches 1 and 2.
        switch (crashType) {
            case 1:
                return "java_crash_report_count";
            case 2:
                return "jni_crash_report_count";
            case 3:
                return "anr_crash_report_count";
            default:
                return null;
        }
    }
}
