/*
 * Handles a click on the SMS help link by logging two analytics records and opening a dialog
 * filled from the fragment's help info. A Robust patch on this class is checked first, then one on
 * VerifySMSFragment; either, when supported, replaces both the logging and the dialog. Title,
 * message and button label all come from the HelpInfo of fragment.pageHelp, read fresh on each
 * click.
 */
package com.meituan.android.pay.sms;

import android.view.View;

import com.meituan.android.pay.model.bean.HelpInfo;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HelpClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VerifySMSFragment fragment;

    public HelpClickListener(VerifySMSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = HelpClickListener.changeQuickRedirect;
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b55ed5fb3171c982c4f5e08b7c588b9c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b55ed5fb3171c982c4f5e08b7c588b9c");
        } else {
            Object[] fragmentArgs = {v};
            ChangeQuickRedirect fragmentRedirect = VerifySMSFragment.patchRedirect;
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "5331a964784c379e1deaa838f8bfdfe8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "5331a964784c379e1deaa838f8bfdfe8");
                return;
            }
            // Two records are written per click: a bid-only log, then a named event with a fixed
            // description and the CLICK type.
            Analytics.logBid("b_ks9xxsos", null);
            Analytics.logEvent("b_wU1ba",
                    "\u70b9\u51fb\u201c\u6536\u4e0d\u5230\u9a8c\u8bc1\u7801\u201d", null,
                    Analytics.EventType.CLICK, -1);
            // pageHelp and the HelpInfo it returns must be non-null here, or the following
            // dereferences throw.
            HelpInfo helpInfo = fragment.pageHelp.getHelpInfo();
            // The dialog is built on the fragment's activity, so the fragment must be attached; no
            // click callback is attached to its single button.
            new PayDialog.Builder(fragment.getActivity()).setTitle(helpInfo.getTitle()).setMessage(helpInfo.getText())
                    .setButton(helpInfo.getButton(), null).create().show();
        }
    }
}
