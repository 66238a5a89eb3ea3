/*
 * Lazily creates and caches the WeChat IWXAPI for the app id held by ConfigManager. The first call
 * with a non-null context builds the api on the application context and registers the app id.
 * Later calls return the cached instance whatever context they pass.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.content.Context;

import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WxApiProvider {
    public static ChangeQuickRedirect quickRedirect;
    private static IWXAPI api;

    @MTPaySuppressFBWarnings
    public static IWXAPI getApi(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "91dcbbd8ff22fb89463c643c5a5582a9", 4611686018427387904L)) {
            return (IWXAPI) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "91dcbbd8ff22fb89463c643c5a5582a9");
        }
        // The app id is read on every call but used only when the api is first built.
        String appId = ConfigManager.getInstance().getWxAppId();
        if (api != null) {
            return api;
        }
        // With nothing cached, a null context returns null and leaves the cache empty, so a later
        // call can still create the api.
        if (context == null) {
            return null;
        }
        // Building on the application context keeps the cached api from holding a reference to the
        // caller's activity.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);
        return api;
    }
}
