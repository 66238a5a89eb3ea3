/*
 * Reloads the MRN page at the head of the page stack, doing nothing when that page is missing or
 * is not an MRN container.
 */
package com.meituan.android.mrn.utils;

import com.meituan.android.mrn.container.MRNPageContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReloadTopPageTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ffae4aa6e436f82e38961d07a44535f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ffae4aa6e436f82e38961d07a44535f");
            return;
        }
        // The top page is resolved when run executes, not when the task is created, so it reloads
        // whichever page is in front at that time.
        MRNPageContainer topPage = PageStackUtils.getTopPage();
        if (topPage != null) {
            topPage.reload();
        }
    }
}
