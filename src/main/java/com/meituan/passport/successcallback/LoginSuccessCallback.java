package com.meituan.passport.successcallback;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.accountmerge.AccountMergeUtils;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.User;

/**
 * A log-in succeeded: the user is logged in (after merging accounts, when the server offers it)
 * and the log-in page closes.
 */
public class LoginSuccessCallback implements ValueConsumer<User> {
    private final FragmentActivity activity;
    private final Fragment fragment;
    private final int loginType;

    public LoginSuccessCallback(FragmentActivity activity) {
        this(activity, null, 100);
    }

    public LoginSuccessCallback(Fragment fragment) {
        this(null, fragment, 400);
    }

    private LoginSuccessCallback(FragmentActivity activity, Fragment fragment, int loginType) {
        this.activity = activity;
        this.fragment = fragment;
        this.loginType = loginType;
    }

    @Override
    public void accept(User user) {
        FragmentActivity host = fragment != null ? fragment.getActivity() : activity;
        AccountMergeUtils.merge(user, host, loginType);
    }
}
