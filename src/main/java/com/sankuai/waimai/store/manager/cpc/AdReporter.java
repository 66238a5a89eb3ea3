/*
 * Lazily created singleton that forwards ad exposure and click events to AdService. Each call
 * carries the charge info string and an extra-info string, and the two events differ only in which
 * AdService method runs and whether the exposure flag is set.
 */
package com.sankuai.waimai.store.manager.cpc;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.foundation.core.service.ad.AdReportParams;
import com.sankuai.waimai.foundation.core.service.ad.AdService;

public class AdReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared volatile so the double-checked creation in getInstance cannot publish a partly
     * constructed instance to another thread.
     */
    private static volatile AdReporter instance;

    public static AdReporter getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (AdReporter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        // The unlocked check avoids synchronizing once the instance exists, and the check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AdReporter.class) {
                if (instance == null) {
                    instance = new AdReporter();
                }
            }
        }
        return instance;
    }

    public final void show2(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        LogUtil2.log("", "", new Object[]{});
        // Exposure report: the builder's params carry the charge info, the extra info and exposure
        // set to true, and are passed to AdService.show.
        AdService.getInstance().show(new AdReportParams.Builder().setChargeInfo(str).setExtraInfo(str2).setExposure(true).params);
    }

    public final void click2(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        LogUtil2.log("", "", new Object[]{});
        // Click report: it uses the same builder but does not set the exposure flag, and its
        // params go to AdService.click.
        AdService.getInstance().click(new AdReportParams.Builder().setChargeInfo(str).setExtraInfo(str2).params);
    }
}
