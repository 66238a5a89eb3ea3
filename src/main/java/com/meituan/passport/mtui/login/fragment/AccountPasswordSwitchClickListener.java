/*
 * Opens the account-and-password login route from the mobile-number screen, carrying over what was
 * typed. create binds a listener to one MobileIndexFragment. onClick reports the click, copies the
 * number and country code from the fragment's mobileInputView into a LoginArgs bundle and
 * navigates with it. Every step is guarded by PatchProxy checks; when one reports a replacement,
 * accessDispatch runs it and the method returns without doing the rest.
 */
package com.meituan.passport.mtui.login.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.passport.mtui.login.LoginRoutes;
import com.meituan.passport.mtui.model.LoginArgs;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.library.Navigation;

public final class AccountPasswordSwitchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MobileIndexFragment fragment;

    private AccountPasswordSwitchClickListener(MobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "45e0c59dd50c7fd6708cc54de1218ee6", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "45e0c59dd50c7fd6708cc54de1218ee6");
            return;
        }
        MobileIndexFragment mobileIndexFragment = this.fragment;
        // The next two checks use the fragment's own hooks, so a replacement for either fragment
        // method also takes over this click and skips both the report and the navigation.
        if (PatchProxy.isSupport(new Object[]{view}, mobileIndexFragment, MobileIndexFragment.patchRedirect, false, "0240bc9250cd2948b0adec663c892656", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, mobileIndexFragment, MobileIndexFragment.patchRedirect, false, "0240bc9250cd2948b0adec663c892656");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], mobileIndexFragment, MobileIndexFragment.patchRedirect, false, "325f02d284a72051a62a5b0cbfffe276", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], mobileIndexFragment, MobileIndexFragment.patchRedirect, false, "325f02d284a72051a62a5b0cbfffe276");
            return;
        }
        // Reported against the parent fragment, before navigation.
        Analytics.reportClick(mobileIndexFragment.getParentFragment(), "b_ri1hsu34", "c_hvcwz3nv");
        // Carries the entered number over to the account/password page
        LoginArgs loginArgs = new LoginArgs();
        // getParam is read twice, once per field, both times from the input view's state at the
        // moment of the tap.
        loginArgs.phoneNumber = mobileIndexFragment.mobileInputView.getParam().number;
        loginArgs.countryCode = mobileIndexFragment.mobileInputView.getParam().countryCode;
        // enabled is fixed to false before toBundle, so the bundle is built with it set to false.
        loginArgs.enabled = false;
        Bundle bundle = loginArgs.toBundle();
        Navigation.findController(mobileIndexFragment.getView()).navigate(LoginRoutes.AccountPassword.destination, bundle);
    }

    public static View.OnClickListener create(MobileIndexFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "b3df742124a78e39dec6124cef16ff20", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "b3df742124a78e39dec6124cef16ff20");
        }
        return new AccountPasswordSwitchClickListener(fragment);
    }
}
