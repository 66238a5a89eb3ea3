/*
 * Adapts the JS executor's result callback for callers that need no return value. A successful
 * result drops the Value and calls the no-argument onResult, while a JS runtime exception goes to
 * onError, which by default logs the stack trace. Subclasses implement onResult and may override
 * onError.
 */
package com.sankuai.waimai.mach.js.jsresult;

import android.util.Log;

import com.dianping.jscore.JSRuntimeException;
import com.dianping.jscore.Value;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.js.jscore.IJSExecutor;
import com.sankuai.waimai.mach.log.MachLog;

/**
 * JSCallback适配类，支持无返回类型的callback
 */
public abstract class VoidJSResult implements IJSExecutor.JSResult {
    private static final String TAG = VoidJSResult.class.getSimpleName();
    /**
     * Checked at the start of each method: when PatchProxy reports support, the call goes to
     * accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Value value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "a39827c7ae810c86fe0f027ec28173e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "a39827c7ae810c86fe0f027ec28173e9");
            return;
        }
        // The Value is discarded, so subclasses never see what the JS returned.
        onResult();
    }

    @Override
    public void onException(JSRuntimeException e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "1aaf618499d776a23cc67859ae317874", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "1aaf618499d776a23cc67859ae317874");
            return;
        }
        // Overriding onError replaces the default logging below.
        onError(e);
    }

    public void onError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "564bca07d555c26fcad21f1a1ee930c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "564bca07d555c26fcad21f1a1ee930c1");
            return;
        }
        MachLog.logError(TAG, Log.getStackTraceString(e), new Object[0]);
    }

    public abstract void onResult();
}
