/*
 * Drives single-sign-on login from a fragment. An SSO account list arrives through
 * SsoResultCallback and is shown in an SSODialogFragment, and the entry the dialog emits is logged
 * in through an SSO login service. The fragment and the helper are reached only through weak
 * references, so each step first checks that the fragment still exists and is added.
 * dialogFragment must be assigned from outside before a result arrives, or the result is dropped.
 */
package com.meituan.passport.service;

import com.meituan.robust.ChangeQuickRedirect;

import android.support.annotation.RestrictTo;
import android.support.v4.app.Fragment;

import com.meituan.passport.PassportServices;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.AccountRequest;
import com.meituan.passport.sso.SSODialogFragment;
import com.meituan.passport.sso.SSOInfo;
import com.meituan.passport.sso.SSOLoginManager;
import com.meituan.passport.successcallback.LoginSuccessCallback;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.utils.RxUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class SSOLoginHelper {
    public static ChangeQuickRedirect quickRedirect;
    public SSODialogFragment dialogFragment;
    public SSOLoginManager loginManager;
    public WeakReference<Fragment> fragmentRef;
    private ServiceTaskContract<AccountRequest, User> loginTask;

    public SSOLoginHelper(final Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
        //登陆
        loginTask = PassportServices.getInstance().createService(ServiceType.TYPE_SSO_LOGIN);
        loginTask.setFragment(fragment);
        loginTask.setResultConverter(new LoginSuccessCallback(fragment));
    }

    void startSsoLogin(final SSOInfo ssoInfo) {
        Fragment fragment = fragmentRef.get();
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        // The service receives the chosen account's token and username.
        loginTask.setRequest(new AccountRequest(ssoInfo.token, ssoInfo.username));
        loginTask.execute();
    }

    public final static class SsoResultCallback implements Action1 {

        /**
         * A weak reference, so a pending result does not keep the helper alive; once the helper is
         * collected, the callback does nothing.
         */
        private WeakReference<SSOLoginHelper> helperRef;

        public SsoResultCallback(final SSOLoginHelper helper) {
            helperRef = new WeakReference<>(helper);
        }

        @Override
        public void call(final Object result) {
            SSOLoginHelper helper = helperRef.get();
            if (helper == null) {
                return;
            }
            // The result must be a List; the unchecked cast does not check the element types.
            List<SSOInfo> list = (List<SSOInfo>) result;
            helper.handleSsoResult(list);
        }

    }

    private void handleSsoResult(final List<SSOInfo> result) {
        final Fragment fragment = fragmentRef.get();
        if (fragment == null || !fragment.isAdded()) {
            return;
        }

        // A missing dialog, or one already on screen, drops this result, so a second result cannot
        // reopen the dialog while it is showing.
        if (dialogFragment == null || dialogFragment.isAdded()) {
            return;
        }

        // Copying the list keeps later changes to the caller's list out of the dialog.
        dialogFragment.ssoInfoList = new ArrayList<>(result);
        // Each non-null SSOInfo the dialog emits is handled on the main thread by
        // SsoLoginRetryAction, which calls startSsoLogin.
        Observable giveUpObservable = dialogFragment.resultObservable
                .observeOn(AndroidSchedulers.mainThread())
                .filter(SsoInfoValidFilter.getInstance());
        giveUpObservable.subscribe(RxUtils.createSubscriber(new SsoLoginRetryAction(this)));

        FragmentUtils.prepareForDialog(fragment);
        dialogFragment.show(fragment.getFragmentManager(), "sso");
    }


}
