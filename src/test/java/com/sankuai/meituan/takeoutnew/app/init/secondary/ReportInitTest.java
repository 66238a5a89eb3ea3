package com.sankuai.meituan.takeoutnew.app.init.secondary;

import static org.junit.Assert.assertTrue;

import com.meituan.crashreporter.CrashReporterCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J12: the start sets up the crash reporter, so a reported exception goes out under the app's name. */
@RunWith(RobolectricTestRunner.class)
public class ReportInitTest {

    @Test
    public void aReportedExceptionIsSentUnderTheAppsName() {
        CrashReporterCore.debug = true;
        try {
            CrashReporterCore.reportException(new IllegalStateException("cart lost"), 1, "cart", false);
        } finally {
            CrashReporterCore.debug = false;
        }
        String sent = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReporter")) {
            sent += item.msg;
        }
        assertTrue(sent, sent.contains("\"reporter\":\"flashbuy\"") && sent.contains("cart lost"));
    }
}
