/*
 * Shared, stateless checked-change listener for the downgrade switch. Each toggle is passed to
 * PaySettingActivity.onDowngradeSwitchChanged, unless a patch redirect takes the call first.
 */
package com.meituan.android.paycommon.lib.settings;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DowngradeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * One instance serves every caller of getInstance, which works because the class keeps no
     * per-view state.
     */
    private static final DowngradeSwitchListener INSTANCE = new DowngradeSwitchListener();

    public static CompoundButton.OnCheckedChangeListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
                                       final boolean isChecked) {
        // When the patch redirect supports this method, the patched code runs and the forwarding
        // below is skipped. The boolean is boxed as a Byte of 1 or 0 for the argument array.
        if (PatchProxy.isSupport(new Object[] {buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "a2c20bdbc85c439f464dba6d7631ff7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "a2c20bdbc85c439f464dba6d7631ff7a");
            return;
        }
        PaySettingActivity.onDowngradeSwitchChanged(buttonView, isChecked);
    }
}
