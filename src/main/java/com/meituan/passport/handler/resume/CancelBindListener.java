/*
 * Handles the cancel button of the bind tips dialog by completing the BindResumeHandler's
 * resultSubject. The caller's Observable then ends with no BindStatus and no error. Instances come
 * only from create, because the constructor is private.
 */
package com.meituan.passport.handler.resume;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 取消绑定帮助类，点击取消按钮
 */
public final class CancelBindListener implements DialogInterface.OnClickListener {

    /**
     * Static redirect checked by PatchProxy; a patch for a method runs in place of its body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final BindResumeHandler bindHandler;

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Object[] arguments = { dialog, Integer.valueOf(which) };
        ChangeQuickRedirect instantQuickRedirect = CancelBindListener.quickRedirect;
        // A patch registered for this onClick replaces the whole cancel step.
        if (PatchProxy.isSupport(arguments, this, instantQuickRedirect, false, "949f3495dae0770edb73cde799a24550",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(arguments, this, instantQuickRedirect, false,
                    "949f3495dae0770edb73cde799a24550");
            return;
        }
        BindResumeHandler handler = bindHandler;
        Object[] cancelArguments = { dialog, Integer.valueOf(which) };
        ChangeQuickRedirect handlerQuickRedirect = BindResumeHandler.quickRedirect;
        // A second check uses the handler's redirect with dialog and which, so a patch on the
        // handler side can take over cancelling.
        if (PatchProxy.isSupport(cancelArguments, handler, handlerQuickRedirect, false,
                "6da09621aba566aa786b7929bf1a71ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(cancelArguments, handler, handlerQuickRedirect, false,
                    "6da09621aba566aa786b7929bf1a71ee");
            return;
        }
        // Completion ends the stream: subscribers receive onCompleted with no item, and a
        // completed PublishSubject ignores any later events.
        handler.resultSubject.onCompleted();
    }

    private CancelBindListener(BindResumeHandler bindHandler) {

        this.bindHandler = bindHandler;
    }

    /**
     * Factory used by BindResumeHandler.showTips; a registered patch may supply a different
     * listener.
     */
    public static DialogInterface.OnClickListener create(BindResumeHandler bindHandler) {

        Object[] arguments = { bindHandler };
        ChangeQuickRedirect instantQuickRedirect = CancelBindListener.quickRedirect;
        if (PatchProxy.isSupport(arguments, null, instantQuickRedirect, true, "65cabe80682441fd2fbf82486c21cc6c",
                4611686018427387904L)) {
            return (DialogInterface.OnClickListener)PatchProxy.accessDispatch(arguments, null, instantQuickRedirect,
                    true, "65cabe80682441fd2fbf82486c21cc6c");
        }
        return new CancelBindListener(bindHandler);
    }
}
