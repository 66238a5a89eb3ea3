/*
 * Turns page requests into offline bundle updates and reports the outcome back to the page through
 * JSON callbacks. exec builds one config per entry of the data array, and all of them share a
 * single listener from genRequestListener. triggerBundlesUpdate then either queues the update on
 * the shared executor handler or reports why it did not start. The 5-second throttle relies on
 * static timestamps held in BundleCacheManager, so every handler instance shares the same window.
 */
package com.dianping.titans.js.jshandler;

import android.content.Context;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.service.BundleCacheManager;
import com.dianping.titans.service.ErrorCodeException;
import com.dianping.titans.service.ServiceConfig2;
import com.dianping.titans.service.ServiceWorkerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import android.os.Handler;

import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.android.knb.KnbExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateWebBundlesJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ServiceConfig2.Callback2 genRequestListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89a53f707125fe98a048c2fd0028fd1e", 4611686018427387904L)) {
            return (ServiceConfig2.Callback2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89a53f707125fe98a048c2fd0028fd1e");
        } else {
            // One listener instance may serve several configs, so each report identifies its
            // config by scope and group.
            return new ServiceConfig2.Callback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onFailure(ServiceConfig2 config, Throwable reason) {
                    if (PatchProxy.isSupport(new Object[]{config, reason}, this, changeQuickRedirect, false, "1708a4390b268b69a6efc0294d3beb8e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{config, reason}, this, changeQuickRedirect, false, "1708a4390b268b69a6efc0294d3beb8e");
                        return;
                    }
                    try {
                        JSONObject jsCallbackObj = new JSONObject();
                        jsCallbackObj.put("status", "action");

                        // The default code 1 survives only when reason is null, which is reported
                        // with the message "succeed". An ErrorCodeException supplies its own code,
                        // and any other throwable is mapped to -5.
                        int errorCode = 1;
                        String err;
                        if (reason instanceof ErrorCodeException) {
                            err = reason.getMessage();
                            errorCode = ((ErrorCodeException) reason).errorCode;
                        } else if (reason != null) {
                            err = reason.getMessage();
                            errorCode = -5;
                        } else {
                            err = "succeed";
                        }
                        jsCallbackObj.put("errMsg", err);
                        jsCallbackObj.put("errorCode", errorCode);
                        jsCallbackObj.put("scope", config.name);
                        jsCallbackObj.put("group", config.channel);
                        // Errors from building or sending the JSON are swallowed, so a failed
                        // report never reaches the caller.
                        jsCallback(jsCallbackObj);
                    } catch (Throwable ignore) {
                    }
                }
            };
        }
    }

    /**
     * Reports exactly once per call. A plain success callback means the update task was queued. A
     * "fail" object means it was not, and it carries retryAfter in milliseconds when the throttle
     * caused the refusal.
     */
    public void triggerBundlesUpdate(Context context, List<ServiceConfig2> configs) {

        // A registered redirect for this method, or for the bundle-manager step below, replaces
        // the local logic while keeping the same reporting.
        if (PatchProxy.isSupport(new Object[]{context, configs}, this, changeQuickRedirect, false, "615c6c8dce062c3f63299650bde8f188", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, configs}, this, changeQuickRedirect, false, "615c6c8dce062c3f63299650bde8f188");
        } else {
            boolean isStart = false;
            if (PatchProxy.isSupport(new Object[]{context, configs}, null, BundleCacheManager.patchRedirect, true, "b179b75af1792e948822dc5a8837e882", 4611686018427387904L)) {
                isStart = (Boolean) PatchProxy.accessDispatch(new Object[]{context, configs}, null, BundleCacheManager.patchRedirect, true, "b179b75af1792e948822dc5a8837e882");
            } else {
                // Example: if the last check ran 2000 ms ago, the wait is 5000 - 2000 = 3000 > 0,
                // so nothing starts and retryAfter becomes 3000. After 6000 ms the wait clamps to
                // 0 and the remaining checks apply: non-empty configs, service worker availability
                // and the offline switch, which defaults to on.
                long now = System.currentTimeMillis();
                // Updates are throttled to one every 5 seconds; the remaining wait is kept for retryAfter
                if ((BundleCacheManager.lastTrimTime = Math.max(0L, 5000L - (now - BundleCacheManager.lastCheckTime))) <= 0L
                        && configs != null && !configs.isEmpty()
                        && ServiceWorkerManager.isAvailable(context)
                        && KNBWebManager.isSwitchOn("switch_using_offline", true)) {
                    BundleCacheManager.lastCheckTime = now;
                    Handler executor = KnbExecutor.Holder.INSTANCE.handler;
                    // The retry task is queued ahead of the update task on the same handler. Only
                    // the post result of the update task decides isStart.
                    executor.post(new BundleCacheManager.RetryUpdateTask());
                    isStart = executor.post(new BundleCacheManager.BundleUpdateTask(configs));
                    if (isStart) {
                        BundleCacheManager.lastCheckTime = now;
                    }
                }
            }

            if (isStart) {
                // Success here only means the task was queued, not that any bundle finished
                // updating.
                jsCallback();
            } else {

                // lastTrimTime is positive only when the throttle blocked the update. When another
                // condition failed it is 0, and retryAfter is left out of the response.
                long retryAfter = BundleCacheManager.lastTrimTime;

                try {
                    JSONObject jsCallbackObj = new JSONObject();
                    jsCallbackObj.put("status", "fail");
                    jsCallbackObj.put("errMsg", "not start update");
                    jsCallbackObj.put("errorCode", -1);
                    if (retryAfter > 0) {
                        jsCallbackObj.put("retryAfter", retryAfter);
                    }
                    jsCallback(jsCallbackObj);
                } catch (Exception ignore) {
                }

            }
        }
    }

    @Override
    public void exec() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a236e10b3f4ad265b1f0c4188e05172", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a236e10b3f4ad265b1f0c4188e05172");
            return;
        }
        // The host is checked before the arguments are read, so a detached handler reports "no
        // host" even when the data is also missing.
        JsHost host = jsHost();
        if (host == null) {
            jsCallbackErrorMsg("no host");
            return;
        }

        JSONObject params = jsBean().argsJson;
        boolean autoRegister = params.optBoolean("autoRegister", false);
        JSONArray array = params.optJSONArray("data");
        // A missing data array and an empty one are both treated as size 0 and rejected with "no
        // data".
        int size = array == null ? 0 : array.length();
        if (size == 0) {
            jsCallbackErrorMsg("no data");
            return;
        }

        ServiceConfig2.Callback2 cb = genRequestListener();
        List<ServiceConfig2> configs = new ArrayList<>(size);

        // Each entry contributes its own scope and group, while the single autoRegister flag and
        // the shared listener apply to every entry.
        for (int i = 0; i < size; i++) {
            JSONObject item = array.optJSONObject(i);
            configs.add(new ServiceConfig2.Builder()
                    .setName(item.optString("scope"))
                    .setChannel(item.optString("group"))
                    .setNoQuery(autoRegister)
                    .setCallback(cb)
                    .config);
        }

        triggerBundlesUpdate(host.getContext(), configs);
    }
}
