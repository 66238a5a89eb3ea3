/*
 * Builds a Runnable that, when run after a failed voiceprint request, stores a failure result
 * under the error's request code and dispatches action handler 71, unless the fragment's verify
 * info is already marked handled. Because the constructor is private, create is the only way to
 * get one from outside the class. Unless a patch takes over, run reads listener.fragment and
 * error.requestCode, so both listener and error must be non-null.
 */
package com.meituan.android.yoda.fragment.voiceprint;

import com.meituan.android.yoda.action.ActionDispatcher;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.DataEntry;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * 请求出错后的处理任务
 */
public final class VoicePrintErrorRunnable implements Runnable {

    /**
     * Static patch slot, read by both create and run before their normal bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoicePrintSubFragment2.VoicePrintVerifyListener listener;
    private final Error error;

    private VoicePrintErrorRunnable(VoicePrintSubFragment2.VoicePrintVerifyListener listener, Error error) {
        this.listener = listener;
        this.error = error;
    }

    /**
     * When PatchProxy reports support for this call, its dispatched object is returned in place of
     * a new instance.
     */
    public static Runnable create(VoicePrintSubFragment2.VoicePrintVerifyListener listener, Error error) {
        Object[] args = {listener, error};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // 热修复补丁入口
        if (PatchProxy.isSupport(args, null, redirect, true, "3acc78cdc98d2b1241d682fcf3de96c4", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, redirect, true, "3acc78cdc98d2b1241d682fcf3de96c4");
        }
        return new VoicePrintErrorRunnable(listener, error);
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6b94c19b9f78f1a4fcf5a4729c1f23ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6b94c19b9f78f1a4fcf5a4729c1f23ba");
            return;
        }
        // A second check against the listener class's own patch slot lets a patch on the listener
        // take over error handling even when this class has none.
        Object[] listenerArgs = {error};
        ChangeQuickRedirect listenerRedirect = VoicePrintSubFragment2.VoicePrintVerifyListener.changeQuickRedirect;
        if (PatchProxy.isSupport(listenerArgs, listener, listenerRedirect, false, "3d955c816f017ccd4402824b0660d6d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(listenerArgs, listener, listenerRedirect, false, "3d955c816f017ccd4402824b0660d6d6");
            return;
        }
        // An error that arrives after the flow was already handled stores nothing and dispatches
        // nothing.
        if (!VoicePrintSubFragment2.getVerifyInfo(listener.fragment).isHandled()) {
            YodaResult result = new YodaResult();
            result.status = 1;  //返回数据为失败,存入dataStore
            result.data = new HashMap<>();
            // The data map holds a single key, the action taken from the fragment's verify info.
            result.data.put("action", VoicePrintSubFragment2.getVerifyInfo(listener.fragment).getAction());
            DataEntry dataEntry = new DataEntry();
            dataEntry.result = result;
            // The entry is stored before dispatch, under the same error.requestCode that dispatch
            // receives below.
            DataStore.put(error.requestCode, dataEntry);
            //跳转
            ActionDispatcher.getHandler(71)
                    .dispatch(0, error.requestCode, listener.fragment.getActivity(), -1,
                            VoicePrintSubFragment2.getVerifyInfo(listener.fragment).verifyListener, null);
        }
    }
}
