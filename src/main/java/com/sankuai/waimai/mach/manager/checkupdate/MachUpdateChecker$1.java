package com.sankuai.waimai.mach.manager.checkupdate;

import com.sankuai.waimai.mach.log.MachLog;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.TemplateManager$1;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;
import com.sankuai.waimai.mach.manager.download.update.UpdateResponse;
import com.sankuai.waimai.mach.utils.MachUtils;

import java.util.List;

import rx.Subscriber;

/**
 * Takes the update check's answer and downloads the listed bundles that are not cached yet.
 */
public final class MachUpdateChecker$1 extends Subscriber<UpdateResponse> {
    public final MachUpdateChecker checker;

    public MachUpdateChecker$1(MachUpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onNext(UpdateResponse updateResponse) {
        if (updateResponse == null || updateResponse.body == null) {
            return;
        }
        TemplateManager manager = TemplateManager.getInstance();
        List<BundleInfo> pending = manager.filterUncached(updateResponse.body.getBundleList());
        if (!MachUtils.isEmpty(pending) && manager.downloader != null) {
            manager.downloader.download(pending, new TemplateManager$1(manager));
        }
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
        MachLog.e("MachUpdate", "check update failed: " + th);
    }
}
