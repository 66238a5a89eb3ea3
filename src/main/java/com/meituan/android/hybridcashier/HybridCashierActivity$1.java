/*
 * Implements the loading-dialog callback that HybridCashierActivity passes to LoadingDialogManager
 * when it shows its loading dialog. onCancel reports that loading has started and opens the
 * pushLoading step on both the normal and the forced metrics task. onFinish then closes only the
 * task that matches how the dialog ended. Every report goes through the activity's canReport gate,
 * and the held activity is used as the page context of each model view.
 */
package com.meituan.android.hybridcashier;

import com.meituan.android.neohybrid.report.MetricsTaskTracker;
import com.meituan.android.neohybrid.report.ReportRecorder;
import com.meituan.android.neohybrid.view.LoadingDialogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Reports when the loading dialog is shown and how it was closed.
public final class HybridCashierActivity$1
    implements LoadingDialogManager.LoadingCallback
{

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Owning activity, set once by the constructor; used both for the report gate and as the page
     * context passed to reportModelView.
     */
    public final HybridCashierActivity activity;

    @Override
    public final void onCancel()
    {
        // When a Robust patch is registered for this method, PatchProxy runs it instead and the
        // body below is skipped.
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "41430635b5bde466e68f8c9132ce93c0", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "41430635b5bde466e68f8c9132ce93c0");
            return;
        }
        if(HybridCashierActivity.canReport(activity, "b_pay_sw6s9z30_mv"))
        {
            ReportRecorder.record("b_pay_sw6s9z30_mv");
            CashierReporter.reportModelView("b_pay_sw6s9z30_mv", activity, CashierReporter.getReportExtra());
            // Both tasks get a start step here because which one will be closed, normal or forced,
            // is only decided later by the flag given to onFinish.
            MetricsTaskTracker.startStep("SHCMetricsPushLoadingTask", "pushLoading_start");
            MetricsTaskTracker.startStep("SHCMetricsPushLoadingTaskForce", "pushLoading_start");
        }
    }

    @Override
    public final void onFinish(boolean flag)
    {
        if(PatchProxy.isSupport(new Object[] {
    Byte.valueOf(flag ? (byte)1 : 0)
}, this, quickRedirect, false, "69be88c7263c0e1d8cbbedbe951817d5", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[] {
                Byte.valueOf(flag ? (byte)1 : 0)
            }, this, quickRedirect, false, "69be88c7263c0e1d8cbbedbe951817d5");
            return;
        }
        // flag is true when the dialog was closed by force
        if(flag && HybridCashierActivity.canReport(activity, "b_pay_6e3o1ydw_mv"))
        {
            ReportRecorder.record("b_pay_6e3o1ydw_mv");
            CashierReporter.reportModelView("b_pay_6e3o1ydw_mv", activity, CashierReporter.getReportExtra());
            // The close command carries 9751 for a forced close and 200 for a normal one, so the
            // two outcomes can be told apart by code alone.
            CashierReporter.reportCommand("pay_shc_loading_close", 9751, null);
            MetricsTaskTracker.finishStep("SHCMetricsPushLoadingTaskForce", "pushLoading_finish");
            MetricsTaskTracker.endTask("SHCMetricsPushLoadingTaskForce");
        }
        // This test is the exact opposite of the forced branch, so each call ends at most one of
        // the two tasks.
        if(!flag && HybridCashierActivity.canReport(activity, "b_pay_xselz2zc_mv"))
        {
            ReportRecorder.record("b_pay_xselz2zc_mv");
            CashierReporter.reportModelView("b_pay_xselz2zc_mv", activity, CashierReporter.getReportExtra());
            CashierReporter.reportCommand("pay_shc_loading_close", 200, null);
            MetricsTaskTracker.finishStep("SHCMetricsPushLoadingTask", "pushLoading_finish");
            MetricsTaskTracker.endTask("SHCMetricsPushLoadingTask");
        }
    }

    public HybridCashierActivity$1(HybridCashierActivity hybridcashieractivity)
    {
        activity = hybridcashieractivity;
    }
}
