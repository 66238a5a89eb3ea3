/*
 * Bundles an Android Context with a new PreviewParams instance owned by this context object.
 */
package com.sankuai.xm.integration.mediapreviewer;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreviewContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewParams params;

    public Context context;

    public PreviewContext(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9749c4b77f907ad86c5ea9ccc7a772a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9749c4b77f907ad86c5ea9ccc7a772a");
            // On the patched path both fields stay null, so callers must not assume params exists.
            return;
        }
        // Each instance gets its own params, starting with position -1 and a null uuid and chat
        // id.
        this.params = new PreviewParams();
        this.context = context;
    }
}
