/*
 * Handles a page request to refresh a single web bundle. It reads scope, group and autoRegister
 * from the call arguments and answers with an error callback when the scope is empty or no host is
 * attached. Otherwise it wraps the values in one config and hands it to the inherited
 * triggerBundlesUpdate, with the result listener from genRequestListener.
 */
package com.dianping.titans.js.jshandler;

import android.text.TextUtils;

import com.dianping.titans.js.JsHost;
import com.dianping.titans.service.ServiceConfig2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;

import org.json.JSONObject;

public class UpdateWebBundleJsHandler extends UpdateWebBundlesJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {

        // When a redirect is registered for this method, the call is dispatched to it and the body
        // below does not run.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb3426bb7f6d9cec2e651d5cb6460f18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb3426bb7f6d9cec2e651d5cb6460f18");
            return;
        }
        JSONObject params = jsBean().argsJson;

        String scope = params.optString("scope");
        // optString yields an empty string for a missing key, so an absent scope is rejected here
        // as well.
        if (TextUtils.isEmpty(scope)) {
            jsCallbackErrorMsg("ill scope");
            return;
        }
        String group = params.optString("group");
        boolean autoRegister = params.optBoolean("autoRegister", false);

        JsHost host = jsHost();
        if (host == null) {
            jsCallbackErrorMsg("no host");
            return;
        }

        triggerBundlesUpdate(host.getContext(), Collections.singletonList(
                new ServiceConfig2.Builder()
                        .setName(scope)
                        .setChannel(group)
                        .setNoQuery(autoRegister)
                        .setCallback(genRequestListener())
                        .config));
    }
}
