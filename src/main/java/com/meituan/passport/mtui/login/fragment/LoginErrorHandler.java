/*
 * Turns login request failures for the dynamic-code login fragment into on-screen feedback. It
 * shows an inline red message for codes 121008 and 121019, or a retry dialog for codes 0, 400, 401
 * and 101000, and then returns false. It returns true without any UI change when the fragment is
 * detached or the code is anything else. The isMobile flag only reaches the patch checks, never
 * the unpatched logic.
 */
package com.meituan.passport.mtui.login.fragment;

import android.graphics.Color;
import android.view.View;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.dialogs.WarningDialog;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 错误处理类,专门处理登录时的错误,例如验证码输入错误时的提示,错误日志等等
 */
public final class LoginErrorHandler implements ResponseConverter {
    public static ChangeQuickRedirect patchRedirect;
    private final DynamicAccountLoginFragment fragment;

    public LoginErrorHandler(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleError(PassportException error, boolean isMobile) {
        Object[] selfArgs = {error, Byte.valueOf(isMobile ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect selfRedirect = patchRedirect;
        if (PatchProxy.isSupport(selfArgs, this, selfRedirect, false, "d657aa164cb5ee554d15a55bfdd3bb4f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(selfArgs, this, selfRedirect, false, "d657aa164cb5ee554d15a55bfdd3bb4f")).booleanValue();
        }
        DynamicAccountLoginFragment fragment = this.fragment;
        Object[] objArr = {error, Byte.valueOf(isMobile ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = DynamicAccountLoginFragment.patchRedirect;
        if (PatchProxy.isSupport(objArr, fragment, changeQuickRedirect, false, "1482d4e5dd3ae3080f240f96e886175c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, fragment, changeQuickRedirect, false, "1482d4e5dd3ae3080f240f96e886175c")).booleanValue();
        } else if (!fragment.isAdded()) {
            return true;
        } else {
            // Both SMS-code errors share one path: the countdown timer is reset, and the message
            // view turns red with a string picked by code. 121008 gives the wrong-code text;
            // 121019 gives the timeout text.
            if (error.code == 121008 || error.code == 121019) {
                fragment.countDownTimer.reset();
                fragment.messageView.setText(error.code == 121008 ? R.string.passport_sms_code_error : R.string.passport_sms_code_timeout);
                fragment.messageView.setTextColor(Color.parseColor("#F63F3F"));
                return false;
            } else if (error.code != 0 && error.code != 401 && error.code != 400 && error.code != 101000) {
                return true;
            } else {
                // The retry dialog gets a ResendClickListener on the positive resend button and a
                // CancelClickListener on the negative one. A patch on either class's factory may
                // supply that listener instead.
                WarningDialog.Builder custombuilder = WarningDialog.Builder.create();
                custombuilder.positiveButtonText = fragment.getString(R.string.passport_resend);
                Object[] resendArgs = {fragment};
                ChangeQuickRedirect resendRedirect = ResendClickListener.changeQuickRedirect;
                custombuilder.positiveClickListener = PatchProxy.isSupport(resendArgs, null, resendRedirect, true, "6fe314dd2e0c2fb569908dddb7f2add0", 4611686018427387904L)
                        ? (View.OnClickListener) PatchProxy.accessDispatch(resendArgs, null, resendRedirect, true, "6fe314dd2e0c2fb569908dddb7f2add0")
                        : new ResendClickListener(fragment);
                Object[] cancelArgs = {fragment};
                ChangeQuickRedirect cancelRedirect = CancelClickListener.patchRedirect;
                custombuilder.negativeClickListener = PatchProxy.isSupport(cancelArgs, null, cancelRedirect, true, "d8f29372270ed7eccbf5c6fb81b56718", 4611686018427387904L)
                        ? (View.OnClickListener) PatchProxy.accessDispatch(cancelArgs, null, cancelRedirect, true, "d8f29372270ed7eccbf5c6fb81b56718")
                        : new CancelClickListener(fragment);
                // loginType 3 switches both the dialog message and the reported event from the
                // login-failed wording to the signup-failed wording.
                custombuilder.message = fragment.getString(fragment.config.loginType == 3 ? R.string.passport_signup_failed_please_retry : R.string.passport_login_failed_please_retry);
                // The dialog is shown through the fragment's FragmentManager under the tag
                // "dialog", and the method then returns false, as in the SMS-code branch.
                custombuilder.build().show(fragment.getFragmentManager(), "dialog");
                if (fragment.config.loginType == 3) {
                    Analytics.reportEvent(fragment, "b_o7w382ev", "c_ph4yzc83");
                } else {
                    Analytics.reportEvent(fragment, "b_h6f29f4e", "c_ph4yzc83");
                }
                return false;
            }
        }
    }
}
