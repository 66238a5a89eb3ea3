/*
 * Receives the outcome of a bundle download for its TemplateManager, removing that template's
 * entry from the manager's download lock map and reporting the result. Both callbacks first remove
 * the lock keyed by the template id. Then, only when a reporter is set, each sends an
 * error-channel record, a count metric (1 for success, 0 for failure) and a duration metric tagged
 * with bundleParams. A failure also sends a deferred event carrying the bundle's details and the
 * exception's stack trace.
 */
package com.sankuai.waimai.mach.manager;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.manager.download.BundleDownloader;
import com.sankuai.waimai.mach.manager.download.exception.DownloadException;
import com.sankuai.waimai.mach.manager.download.model.DownloadInfo;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;

import java.util.HashMap;
import java.util.Map;

public final class TemplateManager$1 implements BundleDownloader.DownloadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TemplateManager$1(TemplateManager tempManager) {
        manager = tempManager;
    }

    @Override
    public final void onSuccess(final DownloadInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call is handed to accessDispatch
        // and the body below is skipped; the same guard opens every method in both files.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "644fe6ff1d7af59167a020f1df55a4ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "644fe6ff1d7af59167a020f1df55a4ac");
            return;
        }
        // Removing the entry releases the lock that filterUncached registered for this template
        // id, and it happens before any reporting, so a failure while reporting cannot leave the
        // id marked as downloading.
        TemplateManager.getDownloadLocks(this.manager).remove(info.getMachId());
        if (TemplateManager.getReporter(this.manager) != null) {
            // A success is still sent through reportError, with the fixed code 18000 and the
            // duration narrowed to int.
            TemplateManager.getReporter(this.manager).reportError(18000, "mach/template/download", (int) info.getDuration());
            HashMap downloadMetric = new HashMap();
            downloadMetric.put("MachNetworkBundleDownload", Integer.valueOf(1));
            // bundleParams tags the metric with the template id, name and version plus the common
            // parameters.
            TemplateManager.getReporter(this.manager).reportMetrics(downloadMetric, TemplateManager.bundleParams(this.manager, info));

            HashMap timeMetric = new HashMap();
            timeMetric.put("MachNetworkBundleDownloadTime", Long.valueOf(info.getDuration()));
            TemplateManager.getReporter(this.manager).reportMetrics(timeMetric, TemplateManager.bundleParams(this.manager, info));
        }
        if (this.manager.logEnabled) {
            // log message is built but not written anywhere
            new StringBuilder("模板[").append(info.getMachId())
                    .append("]下载成功，耗时：").append(info.getDuration()).append("ms");
        }
    }

    /**
     * Manager whose lock map and reporter both callbacks use; assigned once in the constructor.
     */
    public final TemplateManager manager;

    @Override
    public final void onFailure(DownloadInfo info, DownloadException e) {
        Object[] objArr = {info, e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0eaecc02b29d2b73420fec2cd9d93eb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0eaecc02b29d2b73420fec2cd9d93eb7");
            return;
        }
        TemplateManager.getDownloadLocks(this.manager).remove(info.getMachId());
        if (TemplateManager.getReporter(this.manager) != null) {
            // Unlike onSuccess, the code sent here comes from the exception itself.
            TemplateManager.getReporter(this.manager).reportError(e.errorCode, "mach/template/download", (int) info.getDuration());

            HashMap downloadMetric = new HashMap();
            downloadMetric.put("MachNetworkBundleDownload", Integer.valueOf(0));
            TemplateManager.getReporter(this.manager).reportMetrics(downloadMetric, TemplateManager.bundleParams(this.manager, info));
            HashMap timeMetric = new HashMap();
            timeMetric.put("MachNetworkBundleDownloadTime", Long.valueOf(info.getDuration()));
            TemplateManager.getReporter(this.manager).reportMetrics(timeMetric, TemplateManager.bundleParams(this.manager, info));
            // The detail map reads bundleInfo without a null check, so this branch expects the
            // download info to carry one, whereas bundleParams tolerates its absence.
            BundleInfo bundleInfo = info.bundleInfo;
            HashMap errorDetails = new HashMap();
            errorDetails.put("template_id", bundleInfo.getMachId());
            errorDetails.put("bundle_name", bundleInfo.getName());
            errorDetails.put("bundle_url", bundleInfo.getUrl());
            errorDetails.put("bundle_version", bundleInfo.getBundleVersion());
            errorDetails.put("error_code", Integer.valueOf(e.errorCode));
            // Log.getStackTraceString flattens the exception and its causes into a single string
            // for the event payload.
            errorDetails.put("error_description", Log.getStackTraceString(e));
            errorDetails.put("underlying_error_code", Integer.valueOf(e.underlyingErrorCode));
            TemplateManager.getReporter(this.manager).trackDeferredEvent("mach_template_download", DownloadException.getErrorType(e), "Mach模板下载失败", errorDetails);
        }
    }
}
