/*
 * Holds one bridge error report and renders it as a JSON log string. The constructor stores the
 * message, flag and page parameter, and builds a dotted tag from the flag, the bundle name that
 * BundleInfo2 returns at that moment, and the caller's sub-tag. getErrorLog later asks BundleInfo2
 * again for the bundle name, component and version and adds them to the stored fields. Each method
 * first asks PatchProxy whether a patch handles the call and, if so, returns that result instead
 * of running its own body.
 */
package com.meituan.android.mrn.monitor;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.mrn.utils.BundleInfo2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MRNBridgeErrorBean {

    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    public String subTag;
    public String errorMsg;
    public String pageParam;
    public boolean isKnb;

    public MRNBridgeErrorBean(String errorMsg, String subTag, boolean isKnb, String pageParam) {
        // The boolean is passed to the patch dispatcher as byte 1 or 0.
        Object[] args = {errorMsg, subTag, isKnb ? (byte) 1 : (byte) 0, pageParam};
        ChangeQuickRedirect redirect = MRNBridgeErrorBean.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b38f19b4afd622f60cc6d960c6f755f8",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b38f19b4afd622f60cc6d960c6f755f8");
            return;
        }
        this.errorMsg = errorMsg;
        // isKnb must be set before formatting, since the tag prefix depends on it
        this.isKnb = isKnb;
        this.subTag = formatSubTag(subTag);
        this.pageParam = pageParam;
    }

    private String formatSubTag(String subTag) {
        Object[] args = {subTag};
        ChangeQuickRedirect redirect = MRNBridgeErrorBean.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4fa5b802553001bf4cde8b90bfda2cbd",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false,
                    "4fa5b802553001bf4cde8b90bfda2cbd");
        }
        // A null or empty sub-tag becomes "", so the tag ends in a dot: with isKnb true and bundle
        // name "demo", the result is "MrnKnbBridgeError.demo.".
        subTag = TextUtils.isEmpty(subTag) ? "" : subTag;
        return String.format("%s.%s.%s", isKnb ? "MrnKnbBridgeError" : "MrnBridgeError", BundleInfo2.getBundleName(), subTag);
    }

    public String getErrorLog() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MRNBridgeErrorBean.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "108824597748eb1bc9bfc8cfbe01886c",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false,
                    "108824597748eb1bc9bfc8cfbe01886c");
        }
        JsonObject jsonObject = new JsonObject();
        // The bundle fields are read when this method runs, so they can differ from the bundle
        // name baked into subTag if BundleInfo2 returns another value by then.
        jsonObject.addProperty("errorMsg", errorMsg);
        jsonObject.addProperty("bundle_name", BundleInfo2.getBundleName());
        jsonObject.addProperty("component_name", BundleInfo2.getComponentName());
        jsonObject.addProperty("bundle_version", BundleInfo2.getBundleVersion());
        jsonObject.addProperty("subTag", subTag);
        jsonObject.addProperty("param", pageParam);
        return jsonObject.toString();
    }
}
