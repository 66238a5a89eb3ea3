/*
 * When the login control is clicked, this hides the soft keyboard and builds an account-login
 * service task. Its request takes the mobile number from the fragment's mobile input view and the
 * password from the given edit text. The fragment, a LoginCallback result converter and the
 * fragment's failure handler are wired in, then the task starts and the click is reported. Each
 * stage sits behind a PatchProxy check. The first uses this class's redirect; the next two use
 * AccountLoginFragment's redirect with the fragment as receiver, so a patch can replace the whole
 * click, the fragment-side handling, or only the service construction.
 */
package com.meituan.passport.mtui.login.fragment;

import android.view.View;

import com.meituan.passport.PassportServices;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.view.InputMobileView2;
import com.meituan.passport.pojo.request.LoginRequest;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Builds and starts the account login service task from the fragment's inputs.
 */
public final class AccountLoginClickAction implements ClickAction {
    /**
     * Shared by every instance and passed to the PatchProxy checks in create and onClick, so a
     * patch registered here can intercept either.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Supplies the mobile input view and failure handler, receives the service task, and is the
     * receiver for the fragment-level patch checks.
     */
    private final AccountLoginFragment fragment;

    /**
     * Password field: its param action fills the request password, and it is an argument to both
     * fragment-level patch checks.
     */
    private final PassportEditText input;

    public static ClickAction create(AccountLoginFragment fragment, PassportEditText input) {
        Object[] objArr = {fragment, input};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The true flag and null receiver mark a static-method check; if a patch claims it, the
        // object it returns is used instead of a new instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1340e755009ee01e5a05209e9e03ea17", 4611686018427387904L)) {
            return (ClickAction) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1340e755009ee01e5a05209e9e03ea17");
        }
        return new AccountLoginClickAction(fragment, input);
    }

    private AccountLoginClickAction(AccountLoginFragment fragment, PassportEditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A Robust hot patch, when installed, takes over the call
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f765032015b349faa112bb397004f7c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f765032015b349faa112bb397004f7c");
        } else {
            // A patch here gets both the input and the view, and the early return skips keyboard
            // hiding, the service call and the report.
            Object[] fragmentArgs = {input, v};
            ChangeQuickRedirect fragmentRedirect = AccountLoginFragment.patchRedirect;
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "da85180f31032eeef2a0680e7ac338fb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "da85180f31032eeef2a0680e7ac338fb");
                return;
            }
            // The keyboard is hidden before the task is chosen, so it also goes down when a patch
            // supplies the service.
            FragmentUtils.hideKeyboard(fragment);
            Object[] serviceArgs = {input};
            ChangeQuickRedirect serviceRedirect = AccountLoginFragment.patchRedirect;
            ServiceTaskContract service;
            // This check only replaces task construction: a patched task is still executed and the
            // click still reported below.
            if (PatchProxy.isSupport(serviceArgs, fragment, serviceRedirect, false, "b217eead9a60f291b01d432a6435ed71", 4611686018427387904L)) {
                service = (ServiceTaskContract) PatchProxy.accessDispatch(serviceArgs, fragment, serviceRedirect, false, "b217eead9a60f291b01d432a6435ed71");
            } else {
                service = PassportServices.getInstance().createService(ServiceType.TYPE_ACCOUNT_LOGIN);
                InputMobileView2 mobileInputView = fragment.mobileInputView;
                LoginRequest params = new LoginRequest();
                params.mobile = ClickActionHelper.wrap(mobileInputView);
                params.password = ClickActionHelper.wrap(input.getParamAction());
                // Every setter runs before execute, so the task starts with its request, fragment,
                // converter and failure callback already in place.
                service.setRequest(params);
                service.setFragment(fragment);
                service.setResultConverter(new AccountLoginFragment.LoginCallback(fragment));
                service.setConverterCallback(fragment.failureHandler);
            }
            service.execute();
            // The report is sent after execute returns, and only when no fragment-level patch took
            // over.
            Analytics.reportClick(fragment, "b_eo3uq7u8", "c_01clrpum");
        }
    }
}
