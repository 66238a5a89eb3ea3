/*
 * Handles a JS call that opens a URL as a modal through an EH module. The module comes from
 * ModuleResolver or, failing that, from the hosting EnhanceWebviewActivity; the handler then marks
 * that activity's modal as open and calls the module's open with the URL and a title-bar config
 * built from the "config" argument. Each status the module reports goes back to JS as
 * "openStatus", and EnhanceCloseModalJsHandler clears the modal flag again.
 */
package com.sankuai.ehwebview.jshandler;

import android.app.Activity;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehwebview.EnhanceWebviewActivity;
import com.sankuai.ehwebview.ModuleResolver;
import com.sankuai.ehwebview.enhanceInterface.OpenStatusCallback;
import com.sankuai.ehwebview.module.BaseEHModule;
import com.sankuai.ehwebview.module.TitleBarConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class EnhanceOpenJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "163840be4f8e4147bb91b4e0cc39f343", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "163840be4f8e4147bb91b4e0cc39f343");
            return;
        }
        BaseEHModule module = ModuleResolver.resolve(this);
        // If no activity is available, or the activity is not an EnhanceWebviewActivity, the call
        // ends with error 1009 before anything opens.
        if (module == null) {
            Activity activity = jsHost().getActivity();
            if (activity == null) {
                jsCallbackError(1009, "call exception");
                return;
            }
            if (!(activity instanceof EnhanceWebviewActivity)) {
                jsCallbackError(1009, "call exception");
                return;
            }
            module = ((EnhanceWebviewActivity) activity).getModule();
        }
        // A missing "url" becomes "", which is passed on to open unchanged.
        final String url = jsBean().argsJson.optString("url");
        try {
            JSONObject config = jsBean().argsJson.optJSONObject("config");
            // A missing or non-object "config" becomes an empty object, so TitleBarConfig.fromJson
            // always gets a non-null argument.
            if (config == null) {
                config = new JSONObject();
            }
            Activity activity = jsHost().getActivity();
            // Set before module.open runs, so the activity already counts the modal as open while
            // open executes.
            if (activity instanceof EnhanceWebviewActivity) {
                ((EnhanceWebviewActivity) activity).setModalOpen(true);
            }
            module.open(url, TitleBarConfig.fromJson(config), new OpenStatusCallback() {
                @Override
                public void onOpenStatus(int status) {
                    if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false,
                            "9035d1bb612a947c65593198853c4255", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false,
                                "9035d1bb612a947c65593198853c4255");
                        return;
                    }
                    JSONObject result = new JSONObject();
                    try {
                        result.put("openStatus", status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Each status the module reports is forwarded as {"openStatus": status}; a
                    // JSONException while building it is only printed.
                    jsCallback(result);
                }
            });
        } catch (Exception e) {
            // Any exception from building the title-bar config or calling open, including a
            // NullPointerException when getModule returned null, ends the call with error 1001.
            jsCallbackError(1001, "open exception");
        }
    }

}
