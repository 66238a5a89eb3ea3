/*
 * Router function that the host invokes with a scene code and a parameter map. Code 0 exits the
 * app, code 1 opens the main screen on a chosen tab, and code 2 forwards launch-timing steps to
 * HomePageTrace. Each handler reads loosely typed values from the map and quietly returns when a
 * key is missing or has the wrong type, so malformed calls do nothing instead of failing. Every
 * path returns null.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.ui.page.boot.FlashBuyLauncher;
import com.sankuai.waimai.business.page.home.utils.HomePageTrace;
import com.sankuai.waimai.router.method.Func2;

import java.util.HashMap;
import java.util.Map;

public class AppProvider implements Func2<Integer, Map<String, Object>, Object> {
    private static final int EXIT_APP = 0;
    private static final int GOTO_MAIN_ACTIVITY = 1;
    private static final int LAUNCH_METRICS = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.waimai.router.method.Func2
    public Object call(Integer scene, Map<String, Object> params) {
        Object[] objArr = {scene, params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5654eb427debe75bd2bc9863318c197", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5654eb427debe75bd2bc9863318c197");
        }
        // A null scene would throw while unboxing in the switch, so it returns early.
        if (scene == null) {
            return null;
        }
        // The literals match EXIT_APP, GOTO_MAIN_ACTIVITY and LAUNCH_METRICS; any other value
        // falls through and returns null.
        switch (scene.intValue()) {
            case 0:
                AppApplication.exitApp();
                break;
            case 1:
                gotoMainActivity(params);
                break;
            case 2:
                recordLaunchStep(params);
                break;
        }
        return null;
    }

    private void recordLaunchStep(Map<String, Object> params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "102b6e1c262e1dd82ce8d856f691c8f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "102b6e1c262e1dd82ce8d856f691c8f5");
        } else if (params == null) {
        } else {
            // The "stop" flag decides the branch. For example, {"stop": true, "activity": a} ends
            // launch tracing for a, while {"stop": false, "step": "splash"} records one step. If
            // "stop" is missing or not a Boolean, nothing is recorded, even when "step" is
            // present.
            Object stop = params.get("stop");
            if (!(stop instanceof Boolean)) {
                return;
            }
            if (((Boolean) stop).booleanValue()) {
                Object activity = params.get("activity");
                if (!(activity instanceof Activity)) {
                    return;
                }
                HomePageTrace.onLaunchStop((Activity) activity);
                return;
            }
            Object step = params.get("step");
            if (!(step instanceof String)) {
                return;
            }
            HomePageTrace.onLaunchStep((String) step);
        }
    }

    private void gotoMainActivity(Map<String, Object> params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "12946c86897747a5e96cc1d277668b40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "12946c86897747a5e96cc1d277668b40");
        } else if (params == null) {
        } else {
            // The launch needs an Activity under "context"; a plain Context or a missing key ends
            // the call without navigating.
            Object context = params.get("context");
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            Object tab = params.get("tab");
            // A non-Integer tab falls back to 0. For example, tab 2 gives fragment_id "2", while a
            // String "2" or a missing tab gives "0".
            if (!(tab instanceof Integer)) {
                tab = 0;
            }
            Map<String, String> para = new HashMap<>();
            para.put("fragment_id", String.valueOf(tab));
            FlashBuyLauncher.openWithParams(activity, para);
        }
    }
}
