/*
 * Share-result listener that passes each share type and result code to
 * OrderDetailActivity.logIntPair. It keeps no state, so one shared instance serves every caller.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.common.share.PtBaseShare;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareResultListener implements PtBaseShare.OnShareListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static final ShareResultListener INSTANCE = new ShareResultListener();

    public static PtBaseShare.OnShareListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onShareResult(int type, int code) {
        // type and code are autoboxed to Integer so they can fit the Object[] used by the patch
        // hook.
        if (PatchProxy.isSupport(new Object[]{type, code}, this, quickRedirect, false, "2654cb8443c1b6ef5422d823b1093ead", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, code}, this, quickRedirect, false, "2654cb8443c1b6ef5422d823b1093ead");
        } else {
            OrderDetailActivity.logIntPair(type, code);
        }
    }
}
