/*
 * Handles a click on the link shown when the user reports not receiving the SMS code: it logs one
 * click event and shows a dialog. The dialog's title and message come from string resources. As in
 * the other listeners, a patch on this class and then one on the fragment may take over first,
 * skipping both the event and the dialog.
 */
package com.meituan.android.pay.sms;

import android.view.View;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class ReceiveFailClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VerifySMSFragment fragment;

    public ReceiveFailClickListener(VerifySMSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = ReceiveFailClickListener.changeQuickRedirect;
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "670f654683d16d4e530cc8d845a11659", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "670f654683d16d4e530cc8d845a11659");
        } else {
            Object[] fragmentArgs = {v};
            ChangeQuickRedirect fragmentRedirect = VerifySMSFragment.patchRedirect;
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "cf6a55650eaf8e3b874ccfda4a8f52c3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "cf6a55650eaf8e3b874ccfda4a8f52c3");
                return;
            }
            // Same event id and description as the help listener logs, but without a preceding
            // logBid call, so the two clicks differ in that extra record.
            Analytics.logEvent("b_wU1ba",
                    "\u70b9\u51fb\u201c\u6536\u4e0d\u5230\u9a8c\u8bc1\u7801\u201d", null,
                    Analytics.EventType.CLICK, -1);
            // Unlike the help dialog, no button is set and the text comes from fixed resources
            // rather than from the fragment's help data; getActivity and getString need the
            // fragment attached when the click arrives.
            new PayDialog.Builder(fragment.getActivity()).setTitle(fragment.getString(R.string.paycommon__sms_receive_fail_title))
                    .setMessage(fragment.getString(R.string.paycommon__sms_receive_fail_alert_content)).create().show();
        }
    }
}
