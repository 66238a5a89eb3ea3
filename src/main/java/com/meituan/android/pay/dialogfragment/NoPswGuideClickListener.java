/*
 * Handles the confirm click on the no-password-payment guide dialog. It dismisses the dialog and
 * puts the guide's credit into a request parameter map. It then starts PayActivity with a submit
 * url taken from the clicked guide, or else from the dialog's guideInfo; if neither url is
 * present, it reports an event to CatReporter instead. Finally it tells the dialog the guide was
 * confirmed and logs the click through Analytics. As in the factory, PatchProxy hooks can replace
 * either method entirely.
 */
package com.meituan.android.pay.dialogfragment;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.NoPasswordGuide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class NoPswGuideClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the fallback submit url, the request owner and the callback that receive the
     * result.
     */
    private final NoPswGuideDialogFragment.NoPswGuideDialog dialog;
    private final NoPasswordGuide guide;

    private NoPswGuideClickListener(NoPswGuideDialogFragment.NoPswGuideDialog dialog, NoPasswordGuide guide) {
        this.dialog = dialog;
        this.guide = guide;
    }

    public static View.OnClickListener create(NoPswGuideDialogFragment.NoPswGuideDialog dialog,
            NoPasswordGuide guide) {
        if (PatchProxy.isSupport(new Object[]{dialog, guide}, null, changeQuickRedirect, true, "af886cbf1724860d79e7d176efdc14df", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog, guide}, null, changeQuickRedirect, true, "af886cbf1724860d79e7d176efdc14df");
        }
        return new NoPswGuideClickListener(dialog, guide);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "1caef97bf02df0e3ed07c971ae5fc455", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "1caef97bf02df0e3ed07c971ae5fc455");
            return;
        }
        // The fields are copied to locals so the dialog-level hook below gets the same guide and
        // view as the normal path.
        NoPswGuideDialogFragment.NoPswGuideDialog dialog = this.dialog;
        NoPasswordGuide guide = this.guide;
        // Patch hook of the dialog's click handler
        if (PatchProxy.isSupport(new Object[]{guide, v}, dialog, NoPswGuideDialogFragment.NoPswGuideDialog.changeQuickRedirect, false, "3b37f4d8db9d1aaf236a2bc31f3dfe52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{guide, v}, dialog, NoPswGuideDialogFragment.NoPswGuideDialog.changeQuickRedirect, false, "3b37f4d8db9d1aaf236a2bc31f3dfe52");
            return;
        }
        dialog.dismiss();
        HashMap map = new HashMap<>();
        // Concatenating with "" turns the credit into text, so a credit of 200 is sent as "200".
        map.put("nopasswordpay_credit", "" + guide.getCredit());
        // Prefer the clicked guide's submit url, fall back to the dialog's own one
        if (!TextUtils.isEmpty(guide.getSubmitUrl())) {
            // The request is tied to the dialog's requestOwner and requestCallback, so the dialog
            // receives the response.
            PayActivity.start(guide.getSubmitUrl(), map, dialog.requestOwner, 7, dialog.requestCallback);
        } else if (!TextUtils.isEmpty(dialog.guideInfo.getSubmitUrl())) {
            PayActivity.start(dialog.guideInfo.getSubmitUrl(), map, dialog.requestOwner, 7, dialog.requestCallback);
        } else {
            // With no url, no request is started, but execution still continues below.
            CatReporter.report("paybiz_no_password_guide", -9753);
        }
        // Runs after every branch, including the case where only the report was sent.
        dialog.onGuideConfirmed();
        // The click is logged last, after dismissal, the request decision and the confirmation
        // callback.
        Analytics.logClick("b_aymv4g8f", null);
    }
}
