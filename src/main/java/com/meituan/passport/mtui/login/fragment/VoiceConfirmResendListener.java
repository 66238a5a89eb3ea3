/*
 * Handles confirmation of the voice-code dialog in five steps. It marks the code as sent, shows
 * the sent notice for the confirmed account, starts the countdown, relabels the resend button and
 * reports a click. Patches on the listener, then on the fragment, are checked first, and either
 * one replaces all five steps.
 */
package com.meituan.passport.mtui.login.fragment;

import com.meituan.passport.dialogs.VoiceConfirmDialogFragment;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 确认后标记验证码已发送,并开始倒计时
 */
public final class VoiceConfirmResendListener implements VoiceConfirmDialogFragment.OnConfirmListener {
    private final DynamicAccountLoginFragment fragment;
    public static ChangeQuickRedirect patchRedirect;

    public VoiceConfirmResendListener(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm(String account) {
        Object[] objArr = {account};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a59f8ce4a17d63b8012c7d72d2a44da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a59f8ce4a17d63b8012c7d72d2a44da");
            return;
        }
        DynamicAccountLoginFragment fragment = this.fragment;
        Object[] objArr2 = {account};
        ChangeQuickRedirect changeQuickRedirect2 = DynamicAccountLoginFragment.patchRedirect;
        if (PatchProxy.isSupport(objArr2, fragment, changeQuickRedirect2, false, "f160b38dad23214027061f8702e1c9ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, fragment, changeQuickRedirect2, false, "f160b38dad23214027061f8702e1c9ea");
            return;
        }
        // Once codeSent is true, FlagParamProvider yields true for as long as the flag stays set,
        // even if voice was never enabled.
        fragment.codeSent = true;
        fragment.showCodeSent(account);
        // This start is the counterpart of the countdown reset LoginErrorHandler performs when a
        // wrong or expired code comes back.
        fragment.countDownTimer.start();
        fragment.resendButton.setText(fragment.getString(R.string.passport_resend_dynamic_code));
        Analytics.reportClick(fragment, "b_vw6lyuh6", "c_ph4yzc83");
    }
}
