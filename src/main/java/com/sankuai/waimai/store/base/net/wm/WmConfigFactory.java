/*
 * Supplies the network configuration for this package's API calls. createConfig returns a new
 * WmHostConfig, unless a PatchProxy patch claims the method, in which case the patch's result is
 * returned. WmStoreApi.createConfigFactory hands out this factory.
 */
package com.sankuai.waimai.store.base.net.wm;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.NetConfig;
import com.sankuai.waimai.store.base.net.sg.SgConfigFactory;

public final class WmConfigFactory extends SgConfigFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final NetConfig createConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1403c29c5bd7a2a82a3e7646a0a2a132", 4611686018427387904L)) {
            return (NetConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1403c29c5bd7a2a82a3e7646a0a2a132");
        }
        return new WmHostConfig();
    }
}
