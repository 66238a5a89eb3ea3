/*
 * Handles the outcome of the follow-up request started by NetworkCallbackWrapper and decides, from
 * the earlier YodaResult, what to tell the listener. The response body is not inspected; the
 * choice rests on result.data alone. A parseable nextVerifyMethodId leads to onNextVerify. Failing
 * that, a response_code leads to onVerify with that code, and otherwise onVerify gets an empty
 * string. Errors go straight to onError.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

public final class ResultNetworkCallback implements NetworkCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final NetworkCallbackWrapper wrapper;
    public final YodaResult result;

    public ResultNetworkCallback(NetworkCallbackWrapper wrapper, YodaResult result) {
        this.wrapper = wrapper;
        this.result = result;
    }

    @Override
    public final void onSuccess(String str, @NonNull Object body) {
        if (PatchProxy.isSupport(new Object[]{str, (ResponseBody) body}, this, changeQuickRedirect, false, "dc99453c8cb06ad055a9caac82f504a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, (ResponseBody) body}, this, changeQuickRedirect, false, "dc99453c8cb06ad055a9caac82f504a3");
            return;
        }
        // data values are plain Objects, so both keys are read through toString and may hold any
        // type.
        if (result.data != null) {
            Object nextMethodId = result.data.get("nextVerifyMethodId");
            if (nextMethodId != null) {
                // -2147483647 marks an unparsable id
                int nextIdInt = StringUtil.toInt(nextMethodId.toString(), -2147483647);
                // Example: "3" gives 3 and calls onNextVerify. An id that does not parse yields
                // the sentinel, so the code falls through to response_code. An id really equal to
                // -2147483647 is handled the same way.
                if (nextIdInt != -2147483647) {
                    if (wrapper.callback.listener != null) {
                        wrapper.callback.listener.onNextVerify(str, nextIdInt, null);
                    }
                    // Returning here even with a null listener keeps response_code from being
                    // reported once a next method is set.
                    return;
                }
            }
            Object response_code = result.data.get("response_code");
            if (response_code != null) {
                if (wrapper.callback.listener != null) {
                    wrapper.callback.listener.onVerify(str, response_code.toString());
                }
                return;
            }
        }

        // Reached when data is null, or when it has neither a parseable nextVerifyMethodId nor a
        // response_code; the listener then gets an empty code.
        if (wrapper.callback.listener != null) {
            wrapper.callback.listener.onVerify(str, "");
        }
    }

    @Override
    public final void onError(String str, @NonNull Error error) {
        if (PatchProxy.isSupport(new Object[]{str, error}, this, changeQuickRedirect, false, "77a6fe56e51451617f49e0c88513d30b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, error}, this, changeQuickRedirect, false, "77a6fe56e51451617f49e0c88513d30b");
            return;
        }
        // Errors never look at result.data.
        if (wrapper.callback.listener != null) {
            wrapper.callback.listener.onError(str, error);
        }
    }

}
