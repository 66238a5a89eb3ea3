/*
 * Extracts the integer cid field from a corporation JSON string, turning every failure into -1.
 */
package com.sankuai.xm.im.corp;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.net.JsonWrapper;

import org.json.JSONException;

public final class CorpParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int parseCorpId(String corpJson) {
        Object[] args = {corpJson};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "7d12e9e57d36d2703dbab1a0dae2891a", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, redirect, true, "7d12e9e57d36d2703dbab1a0dae2891a")).intValue();
        } else if (TextUtils.isEmpty(corpJson)) {
            return -1;
        } else {
            try {
                JsonWrapper jsonWrapper = new JsonWrapper(corpJson);
                Object[] hasArgs = {"cid"};
                ChangeQuickRedirect wrapperRedirect = JsonWrapper.changeQuickRedirect;
                boolean hasCid = false;
                if (PatchProxy.isSupport(hasArgs, jsonWrapper, wrapperRedirect, false, "51ca68373fca7912afcb542eca95fd7f", 6917529027641081856L)) {
                    hasCid = ((Boolean) PatchProxy.accessDispatch(hasArgs, jsonWrapper, wrapperRedirect, false, "51ca68373fca7912afcb542eca95fd7f")).booleanValue();
                } else if (!jsonWrapper.isNull()) {
                    hasCid = jsonWrapper.json.has("cid");
                }
                if (hasCid) {
                    // For example, {"cid":12} yields 12, while {"name":"x"} falls through to -1.
                    return jsonWrapper.getInt("cid");
                }
                return -1;
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            }
        }
    }
}
