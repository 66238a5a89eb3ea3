package com.meituan.passport.handler.resume;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.handler.exception.VerifyExceptionHandler;
import com.meituan.passport.pojo.User;

import rx.Observable;

/**
 * The account has no mobile yet (code 101157; the error's data carries the ticket): the page that
 * binds one takes the log-in over, and this request ends.
 */
public final class ResumeBindHandler extends BaseResumeHandler<User> {
    public static final int CODE_BIND_MOBILE = 101157;

    public ResumeBindHandler(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Observable<User> handleError(PassportException exception, FragmentActivity activity) {
        String ticket = VerifyExceptionHandler.readString(exception.data, "ticket");
        if (exception.code != CODE_BIND_MOBILE || ticket == null || activity == null || activity.isFinishing()) {
            return Observable.error(exception);
        }
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("ticket", ticket);
        activity.startActivity(intent);
        return Observable.empty();
    }
}
