/*
 * Holds the context, request and response of a network call for subclasses, which do their work in
 * execute. getCode and getUrl read the stored response and request and yield -1 or null when
 * either is missing, so subclasses need no null checks. The constructor and getUrl first offer the
 * call to PatchProxy and skip their own body on a patch, while getCode has no such check.
 */
package com.sankuai.meituan.takeoutnew.ui.interceptortask;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

public abstract class BaseInterceptorTask {
    public static ChangeQuickRedirect patchRedirect;
    protected Context context;
    protected BaseResponse response;
    protected Request request;

    public BaseInterceptorTask(Context context, Request request, BaseResponse baseResponse) {
        Object[] objArr = {context, request, baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e437ffe38204e5138dfb56697792854", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e437ffe38204e5138dfb56697792854");
            // Returning here skips the assignments below, leaving all three fields null.
            return;
        }
        this.context = context;
        this.response = baseResponse;
        this.request = request;
    }

    /**
     * Declared to throw Exception, so callers must handle any failure a subclass raises.
     */
    public abstract void execute() throws Exception;

    public final int getCode() {
        if (this.response != null) {
            return this.response.code;
        }
        // -1 marks a missing response and cannot be told apart from a response whose code is
        // itself -1.
        return -1;
    }

    public final String getUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2504c9d941cc64aade76c71f8a90a8a9", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2504c9d941cc64aade76c71f8a90a8a9") : this.request != null ? this.request.url() : null;
    }
}
