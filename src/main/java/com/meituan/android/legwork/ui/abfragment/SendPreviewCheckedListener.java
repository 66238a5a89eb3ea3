/*
 * Forwards a check change from a CompoundButton to SendPreviewFragment.onDirectDeliveryToggled.
 * Like the other listeners, it runs a patch check before creating the listener and another before
 * each forward.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings({"unused","ConstantConditions"})
public final class SendPreviewCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeRedirect;

    // Receives every forwarded check change; the listener itself keeps no copy of the checked
    // state.
    private final SendPreviewFragment previewFragment;

    // Private, so instances come only from create.
    private SendPreviewCheckedListener(SendPreviewFragment previewFragment) {
        this.previewFragment = previewFragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(SendPreviewFragment previewFragment) {
        Object[] objects = new Object[]{
                previewFragment
        };
        ChangeQuickRedirect changeRedirect = SendPreviewCheckedListener.changeRedirect;
        // A patched result is cast to CompoundButton.OnCheckedChangeListener; otherwise a new
        // listener wraps the fragment.
        return PatchProxy.isSupport(objects, null, changeRedirect, true, "4e6b8be9455ed0baf39b40b7e426a648", 4611686018427387904L
        ) ? (CompoundButton.OnCheckedChangeListener)PatchProxy.accessDispatch(objects, null, changeRedirect, true, "4e6b8be9455ed0baf39b40b7e426a648") : new SendPreviewCheckedListener(previewFragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The boolean is boxed as a Byte, 1 for checked and 0 for unchecked, so a patch sees Byte
        // 1 when the button becomes checked.
        Object[] objects = new Object[]{
                buttonView, Byte.valueOf((byte) (isChecked ? 1 : 0))
        };
        ChangeQuickRedirect changeRedirect = SendPreviewCheckedListener.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "0e246274a855e42371ffaaeb3fdfea91", 4611686018427387904L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "0e246274a855e42371ffaaeb3fdfea91");
            return;
        }
        // No filtering or dedupe happens here, so every change event reaches the fragment with the
        // button and its new state, including events raised by setChecked calls in code.
        previewFragment.onDirectDeliveryToggled(buttonView, isChecked);
    }

}
