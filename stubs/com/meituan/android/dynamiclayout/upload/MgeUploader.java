// Stand-in for the dynamic-layout module library (finpicassomodule), which no registry serves:
// hands a dynamic view's statistics event to the pay statistics.
package com.meituan.android.dynamiclayout.upload;

import com.meituan.android.paybase.common.analyse.Analytics;

public final class MgeUploader {

    private MgeUploader() {
    }

    public static void uploadMge(PicassoMgeModel model) {
        Analytics.logEvent(model.bid, model.cid, model.lab);
    }
}
