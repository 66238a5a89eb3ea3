/*
 * Chooses the RawCall.Factory for network calls. It uses the one configured on MRNConfigManager,
 * and otherwise the factory CallFactoryHolder provides for the given context.
 */
package com.meituan.android.mrn.config;

import android.content.Context;

import com.meituan.hotel.android.compat.network.nvnetwork.CallFactoryHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class NetworkFactoryProvider {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * 若未配置，返回默认的网络实例
     */
    public static RawCall.Factory getRawCallFactory(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "3007a2f5907ab45e169dc1e68c9e57a3", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "3007a2f5907ab45e169dc1e68c9e57a3");
        }
        // The context matters only on the fallback path; a configured factory is returned whatever
        // context is passed.
        if (MRNConfigManager.getInstance().rawCallFactory != null) {
            return MRNConfigManager.getInstance().rawCallFactory;
        }
        return CallFactoryHolder.getCallFactory(context);
    }

}
