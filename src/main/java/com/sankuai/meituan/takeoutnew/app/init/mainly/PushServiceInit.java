/*
 * Sets up the push service once startup is ready: the step is tagged "PushServiceInit", reports
 * process value 3 and asks for permission. init does no work right away; it hands
 * BlockUtils.runWhenReady a callback whose onInitComplete initialises RegionUtil with the
 * application and then subscribes the PushMappingHelper singleton to three sources of updates.
 * Both init and the callback first offer the call to PatchProxy and skip their own body when the
 * proxy takes it.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.dianping.base.push.pushservice.RegionUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.d;
import com.sankuai.meituan.takeoutnew.provider.push.PushMappingHelper;
import com.sankuai.meituan.takeoutnew.provider.push.PushMappingHelper$1;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.utils.BlockUtils;

public final class PushServiceInit extends AbsInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String tag() {
        return "PushServiceInit";
    }

    @Override
    public final int process() {
        return 3;
    }

    @Override
    public final boolean needPermission() {
        return true;
    }

    @Override
    public final void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call it handles it, and the deferred
        // registration below never happens.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Everything is deferred into onInitComplete, so no listener exists until BlockUtils fires
        // the callback; the second argument is passed as null.
        BlockUtils.runWhenReady(new BlockUtils.TaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onInitComplete() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                // RegionUtil is initialised before any of the helper's listeners are added in this
                // callback.
                RegionUtil.init(application);
                // the push client learns the device id, the user and the city as they come
                PushMappingHelper helper = PushMappingHelper.getInstance();
                d.a().e.add(new PushMappingHelper$1(helper));
                // helper.new builds an inner-class instance bound to this same singleton, so user
                // state events reach the helper that also gets the other updates.
                UserManager.getInstance().registerListener(helper.new UserStateListener());
                // The helper itself serves as the location listener, registered under
                // PushMappingHelper.TAG.
                LocationManager2.getInstance().addListener(helper, PushMappingHelper.TAG);
            }
        }, null);
    }
}
