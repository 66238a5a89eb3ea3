/*
 * Shared OtherTypeListener whose onEvent warms up VoicePrintSubFragment1, unless a patch on
 * changeQuickRedirect takes the call. getInstance always returns the one eagerly created instance,
 * which holds no per-caller state.
 */
package com.meituan.android.yoda.fragment.voiceprint;

import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoicePrintSubFragment1Launcher implements OtherTypeListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final VoicePrintSubFragment1Launcher INSTANCE = new VoicePrintSubFragment1Launcher();

    public static OtherTypeListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onEvent() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // 热修复补丁入口
        if (PatchProxy.isSupport(args, this, redirect, false, "b3137f4782eafa5f603719cd3b90f3b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b3137f4782eafa5f603719cd3b90f3b2");
            return;
        }
        // A static call that uses no instance fields, so one shared listener serves every caller.
        VoicePrintSubFragment1.warmUp();
    }
}
