/*
 * Reacts to the password switch being turned on. create binds the fragment, and a check change is
 * forwarded to the fragment's onPasswordSwitchChecked only when the new state is checked.
 */
package com.meituan.android.pay.fragment;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 开关选中时的监听事件
 */
public final class PasswordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This fragment's onPasswordSwitchChecked is called; the listener holds it for its whole
     * lifetime.
     */
    private final VerifyPasswordFragment fragment;

    /**
     * 工厂方法
     *
     * @return {@code CompoundButton.OnCheckedChangeListener}
     */
    public static CompoundButton.OnCheckedChangeListener create(VerifyPasswordFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "");
        }
        return new PasswordSwitchListener(fragment);
    }

    private PasswordSwitchListener(VerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A redirect on this listener's own field takes precedence over the fragment's, and either
        // one skips the default call.
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        final VerifyPasswordFragment fragment = this.fragment;
        // The fragment-side redirect sees both the view and the state, so a patch there can also
        // handle unchecking.
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "");
        } else if (isChecked) {
            // Without a redirect, turning the switch off makes no call at all.
            fragment.onPasswordSwitchChecked();
        }
    }
}
