/*
 * Handles the result of submitting the SMS code. SmsFragment.onViewClick creates it for the verify
 * button after disabling that button. Every callback hides the progress indicator. Success, start
 * and next-verify results go on to the fragment's verifyListener when one is set. Cancel, start,
 * next-verify and any error that handleError does not take turn the verify button back on, so the
 * user can act again.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;

import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsFragment$5 implements VerifyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SmsFragment fragment;

    @Override
    public final void onCancel(String str) {
        // A true PatchProxy.isSupport result hands the call to accessDispatch and skips the local
        // handling, here and in each method below.
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "b8d76ba60a190c75ba932bd9d6c8c8f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "b8d76ba60a190c75ba932bd9d6c8c8f8");
            return;
        }
        this.fragment.hideProgress();
        this.fragment.setButtonEnabled(SmsFragment.getVerifyButton(this.fragment), true);
    }

    @Override
    public final void onError(String str, com.meituan.android.yoda.retrofit.Error error) {
        if (PatchProxy.isSupport(new Object[]{str, error}, this, changeQuickRedirect, false, "7c3100a7026641a7a84a2f4e448fe2f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, error}, this, changeQuickRedirect, false, "7c3100a7026641a7a84a2f4e448fe2f0");
            return;
        }
        this.fragment.hideProgress();
        // An error that handleError does not consume re-enables verify and also empties the code
        // field, so the user must type a fresh code. Emptying that field fires its text watcher.
        if (!this.fragment.handleError(str, error, true)) {
            this.fragment.setButtonEnabled(SmsFragment.getVerifyButton(this.fragment), true);
            SmsFragment.getCodeEditText(this.fragment).setText("");
        }
    }

    @Override
    public final void onVerify(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, "fc7ce987547265bc6355c1c3d222b82a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, "fc7ce987547265bc6355c1c3d222b82a");
            return;
        }
        this.fragment.hideProgress();
        // Success is the only outcome that never re-enables the verify button, and without a
        // listener it does nothing beyond hiding the progress indicator.
        if (this.fragment.verifyListener != null) {
            this.fragment.verifyListener.onVerify(str, str2);
        }
    }

    @Override
    public final void onStart(String str, int i, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{str, i, bundle}, this, changeQuickRedirect, false, "e919e8441119d5bd616f6ea03441758d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, i, bundle}, this, changeQuickRedirect, false, "e919e8441119d5bd616f6ea03441758d");
            return;
        }
        this.fragment.hideProgress();
        if (this.fragment.verifyListener != null) {
            // The listener is told first and the button is re-enabled afterwards, so the button
            // comes back even when no listener is set.
            this.fragment.verifyListener.onStart(str, i, bundle);
        }
        this.fragment.setButtonEnabled(SmsFragment.getVerifyButton(this.fragment), true);
    }

    @Override
    public final void onNextVerify(String str, int i, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{str, i, bundle}, this, changeQuickRedirect, false, "20316772f43b175b1c698d90eca2acd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, i, bundle}, this, changeQuickRedirect, false, "20316772f43b175b1c698d90eca2acd4");
            return;
        }
        this.fragment.hideProgress();
        if (this.fragment.verifyListener != null) {
            // As with onStart, the request code, index and bundle are forwarded unchanged, and the
            // verify button is restored whether or not a listener exists.
            this.fragment.verifyListener.onNextVerify(str, i, bundle);
        }
        this.fragment.setButtonEnabled(SmsFragment.getVerifyButton(this.fragment), true);
    }

    public SmsFragment$5(SmsFragment smsFragment) {
        this.fragment = smsFragment;
    }
}
