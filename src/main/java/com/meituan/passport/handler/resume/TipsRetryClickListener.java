/*
 * Handles the continue button of the tips dialog from TipsResumeHandler. A click reports a click
 * event for the activity. When the handler has a Supplier, the click also subscribes the handler's
 * subject to the Supplier's new request, so the caller holding that subject receives the retried
 * value, error or completion. Like the cancel listener, it holds the owning handler and the
 * activity and is built only through create.
 */
package com.meituan.passport.handler.resume;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 从错误提示中重试
 */
public final class TipsRetryClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final FragmentActivity activity;
    private final TipsResumeHandler owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b459147ad83b3954fb7c5e915a008f40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b459147ad83b3954fb7c5e915a008f40");
            return;
        }
        TipsResumeHandler handler = this.owner;
        FragmentActivity activity = this.activity;
        Object[] handlerArgs = {activity, dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect handlerRedirect = TipsResumeHandler.patchRedirect;
        if (PatchProxy.isSupport(handlerArgs, handler, handlerRedirect, false, "a8eb4f541c958b47ac8ef01d01c18840", 4611686018427387904L)) {
            PatchProxy.accessDispatch(handlerArgs, handler, handlerRedirect, false, "a8eb4f541c958b47ac8ef01d01c18840");
            return;
        }
        Analytics.reportClick(activity, "b_u30oume3", "c_41pl1hbi");
        // With no Supplier the click is logged, but nothing reaches the subject, so the caller's
        // stream neither emits nor ends.
        if (handler.provider != null) {
            // Each click calls provide anew; once a request completes or fails, the subject has
            // ended and ignores any later results.
            handler.provider.provide().subscribe(handler.subject);
        }
    }

    private TipsRetryClickListener(TipsResumeHandler tipsResumeHandler, FragmentActivity fragmentActivity) {
        this.owner = tipsResumeHandler;
        this.activity = fragmentActivity;
    }

    /**
     * Static factory; the constructor is private, and a static patch may return another listener.
     */
    public static DialogInterface.OnClickListener create(TipsResumeHandler tipsResumeHandler, FragmentActivity fragmentActivity) {
        Object[] objArr = {tipsResumeHandler, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "68e044d99ad8db8d8bd8bf2d28b5d7f7", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "68e044d99ad8db8d8bd8bf2d28b5d7f7");
        }
        return new TipsRetryClickListener(tipsResumeHandler, fragmentActivity);
    }
}
