/*
 * Shared, stateless checked-change listener for the metrics switch. Each toggle goes to
 * PaySettingActivity.onMetricsDebugSwitchChanged, which sets Metrics.debug, unless a patch
 * redirect takes the call first.
 */
package com.meituan.android.paycommon.lib.settings;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MetricsDebugSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * One instance serves every caller of getInstance, which works because the class keeps no
     * per-view state.
     */
    private static final MetricsDebugSwitchListener INSTANCE = new MetricsDebugSwitchListener();

    public static CompoundButton.OnCheckedChangeListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                       final boolean isChecked) {
        // When the patch redirect supports this method, the patched code runs and the forwarding
        // below is skipped. The boolean is boxed as a Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[] {buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "a1f9054ca5ac619a9a6d9b2be9a3cd55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "a1f9054ca5ac619a9a6d9b2be9a3cd55");
            return;
        }
        PaySettingActivity.onMetricsDebugSwitchChanged(buttonView, isChecked);
    }
}
