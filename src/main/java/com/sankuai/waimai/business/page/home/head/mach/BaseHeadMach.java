/*
 * Shared base for the home-page head Mach containers, holding state its subclasses update:
 * exposeCount, which KingkongMach raises on each report, and the rendered flag, which subclasses
 * set once their template is shown.
 */
package com.sankuai.waimai.business.page.home.head.mach;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.mach.BaseMachContainer;

public abstract class BaseHeadMach extends BaseMachContainer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int exposeCount;
    public boolean rendered;

    public BaseHeadMach(Activity activity, String machId) {
        super(activity, machId);
        Object[] args = {activity, machId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a patch is loaded for this constructor, the call is handed to it; no field is set
        // here either way.
        if (PatchProxy.isSupport(args, this, redirect, false, "25043c92044b5e72d0a5d5e41bd0834f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "25043c92044b5e72d0a5d5e41bd0834f");
        }
    }
}
