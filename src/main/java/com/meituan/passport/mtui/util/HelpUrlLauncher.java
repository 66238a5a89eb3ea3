package com.meituan.passport.mtui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.service.AppService;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class HelpUrlLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void openHelpPage(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the call goes to it and the body
        // below is skipped; the same guard opens every method in these files.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e996004db758edf26e93fafa77ee52e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e996004db758edf26e93fafa77ee52e5");
            return;
        }
        Analytics.reportEvent(context, "b_3lh98clr", "c_hvcwz3nv");
        Map params = new HashMap<>();
        params.put("referId", "0");
        params.put("userId", Integer.valueOf(-1));
        params.put("sysName", "android");
        params.put("sysVer", Build.VERSION.RELEASE);
        params.put("appVer", AppService.getInstance().getAppVersion());
        params.put("locCity", PluginManager.getInstance().getCityPlugin().getLocCity());
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.passport_help_url));
        sb.append("?");
        // HashMap keeps no fixed key order, so the six pairs can come out in any order, each as
        // key=value&. A null value, such as a missing city, is written as the text null.
        for (String key : (Set<String>) params.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
            sb.append("&");
        }
        // drop the trailing "&"
        sb.deleteCharAt(sb.length() - 1);
        // The whole help URL, query included, is encoded so that its ? and & are not read as parts
        // of the passport link.
        String webUri = "passport://www.host.example/web?url=" + Uri.encode(sb.toString());
        Intent intent = new Intent();
        intent.setData(Uri.parse(webUri));
        // Limiting the intent to this package means only this app's activities can handle the
        // passport link.
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
