/*
 * Sets up scheme routing at startup in two stages. init calls SchemeRouter.init directly, then
 * hands a callback to BlockUtils.post whose execute calls SchemeRouter.load. Because the callback
 * is posted only after SchemeRouter.init has returned, load can never run before init.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.provider.scheme.SchemeRouter;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.platform.utils.BlockUtils;

public final class UriRouterInit extends AbsInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7ec2f7fcccf77b59d1900f9f85cf81c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7ec2f7fcccf77b59d1900f9f85cf81c4");
            return;
        }
        SchemeRouter.init(application);
        // The callback is created fresh on each init call, and the null second argument is passed
        // to BlockUtils.post unchanged.
        BlockUtils.post(new BlockUtils.TaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void execute() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                // If a patch handles execute, SchemeRouter.load is not called from this callback
                // at all.
                if (PatchProxy.isSupport(args, this, redirect, false, "94fc48d075337313e533469eee0a9c83", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "94fc48d075337313e533469eee0a9c83");
                } else {
                    SchemeRouter.load();
                }
            }
        }, null);
    }

    @Override
    public final String tag() {
        return "UriRouterInit";
    }
}
