/*
 * Carries one crash to a CrashReporter: the type code (CrashManager uses 1 for Java and 2 for
 * native), the rendered stack trace, the per-crash GUID shared across handlers, optional extra
 * data and the handler log. Only stackTrace and guid are public.
 */
package com.meituan.snare;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Crash上报信息DO
 */
public final class CrashReport {
    public static ChangeQuickRedirect patchRedirect;
    private int crashType; // 类型
    public String stackTrace; // 崩溃栈
    public String guid; // 此次崩溃唯一标识串
    private ExtraData extraData; // 额外信息
    private String handlerLog; // handler log

    public CrashReport(int type, String stackTrace, String guid, ExtraData extraData, String handlerLog) {
        if (PatchProxy.isSupport(new Object[]{type, stackTrace, guid, extraData, handlerLog}, this, patchRedirect, false, "cc5076a6789643b5c5b17f9f4ce56565", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{type, stackTrace, guid, extraData, handlerLog}, this, patchRedirect, false, "cc5076a6789643b5c5b17f9f4ce56565");
            return;
        }
        // Reached only when no patch applies; on the patched path the fields keep their defaults.
        crashType = type;
        this.stackTrace = stackTrace;
        this.guid = guid;
        this.extraData = extraData;
        this.handlerLog = handlerLog;
    }
}
