/*
 * Handles the continue button of the bind tips dialog by asking the server to bind the third-party
 * OAuth account to the account that is logged in now. It reads the OAuth result held by a
 * BindResumeHandler and feeds the bind response into that handler's resultSubject, so whoever
 * subscribed to the Observable from handleError receives the outcome. Instances come only from
 * create, because the constructor is private.
 */
package com.meituan.passport.handler.resume;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.utils.ApiClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定确认帮助类，点击"绑定当前账户"按钮
 */
public final class BindConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Static redirect passed to PatchProxy on each entry point; when a patch exists for a method,
     * the patch runs in place of the body below.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final BindResumeHandler bindHandler;
    private final FragmentActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object[] arguments = { dialog, Integer.valueOf(which) };
        ChangeQuickRedirect instantQuickRedirect = BindConfirmListener.quickRedirect;
        // A patch registered for this onClick takes over completely, and none of the bind logic
        // below runs.
        if (PatchProxy.isSupport(arguments, this, instantQuickRedirect, false, "532d25703c3c0053bbf61dd1428cdfbd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(arguments, this, instantQuickRedirect, false,
                    "532d25703c3c0053bbf61dd1428cdfbd");
            return;
        }
        BindResumeHandler handler = bindHandler;
        FragmentActivity activity = this.activity;
        Object[] confirmArguments = { activity, dialog, Integer.valueOf(which) };
        ChangeQuickRedirect handlerQuickRedirect = BindResumeHandler.quickRedirect;
        // Two more patch checks use the handler's redirect: first with activity, dialog and which,
        // then with the activity alone; either patch, if present, replaces the rest of the bind
        // step.
        if (PatchProxy.isSupport(confirmArguments, handler, handlerQuickRedirect, false,
                "385e1ed035d7ca3451a593480e939021", 4611686018427387904L)) {
            PatchProxy.accessDispatch(confirmArguments, handler, handlerQuickRedirect, false,
                    "385e1ed035d7ca3451a593480e939021");
            return;
        }
        Object[] bindArguments = { activity };
        ChangeQuickRedirect bindQuickRedirect = BindResumeHandler.quickRedirect;
        if (PatchProxy.isSupport(bindArguments, handler, bindQuickRedirect, false,
                "dd23d8816d72db9eead2ef8788fa2ba3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(bindArguments, handler, bindQuickRedirect, false,
                    "dd23d8816d72db9eead2ef8788fa2ba3");
            return;
        }
        // Nothing is sent when the activity is null or finishing, or when no user is logged in; in
        // those cases resultSubject gets no event from this click.
        if (activity != null && !activity.isFinishing()) {
            UserCenter userCenter = UserCenter.getInstance(activity);
            if (userCenter.isLogin()) {
                // 以当前登录账号确认绑定第三方账号
                Map<String, String> params = new HashMap<>();
                // The login token names the account to bind to, while type and accesstoken come
                // from the third-party OAuth result stored in the handler.
                params.put("token", userCenter.getUser().token);
                params.put("type", handler.oauthResult.type);
                params.put("accesstoken", handler.oauthResult.token);
                // Only a "weixin" result adds openid; any other type sends just type and
                // accesstoken.
                if ("weixin".equals(handler.oauthResult.type)) {
                    params.put("openid", handler.oauthResult.openid);
                }
                // Sent as "1" because this request follows the user pressing continue in the
                // dialog that handleError shows only for error 101147.
                params.put("confirm", "1");
                // With resultSubject as the observer, the response's onNext, onError and
                // onCompleted are passed on to whoever holds the Observable that handleError
                // returned.
                ApiClient.getApi().bind(params).subscribe(handler.resultSubject);
            }
        }
    }

    private BindConfirmListener(BindResumeHandler bindHandler, FragmentActivity activity) {
        this.bindHandler = bindHandler;
        this.activity = activity;
    }

    /**
     * Factory used by BindResumeHandler.showTips; a registered patch may return a different
     * listener instead of a new instance.
     */
    public static DialogInterface.OnClickListener create(BindResumeHandler bindHandler, FragmentActivity activity) {
        Object[] arguments = { bindHandler, activity };
        ChangeQuickRedirect instantQuickRedirect = BindConfirmListener.quickRedirect;
        if (PatchProxy.isSupport(arguments, null, instantQuickRedirect, true, "2b7bea0fa4d73f3b6e01cd3fd25f2b38",
                4611686018427387904L)) {
            return (DialogInterface.OnClickListener)PatchProxy.accessDispatch(arguments, null, instantQuickRedirect,
                    true, "2b7bea0fa4d73f3b6e01cd3fd25f2b38");
        }
        return new BindConfirmListener(bindHandler, activity);
    }
}
