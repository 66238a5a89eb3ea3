/*
 * Click action for the account-entry screen; it sends the entered mobile number to a
 * check-user-name service. On click it hides the keyboard, builds a ServiceTaskContract bound to
 * the fragment (or takes one from a patch), runs it, and then reports the click. The service
 * result goes to the fragment's checkUserCallback, so that callback, not this class, decides what
 * happens after the check. A patch check at each level can take over and skip the remaining steps.
 */
package com.meituan.passport.mtui.retrieve.fragment;

import android.view.View;

import com.meituan.passport.PassportServices;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.view.InputMobileView2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InputAccountClickAction implements ClickAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the input view and the result callback; both are read again on every click.
     */
    private final InputAccountFragment fragment;

    private InputAccountClickAction(InputAccountFragment inputAccountFragment) {
        this.fragment = inputAccountFragment;
    }

    /**
     * Returns a fresh action on each call unless a patch supplies one.
     */
    public static ClickAction create(InputAccountFragment inputAccountFragment) {
        Object[] args = {inputAccountFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "4643ffd8c3287ee7ddc29c1dde2c561f", 4611686018427387904L)) {
            return (ClickAction) PatchProxy.accessDispatch(args, null, redirect, true, "4643ffd8c3287ee7ddc29c1dde2c561f");
        }
        return new InputAccountClickAction(inputAccountFragment);
    }

    @Override // com.meituan.passport.clickaction.ClickAction
    public final void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ec58e0eda46ee5b6da4a2bf31c00e407", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ec58e0eda46ee5b6da4a2bf31c00e407");
            return;
        }
        InputAccountFragment inputAccountFragment = this.fragment;
        Object[] clickArgs = {view};
        // A patch on the fragment's click handling ends the method early; in that case neither the
        // request nor the analytics report happens.
        ChangeQuickRedirect clickRedirect = InputAccountFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(clickArgs, inputAccountFragment, clickRedirect, false, "00e91a13f2baa7b98614cef6cbf3dd7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(clickArgs, inputAccountFragment, clickRedirect, false, "00e91a13f2baa7b98614cef6cbf3dd7b");
            return;
        }
        // The keyboard is hidden before the service is built and run.
        FragmentUtils.hideKeyboard(inputAccountFragment);
        InputMobileView2 inputMobileView = inputAccountFragment.inputMobileView;
        Object[] serviceArgs = {inputMobileView};
        ChangeQuickRedirect serviceRedirect = InputAccountFragment.changeQuickRedirect;
        ServiceTaskContract serviceTaskContract;
        // The service may come from a patch; either way execute() is called on it below, so a
        // patched value has to be non-null.
        if (PatchProxy.isSupport(serviceArgs, inputAccountFragment, serviceRedirect, false, "53c4b40d4b9fbaff2f020efccb7fc488", 4611686018427387904L)) {
            serviceTaskContract = (ServiceTaskContract) PatchProxy.accessDispatch(serviceArgs, inputAccountFragment, serviceRedirect, false, "53c4b40d4b9fbaff2f020efccb7fc488");
        } else {
            // Each click creates and configures its own service instance of the check-user-name
            // type.
            serviceTaskContract = PassportServices.getInstance().createService(ServiceType.TYPE_CHECK_USER_NAME);
            serviceTaskContract.setFragment(inputAccountFragment);
            // The fragment's checkUserCallback receives the service result, so handling of the
            // response lives in the fragment.
            serviceTaskContract.setResultConverter(inputAccountFragment.checkUserCallback);
            MobileParams mobileParams = new MobileParams();
            // The request's mobile field is built from the input view by ClickActionHelper.wrap.
            mobileParams.mobile = ClickActionHelper.wrap(inputMobileView);
            serviceTaskContract.setRequest(mobileParams);
        }
        serviceTaskContract.execute();
        // The click is reported after execute() returns, whatever the outcome of the request.
        Analytics.reportClick(inputAccountFragment, "b_enkj7vlk", "c_sgffsxqd");
    }
}
