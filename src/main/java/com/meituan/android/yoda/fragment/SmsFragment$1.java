/*
 * Keeps the phone field's clear icon and the send-code button in step with what the user types,
 * then re-evaluates the verify button after every edit. It reads and writes the fragment's widgets
 * only through SmsFragment's static accessors and keeps no state beyond the fragment it was built
 * for.
 */
package com.meituan.android.yoda.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsFragment$1 implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SmsFragment fragment;

    public SmsFragment$1(SmsFragment smsFragment) {
        this.fragment = smsFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // When PatchProxy.isSupport reports a redirect, the call goes to PatchProxy.accessDispatch
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "62ca89abacf593c08ca90e03ad843fdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "62ca89abacf593c08ca90e03ad843fdf");
            return;
        }
        // The icon and send-button updates run only when the server gave no mobile. A preset
        // number leaves the phone controls as initData set them, and only the verify state below
        // is refreshed.
        if (TextUtils.isEmpty(SmsFragment.getMobile(this.fragment))) {
            if (SmsFragment.getPhoneEditText(this.fragment).getText().length() > 0) {
                if (SmsFragment.getClearPhoneView(this.fragment).getVisibility() == View.GONE) {
                    SmsFragment.getClearPhoneView(this.fragment).setVisibility(View.VISIBLE);
                }
                // The country label holds text such as "+86", so subSequence(1, length) drops the
                // one leading character and passes "86" with the typed digits to the validity
                // check.
                if (UiUtils.isPhoneValid(SmsFragment.getCountryCodeView(this.fragment).getText().subSequence(1, SmsFragment.getCountryCodeView(this.fragment).getText().length()).toString(), SmsFragment.getPhoneEditText(this.fragment).getText().toString())) {
                    // A valid number re-enables sending only when no countdown is running, so
                    // typing during the wait between sends cannot reopen the button early.
                    if (SmsFragment.getCountDownTimer(this.fragment) == null || !SmsFragment.getCountDownTimer(this.fragment).running) {
                        SmsFragment.setSendButtonEnabled(this.fragment, true);
                    }
                } else if (SmsFragment.getSendCodeButton(this.fragment).isEnabled()) {
                    // An invalid number turns sending off only if the button is currently on,
                    // which avoids restyling an already disabled button.
                    SmsFragment.setSendButtonEnabled(this.fragment, false);
                }
            } else {
                // An empty field hides the clear icon and disables sending.
                SmsFragment.getClearPhoneView(this.fragment).setVisibility(View.GONE);
                if (SmsFragment.getSendCodeButton(this.fragment).isEnabled()) {
                    SmsFragment.setSendButtonEnabled(this.fragment, false);
                }
            }
        }
        // This runs on every edit, including when a preset mobile skipped the block above, because
        // the verify button also depends on the code field.
        SmsFragment.refreshVerifyState(this.fragment);
    }
}
