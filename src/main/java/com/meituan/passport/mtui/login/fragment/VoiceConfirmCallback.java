/*
 * Confirmation listener for the voice-code dialog. It forwards the confirmed account to the static
 * DynamicAccountLoginFragment.onVoiceConfirmed, passing its fragment explicitly. A patch on this
 * listener can replace that call.
 */
package com.meituan.passport.mtui.login.fragment;

import com.meituan.passport.dialogs.VoiceConfirmDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 语音验证码确认对话框的回调
 * */
public final class VoiceConfirmCallback implements VoiceConfirmDialogFragment.OnConfirmListener {
    private final DynamicAccountLoginFragment fragment;
    public static ChangeQuickRedirect patchRedirect;

    public VoiceConfirmCallback(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm(String account) {
        if (PatchProxy.isSupport(new Object[]{account}, this, patchRedirect, false, "b98381671cb003c2c2af95305c924a79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{account}, this, patchRedirect, false, "b98381671cb003c2c2af95305c924a79");
            return;
        }
        DynamicAccountLoginFragment.onVoiceConfirmed(this.fragment, account);
    }
}
