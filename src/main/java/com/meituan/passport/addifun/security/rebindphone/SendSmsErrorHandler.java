/*
 * Handles a failed SMS send. If the captured CheckNewMobileFragment is still added, it shows a
 * failure message in phoneNumberView and turns timeView into a clickable, link-coloured retry
 * label. It returns true whatever isHandled was, unless a PatchProxy redirect for this handler or
 * for the fragment supplies the result.
 */
package com.meituan.passport.addifun.security.rebindphone;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class SendSmsErrorHandler implements ResponseConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CheckNewMobileFragment fragment;

    public SendSmsErrorHandler(CheckNewMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleError(PassportException exception, boolean isHandled) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{exception, isHandled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "6c47483ae5df9285cac4fa914158613f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{exception, isHandled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "6c47483ae5df9285cac4fa914158613f")).booleanValue();
        }
        CheckNewMobileFragment fragment = this.fragment;
        if (PatchProxy.isSupport(new Object[]{exception, isHandled ? (byte) 1 : (byte) 0}, fragment, CheckNewMobileFragment.changeRedirect, false, "79da5c4531e67ac08e7ba36c9df441a1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{exception, isHandled ? (byte) 1 : (byte) 0}, fragment, CheckNewMobileFragment.changeRedirect, false, "79da5c4531e67ac08e7ba36c9df441a1")).booleanValue();
        }
        // Show the failure and let the user request the code again.
        if (fragment.isAdded()) {
            fragment.phoneNumberView.setText(fragment.getString(R.string.passport_sms_send_failue));
            fragment.timeView.setText(fragment.getString(R.string.passport_retrieve_again));
            // Takes its colour from the theme's textColorLink attribute, so the retry label looks
            // like a link in the current theme.
            fragment.timeView.setTextColor(FragmentUtils.getAttrColor(fragment.getContext(), android.R.attr.textColorLink));
            // Making timeView clickable again allows a tap to start another send.
            fragment.timeView.setClickable(true);
        }
        // Returns true even when the fragment is detached and nothing was shown.
        return true;
    }

}
