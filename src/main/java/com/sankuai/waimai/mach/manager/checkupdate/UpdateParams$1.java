/*
 * Handles the result of an update check as an RxJava subscriber. onNext first adds the machId of
 * every non-null bundle in the response to TemplateManager's pendingBundles. It then passes the
 * same bundle list through filterUncached and hands whatever remains to the manager's downloader,
 * with a TemplateManager$1 callback. onCompleted and onError both reset TemplateManager's
 * checkingUpdate flag to false; UpdateParams$2 is what sets that flag to true. Each method first
 * asks PatchProxy whether a patch is registered for it, and if so dispatches to the patch instead
 * of running its own body.
 */
package com.sankuai.waimai.mach.manager.checkupdate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.waimai.mach.log.MachLog;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.TemplateManager$1;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;
import com.sankuai.waimai.mach.manager.download.update.UpdateResponse;
import com.sankuai.waimai.mach.utils.MachUtils;

import java.util.List;

import rx.Subscriber;

public final class UpdateParams$1 extends Subscriber {
    public static ChangeQuickRedirect changeRedirect;
    public final UpdateParams params;

    @Override
    public final void onNext(Object obj) {
        UpdateResponse updateResponse = (UpdateResponse) obj;
        Object[] objArr = {updateResponse};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When a patch is registered for onNext, it receives the response and none of the steps
        // below run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a591d01fc2206649a055b244b4e8d78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a591d01fc2206649a055b244b4e8d78");
            return;
        }
        // A null response or body is ignored entirely; the checkingUpdate flag is not touched here
        // and is left to onCompleted or onError.
        if (updateResponse != null && updateResponse.body != null) {
            // Record the machIds of all bundles returned by the update check
            TemplateManager manager = TemplateManager.getInstance();
            Object[] registerArgs = {updateResponse};
            ChangeQuickRedirect registerRedirect = TemplateManager.changeQuickRedirect;
            // The registering step has its own patch check on TemplateManager; when patched, only
            // this step is skipped and the download step below still runs.
            if (PatchProxy.isSupport(registerArgs, manager, registerRedirect, false, "5ac798dae2cdc84d09ec69e697e5655c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(registerArgs, manager, registerRedirect, false, "5ac798dae2cdc84d09ec69e697e5655c");
            } else if (updateResponse != null && updateResponse.body != null) {
                List<BundleInfo> responseBundles = updateResponse.body.getBundleList();
                if (!CollectionUtils.isEmpty(responseBundles)) {
                    for (BundleInfo info : responseBundles) {
                        if (info != null) {
                            // Every non-null bundle is recorded, including ones that are already
                            // cached, because the cache filter applies only to the download step.
                            manager.pendingBundles.add(info.getMachId());
                        }
                    }
                }
            }
            // Download the bundles that still need it
            TemplateManager downloadManager = TemplateManager.getInstance();
            List<BundleInfo> bundleList = updateResponse.body.getBundleList();
            Object[] downloadArgs = {bundleList};
            ChangeQuickRedirect downloadRedirect = TemplateManager.changeQuickRedirect;
            if (PatchProxy.isSupport(downloadArgs, downloadManager, downloadRedirect, false, "88a17de2bf5781a0147f54a76e64c4a6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(downloadArgs, downloadManager, downloadRedirect, false, "88a17de2bf5781a0147f54a76e64c4a6");
                // A patched download step ends onNext here, after the registering step has already
                // run.
                return;
            }
            MachLog.d("MachDownload", "download collection " + TemplateManager.getInstance().describeDownloadQueue());
            // Only the bundles that filterUncached returns are downloaded; when it yields nothing,
            // no download is started at all.
            List<BundleInfo> pendingBundles = downloadManager.filterUncached(bundleList);
            if (!MachUtils.isEmpty(pendingBundles)) {
                downloadManager.downloader.download(pendingBundles, new TemplateManager$1(downloadManager));
            }
        }
    }

    @Override
    public final void onCompleted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "019d6636cd957770abac089d7c39ab35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "019d6636cd957770abac089d7c39ab35");
            return;
        }
        // Clears the flag that UpdateParams$2.call sets to true, so the manager no longer reports
        // a check in progress.
        TemplateManager.getInstance().checkingUpdate = false;
    }

    @Override
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e36ccc40208b9e334e148ba5ba6e31e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4e36ccc40208b9e334e148ba5ba6e31e");
        } else {
            // The error path clears the same flag, so a failed check does not leave checkingUpdate
            // stuck at true.
            TemplateManager.getInstance().checkingUpdate = false;
        }
    }

    public UpdateParams$1(UpdateParams updateParams) {
        this.params = updateParams;
    }
}
