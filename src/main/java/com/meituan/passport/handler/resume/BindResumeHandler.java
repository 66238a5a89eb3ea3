/*
 * Resumes a failed third-party bind when the server answers with error code 101147. It reports the
 * error, shows a tips dialog with the server's message and cancel and continue buttons, and
 * returns resultSubject as the Observable for the rest of the flow. Continue (BindConfirmListener)
 * resends the bind with confirm=1 and routes the response into resultSubject, while cancel
 * (CancelBindListener) completes it with no value. Both listeners read the package-private fields
 * directly.
 */
package com.meituan.passport.handler.resume;

import rx.subjects.PublishSubject;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.dialogs.SimpleTipsWithContinueButton;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.exception.monitor.CrashMonitor;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import rx.Observable;

public final class BindResumeHandler extends BaseResumeHandler<BindStatus> {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Bridges the dialog buttons to the caller; as a PublishSubject it delivers only events
     * emitted after subscription, so the caller must subscribe before a button is pressed.
     */
    PublishSubject<BindStatus> resultSubject;
    /**
     * OAuth data whose type, token and, for weixin, openid are sent by the confirm request.
     */
    OAuthResult oauthResult;

    public BindResumeHandler(FragmentActivity activity, OAuthResult oauthResult) {
        super(activity);
        Object[] args = { activity, oauthResult };
        ChangeQuickRedirect quickRedirect = BindResumeHandler.quickRedirect;
        // A patch for the constructor replaces the field setup below.
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "4f960916e5d5a4913a042dae94eff420",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "4f960916e5d5a4913a042dae94eff420");
            return;
        }

        resultSubject = PublishSubject.create();
        this.oauthResult = oauthResult;
    }

    @Override
    public final Observable<BindStatus> handleError(PassportException exception, final FragmentActivity activity) {
        Object[] args = { exception, activity };
        ChangeQuickRedirect quickRedirect = BindResumeHandler.quickRedirect;
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "a524bfafb9f1bfe873ed99c98c0be3a5",
                4611686018427387904L)) {
            return (Observable)PatchProxy.accessDispatch(args, this, quickRedirect, false,
                    "a524bfafb9f1bfe873ed99c98c0be3a5");
        }

        // 只处理错误码 101147，其余错误原样抛出
        if (activity == null || activity.isFinishing() || exception.code != 101147) {
            return Observable.error(exception);
        }

        // The 101147 case is reported to the crash monitor before the dialog appears.
        CrashMonitor.getInstance().report(exception);

        String message = exception.getMessage();
        showTips(message, activity);
        // The returned Observable emits nothing until the user presses continue or cancel in the
        // dialog.
        return resultSubject;
    }

    private void showTips(String message, FragmentActivity activity) {
        Object[] arguments = {message, activity};
        ChangeQuickRedirect instantQuickRedirect = BindResumeHandler.quickRedirect;
        if (PatchProxy.isSupport(arguments, this, instantQuickRedirect, false, "8cd42482bea1ded90c57699a04f77f2e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(arguments, this, instantQuickRedirect, false,
                    "8cd42482bea1ded90c57699a04f77f2e");
        } else {
            SimpleTipsWithContinueButton
                    .Builder tipsBuilder = SimpleTipsWithContinueButton.Builder.create();
            // Button texts come from string resources; both listeners hold this handler so their
            // clicks reach resultSubject.
            tipsBuilder.cancelButtonText = activity.getString(R.string.passport_bind_cancel);
            tipsBuilder.continueButtonText = activity.getString(R.string.passport_bind_current_account);
            tipsBuilder.message = message;
            tipsBuilder.continueListener = BindConfirmListener.create(this, activity);
            tipsBuilder.cancelListener = CancelBindListener.create(this);

            SimpleTipsWithContinueButton tipsDialog = tipsBuilder.build();
            // Shown through the activity's support fragment manager under the tag "tips".
            tipsDialog.show(activity.getSupportFragmentManager(), "tips");
        }
    }
}
