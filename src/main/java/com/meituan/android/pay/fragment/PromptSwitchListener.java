/*
 * Ties a prepay prompt's switch to its confirm button, so checking the switch enables the button
 * and unchecking it disables the button. Instances come only from create, which a patch can itself
 * replace. Each change first passes this listener's patch check and then the fragment's, and
 * either check can take over and skip the button update.
 */
package com.meituan.android.pay.fragment;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PromptSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment that owns confirmButton, held for the lifetime of the listener.
     */
    private final PrepayPromptFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object[] objArr = new Object[]{buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Patch hook of the fragment's own switch handler
        Object[] fragmentArgs = new Object[]{buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect fragmentRedirect = PrepayPromptFragment.patchRedirect;
        if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "");
            return;
        }
        // The button follows the switch directly: isChecked false leaves it disabled until the
        // switch is checked again.
        fragment.confirmButton.setEnabled(isChecked);
    }

    private PromptSwitchListener(final PrepayPromptFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(final PrepayPromptFragment fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch may return a different listener, which is cast to the Android listener type.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        return new PromptSwitchListener(fragment);
    }

}
