/*
 * Plugin registered by SupermarketInitializer that reports its name by consulting two patch
 * redirects in turn before falling back to CommonInfo.
 */
package com.sankuai.waimai.store;

import com.meituan.android.yoda.plugins.YodaPlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.common.CommonInfo;
import com.sankuai.waimai.store.member.bindmembercard.rootblock.model.BindCardRootModelRedirect;

/**
 * Plugin whose getPluginName() returns the identifier from CommonInfo.
 */
public final class SupermarketPlugin extends YodaPlugin {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Initializer that created this plugin during init.
     */
    public final SupermarketInitializer supermarketInitializer;

    public SupermarketPlugin(SupermarketInitializer supermarketInitializer) {
        this.supermarketInitializer = supermarketInitializer;
    }

    @Override
    public final String getPluginName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A patch on this method wins first and returns the name directly.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "62098683245c11fb255ad83d57ea592b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62098683245c11fb255ad83d57ea592b");
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = BindCardRootModelRedirect.quickRedirect;
        // Next, a static patch through BindCardRootModelRedirect's redirect may supply the name;
        // only when neither patch applies is the identifier read.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "20c051cb07b72a2bc3bbd424d19bd25e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "20c051cb07b72a2bc3bbd424d19bd25e");
        }
        return CommonInfo.getInstance().getIdentifier();
    }
}
