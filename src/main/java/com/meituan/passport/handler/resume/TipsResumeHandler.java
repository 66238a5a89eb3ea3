/*
 * Turns error code 101055 into a dialog with continue and cancel buttons and returns a stream that
 * the user's choice drives. handleError reports the exception, builds the dialog with retry and
 * cancel listeners bound to this handler, logs a view event and shows the dialog. On continue, the
 * returned PublishSubject gets the results of the Supplier's new request; on cancel, it completes.
 * Any other code becomes an error stream.
 */
package com.meituan.passport.handler.resume;

import rx.subjects.PublishSubject;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.dialogs.SimpleTipsWithContinueButton;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.exception.monitor.CrashMonitor;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 通过提示框处理的错误
 */
public final class TipsResumeHandler<T> extends BaseResumeHandler<T> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in the constructor and shared with both listeners; each handleError call for code
     * 101055 returns this same instance.
     */
    PublishSubject<T> subject;
    /**
     * Supplies the repeated request; it may be null, and then continue only logs the click.
     */
    Supplier<T> provider;

    /**
     * 点击继续时重新发起请求的提供者
     */
    public interface Supplier<T> {
        Observable<T> provide();
    }

    public TipsResumeHandler(FragmentActivity fragmentActivity, Supplier<T> supplier) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, supplier};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ade939edd29d267c8b8ca00c81cbd4f9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ade939edd29d267c8b8ca00c81cbd4f9");
            return;
        }
        // A PublishSubject passes on only events that arrive after a subscription, so anything
        // sent before the caller subscribes is lost.
        this.subject = PublishSubject.create();
        this.provider = supplier;
    }

    @Override
    public final Observable<T> handleError(PassportException passportException, FragmentActivity fragmentActivity) {
        Object[] objArr = {passportException, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a97c5f2fe837f17e09ae71d67934a6bf", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a97c5f2fe837f17e09ae71d67934a6bf");
        } else if (passportException.code != 101055) {
            // Errors other than 101055 are passed on unchanged as a failed stream.
            return Observable.error(passportException);
        } else {
            // The exception is reported before any UI is shown, even though it is handled here.
            CrashMonitor.getInstance().report(passportException);
            SimpleTipsWithContinueButton.Builder create = SimpleTipsWithContinueButton.Builder.create();
            create.message = passportException.getMessage();
            create.continueListener = TipsRetryClickListener.create(this, fragmentActivity);
            create.cancelListener = TipsCancelClickListener.create(this, fragmentActivity);
            SimpleTipsWithContinueButton build = create.build();
            Analytics.reportView(fragmentActivity, "b_un94ndvc", "c_41pl1hbi");
            build.show(fragmentActivity.getSupportFragmentManager(), "tips");
            // This returns while the dialog is still open; the stream stays silent until a button
            // is tapped.
            return this.subject;
        }
    }
}
