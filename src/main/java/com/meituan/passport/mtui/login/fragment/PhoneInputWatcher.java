/*
 * Reacts to edits in the phone input by resetting the message line of the fragment. After each
 * text change, unless a patch on the watcher or the fragment intercepts, loginType 3 shows the
 * auto sign-up tip in the passport_black3 colour. Any other type clears the text. Either way, any
 * message LoginErrorHandler put there is overwritten.
 */
package com.meituan.passport.mtui.login.fragment;

import android.support.v4.content.ContextCompat;
import android.text.Editable;

import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class PhoneInputWatcher implements PassportEditText.AfterTextChangedListener {
    private final DynamicAccountLoginFragment fragment;
    public static ChangeQuickRedirect patchRedirect;

    public PhoneInputWatcher(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "b407ec3fbbb0560eea9b5195bcd4ea91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "b407ec3fbbb0560eea9b5195bcd4ea91");
            return;
        }
        DynamicAccountLoginFragment fragment = this.fragment;
        if (PatchProxy.isSupport(new Object[]{s}, fragment, DynamicAccountLoginFragment.patchRedirect, false, "bc4b0d053c8efd994fb8771282b6533d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, fragment, DynamicAccountLoginFragment.patchRedirect, false, "bc4b0d053c8efd994fb8771282b6533d");
        } else if (fragment.config.loginType == 3) {
            fragment.messageView.setText(R.string.passport_auto_sign_up_tips);
            fragment.messageView.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.passport_black3));
        } else {
            // Only the text is cleared here; the text colour stays as last set, such as the red
            // used for code errors.
            fragment.messageView.setText("");
        }
    }
}
