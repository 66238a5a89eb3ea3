/*
 * Keeps an SMS-code check on hold while risk parameters are fetched in the background.
 * CheckNewMobileFragment.onInputComplete builds it when the activity has no risk parameters yet
 * and gives it to a RiskParamManager, which later calls onSuccess or onFailure. On success the
 * saved request gets the risk parameters and the check starts; on failure only an error is shown,
 * and the request is dropped.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.request.SmsCodeRequest;
import com.meituan.passport.utils.RiskParamManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckNewMobileFragment$2 implements RiskParamManager.RiskCallback {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Fragment whose requestVerifyCode runs the check once the risk parameters arrive.
     */
    public final CheckNewMobileFragment fragment;
    public final FragmentActivity activity;
    public final SmsCodeRequest request;
    /**
     * Receives the check result; onInputComplete passes the fragment itself, so the result goes to
     * its accept.
     */
    public final ValueConsumer resultCallback;
    public final Fragment targetFragment;

    public CheckNewMobileFragment$2(CheckNewMobileFragment checkNewMobileFragment, FragmentActivity fragmentActivity, SmsCodeRequest smsCodeRequest, ValueConsumer valueConsumer, Fragment fragment) {
        this.fragment = checkNewMobileFragment;
        this.activity = fragmentActivity;
        this.request = smsCodeRequest;
        this.resultCallback = valueConsumer;
        this.targetFragment = fragment;
    }

    @Override
    public final void onSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "8c61fb13428ca6759d9a6d2ce5f0fbc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "8c61fb13428ca6759d9a6d2ce5f0fbc3");
            return;
        }
        // The parameters are appended before the check starts, so the request carries the values
        // just fetched.
        RiskParamManager.appendRiskParams(activity, request);
        CheckNewMobileFragment.startVerifyCode(fragment, resultCallback, targetFragment, request);
    }

    @Override
    public final void onFailure() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "6e1604bf076ef3771182bdde4d0ea2d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "6e1604bf076ef3771182bdde4d0ea2d3");
            return;
        }
        RiskParamManager.showRiskError(activity);
    }
}
