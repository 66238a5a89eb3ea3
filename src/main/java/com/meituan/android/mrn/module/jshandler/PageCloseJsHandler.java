/*
 * Closes the current page on a JS bridge request. exec requires a parameter object and rejects any
 * request that carries a rootTag key. Otherwise it closes the current activity's page through a
 * new ActionBarMenuPopup, and the success path makes no jsCallback.
 */
package com.meituan.android.mrn.module.jshandler;

import com.meituan.android.mrn.container.ActionBarMenuPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class PageCloseJsHandler extends MRNBaseJsHandler {
    public static final String KEY = "MRN.closePage";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9944a699234dfdae609a63d80de77d0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9944a699234dfdae609a63d80de77d0b");
            return;
        }
        JSONObject params = getParamJSONObject();
        if (params == null) {
            jsCallbackErrorMsg("MRNToastJsHandler: params should not null");
            return;
        }
        // Only the presence of rootTag is checked, not its value, so any rootTag entry, even a
        // JSON null, yields the error reply.
        if (params.has("rootTag")) {
            jsCallbackErrorMsg("PageCloseJsHandler: finishActivityWithRootTag should in mrn environment");
            return;
        }
        new ActionBarMenuPopup().closePage(getCurrentActivity());
    }

    /**
     * Returns a constant string tied to this handler.
     */
    public String getSignature() {
        return "N6JfJT6E4DSbeUg3qw57gt2DAqO/TDzHpqtRpUPT9UtuI7mYKJ1kHqCrqkoILYe3vpll+eMWycAYHBQCv0AgeA==";
    }
}
