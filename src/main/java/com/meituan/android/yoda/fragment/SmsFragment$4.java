/*
 * Receives the outcome of the extra verification that SmsFragment.showRequestError starts when a
 * send-code request fails with a request code. Each callback first hides the progress indicator
 * and last calls DataStore.remove with the request code. In between, success sends the SMS request
 * again. Cancel, or an error that handleError does not take, re-enables the send button so the
 * user can retry. The UI steps are skipped while the fragment is finishing.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.YodaCallbackWrapper;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsFragment$4 implements YodaCallbackWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SmsFragment fragment;

    public SmsFragment$4(SmsFragment smsFragment) {
        this.fragment = smsFragment;
    }

    @Override
    public final void onVerify(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, "f33f3ed6f831228e7b41ca311e50faab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, "f33f3ed6f831228e7b41ca311e50faab");
            return;
        }
        this.fragment.hideProgress();
        if (!this.fragment.isFinishing()) {
            // Passing the extra check repeats the send through sendSmsCode, which marks a code as
            // sent and disables the button again.
            SmsFragment.sendSmsRequest(this.fragment);
        }
        // The removal is outside the finishing check, so the stored entry is dropped on every
        // outcome, even when the screen is closing.
        DataStore.remove(str);
    }

    @Override
    public final void onCancel(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "4d89918a520d465ac8b6c0e56473a779", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "4d89918a520d465ac8b6c0e56473a779");
            return;
        }
        this.fragment.hideProgress();
        if (!this.fragment.isFinishing()) {
            SmsFragment.setSendButtonEnabled(this.fragment, true);
        }
        DataStore.remove(str);
    }

    @Override
    public final void onError(String str, com.meituan.android.yoda.retrofit.Error error) {
        if (PatchProxy.isSupport(new Object[]{str, error}, this, changeQuickRedirect, false, "c7303ac5afaeef200ac0963e2e6aa514", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, error}, this, changeQuickRedirect, false, "c7303ac5afaeef200ac0963e2e6aa514");
            return;
        }
        this.fragment.hideProgress();
        // handleError returning true means the error was dealt with there and the button is left
        // alone. Otherwise sending is enabled for a manual retry.
        if (!this.fragment.handleError(str, error, true) && !this.fragment.isFinishing()) {
            SmsFragment.setSendButtonEnabled(this.fragment, true);
        }
        DataStore.remove(str);
    }
}
