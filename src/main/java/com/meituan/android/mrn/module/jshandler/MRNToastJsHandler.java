/*
 * Turns a JS bridge call into an Android toast. exec reads the parameter object and requires a
 * non-negative showType and a data object, then hands both to parseJsParams. parseJsParams maps
 * the gravity string, reads the message, margins, view id and duration, and picks a ToastUtils
 * overload by showType. Each failure reports through jsCallbackErrorMsg and stops; success calls
 * jsCallback once the toast is requested.
 */
package com.meituan.android.mrn.module.jshandler;

import android.view.Gravity;

import com.meituan.android.mrn.module.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class MRNToastJsHandler extends MRNBaseJsHandler {

    public static final String KEY = "MRN.toast";

    /**
     * Show-type codes run consecutively from 0 to 5 and are matched against the JS showType; for
     * example WITH_GRAVITY is 3 and WITH_GRAVITY_AND_MARGIN is 5.
     */
    private static final int DEFAULT = 0;
    private static final int TOP = DEFAULT + 1;
    private static final int TOP_WITH_GRAVITY = TOP + 1;
    private static final int WITH_GRAVITY = TOP_WITH_GRAVITY + 1;
    private static final int TOP_WITH_GRAVITY_AND_MARGIN = WITH_GRAVITY + 1;
    private static final int WITH_GRAVITY_AND_MARGIN = TOP_WITH_GRAVITY_AND_MARGIN + 1;

    /**
     * Gravity strings are compared case-sensitively with equals, so "top" gets the center
     * fallback.
     */
    public static final String GRAVITY_TOP = "TOP";
    public static final String GRAVITY_BOTTOM = "BOTTOM";
    public static final String GRAVITY_CENTER = "CENTER";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        // When PatchProxy reports support, the call is dispatched through it and the rest of the
        // method is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ef8e61d3402f7b7c0c672bbdc1d3db8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ef8e61d3402f7b7c0c672bbdc1d3db8");
            return;
        }
        JSONObject params = getParamJSONObject();
        if (params == null) {
            jsCallbackErrorMsg("MRNToastJsHandler: params should not null");
            return;
        }
        // The -1 fallback marks a missing or non-numeric showType, which is rejected below; values
        // above 5 pass this check and end in the default branch.
        int showType = params.optInt("showType", -1);
        JSONObject dataObj = params.optJSONObject("data");

        if (showType < 0) {
            jsCallbackErrorMsg("toast showType should not empty");
            return;
        }

        if (dataObj != null) {
            parseJsParams(dataObj, showType);
            // The success callback fires right after the toast is requested and does not wait for
            // it to appear.
            jsCallback();
        } else {
            jsCallbackErrorMsg("data should not null");
        }
    }

    private void parseJsParams(JSONObject dataObj, int showType) {
        if (PatchProxy.isSupport(new Object[]{dataObj, new Integer(showType)}, this, changeQuickRedirect, false, "b110aacac16f452cbaba1fffbb5f63d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dataObj, new Integer(showType)}, this, changeQuickRedirect, false, "b110aacac16f452cbaba1fffbb5f63d0");
            return;
        }
        String message = dataObj.optString("message");
        String gravity = dataObj.optString("gravity");
        // Unknown gravity values fall back to center
        int realGravity = Gravity.CENTER;
        if (GRAVITY_TOP.equals(gravity)) {
            // OR-ing adds the center flags to the vertical edge flag.
            realGravity = Gravity.TOP | Gravity.CENTER;
        } else if (GRAVITY_BOTTOM.equals(gravity)) {
            realGravity = Gravity.BOTTOM | Gravity.CENTER;
        } else if (GRAVITY_CENTER.equals(gravity)) {
            realGravity = Gravity.CENTER;
        }
        // optInt gives 0 for any absent field, so margins, viewId and duration are 0 unless JS
        // sends them.
        int left = dataObj.optInt("left");
        int top = dataObj.optInt("top");
        int right = dataObj.optInt("right");
        int bottom = dataObj.optInt("bottom");
        int viewId = dataObj.optInt("viewId");
        int duration = dataObj.optInt("duration");
        // The TOP variants pass viewId, the GRAVITY variants pass realGravity, and the MARGIN
        // variants add the four margins; for example, showType 4 passes gravity,
        // left/top/right/bottom and viewId.
        switch (showType) {
            case TOP:
                ToastUtils.showToast(getCurrentActivity(), message, duration, viewId);
                break;
            case TOP_WITH_GRAVITY:
                ToastUtils.showToast(getCurrentActivity(), message, duration, realGravity, viewId);
                break;
            case WITH_GRAVITY:
                ToastUtils.showToastWithGravity(getCurrentActivity(), message, duration, realGravity);
                break;
            case TOP_WITH_GRAVITY_AND_MARGIN:
                ToastUtils.showToast(getCurrentActivity(), message, duration, realGravity, left, top, right, bottom, viewId);
                break;
            case WITH_GRAVITY_AND_MARGIN:
                ToastUtils.showToast(getCurrentActivity(), message, duration, realGravity, left, top, right, bottom);
                break;
            case DEFAULT:
            // An unknown showType such as 7 lands here with DEFAULT and shows a plain toast,
            // ignoring gravity, margins and viewId.
            default:
                ToastUtils.showToast(getCurrentActivity(), message, duration);
                break;
        }
    }

    /**
     * Returns a constant string tied to this handler.
     */
    public String getSignature() {
        return "kRvYsScUa9KR4PCjFNq3NyyrqHz/pW5fwNK5JOVh4bsy/+l7mPDr++XBGf05qzy+JHK133bnWkl2DlbCFcjDQQ==";
    }
}
