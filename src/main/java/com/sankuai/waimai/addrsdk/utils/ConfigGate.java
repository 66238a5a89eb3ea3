/*
 * Reports whether the feature is switched on by combining two other gates, unless a replacement
 * registered on patchRedirect answers instead.
 */
package com.sankuai.waimai.addrsdk.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.AddrSdkGate;
import com.sankuai.waimai.addrsdk.retrofit.RetrofitGate;

public final class ConfigGate {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Without a replacement, the result is true only when both gates are enabled; &&
        // short-circuits, so AddrSdkGate is not asked when RetrofitGate returns false.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "9bd0da3611f2bf00abf5298cddb72089", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "9bd0da3611f2bf00abf5298cddb72089")).booleanValue() : RetrofitGate.isEnabled() && AddrSdkGate.isEnabled();
    }
}
