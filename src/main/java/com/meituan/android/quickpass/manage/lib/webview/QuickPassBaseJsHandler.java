/*
 * Base for WebView JavaScript bridge handlers that keeps the host activity and sends result
 * objects back to the page. exec stores the host activity in a static weak reference shared by all
 * subclasses, and the static getActivity later reads it. The success and error callbacks each
 * build a JSONObject whose methodId is the caller's id plus 60, then pass it to jsCallback. Every
 * method first offers the call to PatchProxy through the shared changeQuickRedirect field.
 */
package com.meituan.android.quickpass.manage.lib.webview;

import android.app.Activity;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.quickpass.manage.lib.utils.DebugLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class QuickPassBaseJsHandler extends BaseJsHandler {
    /**
     * Starts as an empty reference, so getActivity returns null rather than throwing before any
     * exec has run; being weak, it also doesn't keep a stored activity from being collected.
     */
    private static WeakReference<Activity> activityWeakReference = new WeakReference<>(null);
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b4839d440166753e43138c810b6b9e41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b4839d440166753e43138c810b6b9e41");
        } else {
            // Overwrites the shared reference, so after several handlers run, getActivity sees the
            // activity of the last one that executed.
            activityWeakReference = new WeakReference<>(jsHost().getActivity());
        }
    }

	public void jsCallBackPay(int methodId,String data) {
		Object[] args = new Object[]{Integer.valueOf(methodId), data};
		if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a559ca5576d181bb3ad886ce3abe8409", 4611686018427387904L)) {
			PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a559ca5576d181bb3ad886ce3abe8409");
			return;
		}
		JSONObject result = new JSONObject();
		try {
			// The reported id is shifted by 60, so methodId 5 is sent as 65; errorCode 0 marks
			// success.
			result.put("methodId", methodId+60);
			result.put("data", data);
			result.put("errorCode", 0);
		} catch (JSONException e) {
			// If a put fails, the callback is still sent with whichever fields were already set.
			e.printStackTrace();
		}
		DebugLog.logMessage("jsCallback:" + result.toString());
		jsCallback(result);
	}

	public void jsCallbackPayError(int methodId) {
		Object[] args = {Integer.valueOf(methodId)};
		if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bdcce6465d79d29077fea7669dee0c4f", 4611686018427387904L)) {
			PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bdcce6465d79d29077fea7669dee0c4f");
		} else {
			// Delegates to the full error form with an empty message and key and error code -1.
			jsCallbackPayError(methodId, "", -1, "");
		}
	}

	public void jsCallbackPayError(int methodId, String errorMsg,int errorCode, String errorKey) {
		Object[] args = new Object[]{Integer.valueOf(methodId), errorMsg,Integer.valueOf(errorCode), errorKey};
		if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1869a32d7b0166c7cc42e247bd618aa6", 4611686018427387904L)) {
			PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1869a32d7b0166c7cc42e247bd618aa6");
			return;
		}
		JSONObject result = new JSONObject();
		try {
			result.put("methodId", methodId + 60);
			result.put("errorMsg", errorMsg);
			result.put("errorCode", errorCode);
			result.put("errorKey", errorKey);
			// Unlike the success payload, errors carry status "fail" and the caller's error code;
			// a failed put is ignored and the partial object is still sent.
			result.put("status", "fail");
		} catch (JSONException ignored) {
		}
		DebugLog.logMessage("jsCallbackPayError:" + result.toString());
		jsCallback(result);
	}

    public static Activity getActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "652f7efa7faef94c67f85cae950e90ef", 4611686018427387904L) ? (Activity) PatchProxy.accessDispatch(args, null, redirect, true, "652f7efa7faef94c67f85cae950e90ef") : activityWeakReference.get();
    }
}
