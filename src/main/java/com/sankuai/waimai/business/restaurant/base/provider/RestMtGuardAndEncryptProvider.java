/*
 * Registers five restaurant request paths with the guard registry it is handed and registers
 * nothing for encryption. Each method first asks PatchProxy whether a Robust patch replaces it. If
 * one does, the call is dispatched to the patch and the body below does not run.
 */
package com.sankuai.waimai.business.restaurant.base.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.provider.GuardProviderRegistry;
import com.sankuai.waimai.platform.provider.MtGuardAndEncryptProvider;

public class RestMtGuardAndEncryptProvider implements MtGuardAndEncryptProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void registerMtGuardProvider(GuardProviderRegistry guardProviderRegistry) {
        Object[] objArr = {guardProviderRegistry};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is installed, the accessDispatch call is followed by a return, so none of
        // the addPath calls below are made.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f56996f5b254a9003c6b2fd452317146", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f56996f5b254a9003c6b2fd452317146");
            return;
        }
        // All five paths go into the same registry in this order, one addPath call each, on every
        // call that is not patched.
        guardProviderRegistry.addPath("/comment/poi");
        guardProviderRegistry.addPath("/poi/info");
        guardProviderRegistry.addPath("/poi/photogallery");
        guardProviderRegistry.addPath("/poi/food");
        guardProviderRegistry.addPath("/poi/sputag/products");
    }

    @Override
    public void registerEncryptProvider(GuardProviderRegistry guardProviderRegistry) {
    }
}
