/*
 * Handles the cancel button of the tips dialog that TipsResumeHandler shows for error code 101055.
 * A click reports a click event through Analytics for the activity and then completes the
 * handler's subject. The stream that handleError returned therefore ends without emitting a value.
 * The listener keeps only the owning handler and the activity, and it is built through create.
 */
package com.meituan.passport.handler.resume;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 从错误提示中取消
 */
public final class TipsCancelClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Used only as the context for the analytics report.
     */
    private final FragmentActivity activity;
    /**
     * Its subject is the Observable that handleError returned to the caller.
     */
    private final TipsResumeHandler owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "618bcde470527294943798438cb8ce50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "618bcde470527294943798438cb8ce50");
            return;
        }
        TipsResumeHandler handler = this.owner;
        FragmentActivity activity = this.activity;
        // The handler-side patch check receives the activity as well as the dialog arguments, so a
        // patch there can replace the whole cancel action.
        Object[] handlerArgs = {activity, dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect handlerRedirect = TipsResumeHandler.patchRedirect;
        if (PatchProxy.isSupport(handlerArgs, handler, handlerRedirect, false, "f3adc1d3e032f3fd003ed3e2801c39dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(handlerArgs, handler, handlerRedirect, false, "f3adc1d3e032f3fd003ed3e2801c39dd");
            return;
        }
        Analytics.reportClick(activity, "b_40gz7pkx", "c_41pl1hbi");
        // Completing instead of emitting an error lets subscribers see a normal end; after this
        // the PublishSubject ignores further events, so a later retry cannot deliver results.
        handler.subject.onCompleted();
    }

    private TipsCancelClickListener(TipsResumeHandler tipsResumeHandler, FragmentActivity fragmentActivity) {
        this.owner = tipsResumeHandler;
        this.activity = fragmentActivity;
    }

    /**
     * Static factory; the patch check here can swap in a different listener.
     */
    public static DialogInterface.OnClickListener create(TipsResumeHandler tipsResumeHandler, FragmentActivity fragmentActivity) {
        Object[] objArr = {tipsResumeHandler, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e3ca2e218289ffc925656b18947fbd27", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e3ca2e218289ffc925656b18947fbd27");
        }
        return new TipsCancelClickListener(tipsResumeHandler, fragmentActivity);
    }
}
