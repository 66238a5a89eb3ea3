/*
 * Submits the mobile number entered on a MobileIndexFragment as a request-code service call.
 * onClick puts the number from mobileInputView, plus poiId when present, into MobileParams and
 * creates a TYPE_REQUESTCODE service. The service gets the fragment, the fragment's
 * successCallback as result converter and a MobileLoginErrorHandler as error callback, then it is
 * executed and the click reported. A PatchProxy replacement can take over the whole click or only
 * the service construction.
 */
package com.meituan.passport.mtui.login.fragment;

import android.text.TextUtils;
import android.view.View;

import com.meituan.passport.PassportServices;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements ClickAction, so create returns it under that type rather than as a plain
 * OnClickListener.
 */
public final class MobileLoginSubmitClickListener implements ClickAction {
    public static ChangeQuickRedirect patchRedirect;
    private final MobileIndexFragment fragment;

    private MobileLoginSubmitClickListener(MobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "f7dde18f136813588883ca8f7f964a1c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "f7dde18f136813588883ca8f7f964a1c");
            return;
        }
        MobileIndexFragment mobileIndexFragment = this.fragment;
        if (PatchProxy.isSupport(new Object[]{view}, mobileIndexFragment, MobileIndexFragment.patchRedirect, false, "5706c26b0e8b111d28605a8986be6042", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, mobileIndexFragment, MobileIndexFragment.patchRedirect, false, "5706c26b0e8b111d28605a8986be6042");
            return;
        }
        // Builds the request-code service for the entered mobile number
        ServiceTaskContract service;
        // This hook can swap in a fully built service, while the execute call and the report below
        // still run.
        if (PatchProxy.isSupport(new Object[0], mobileIndexFragment, MobileIndexFragment.patchRedirect, false, "9637b781655e7142f5882644eff3babd", 4611686018427387904L)) {
            service = (ServiceTaskContract) PatchProxy.accessDispatch(new Object[0], mobileIndexFragment, MobileIndexFragment.patchRedirect, false, "9637b781655e7142f5882644eff3babd");
        } else {
            MobileParams params = new MobileParams();
            // wrap is given the input view itself, while poiId below is wrapped from a String.
            params.mobile = ClickActionHelper.wrap(mobileIndexFragment.mobileInputView);
            // TextUtils.isEmpty is true for both null and "", so poiid is only added when an id is
            // present.
            if (!TextUtils.isEmpty(mobileIndexFragment.poiId)) {
                params.addParam("poiid", ClickActionHelper.wrap(mobileIndexFragment.poiId));
            }
            service = PassportServices.getInstance().createService(ServiceType.TYPE_REQUESTCODE);
            service.setRequest(params);
            service.setFragment(mobileIndexFragment);
            service.setResultConverter(mobileIndexFragment.successCallback);
            // The error converter goes through MobileLoginErrorHandler's own static hook, so a
            // replacement ResponseConverter may be used instead of a new handler.
            service.setConverterCallback(PatchProxy.isSupport(new Object[]{mobileIndexFragment}, null, MobileLoginErrorHandler.patchRedirect, true, "8a08e15611b37ac1c95fd9334663bd8b", 4611686018427387904L)
                    ? (ResponseConverter) PatchProxy.accessDispatch(new Object[]{mobileIndexFragment}, null, MobileLoginErrorHandler.patchRedirect, true, "8a08e15611b37ac1c95fd9334663bd8b")
                    : new MobileLoginErrorHandler(mobileIndexFragment));
        }
        service.execute();
        // Reported after execute is called, against the parent fragment.
        Analytics.reportClick(mobileIndexFragment.getParentFragment(), "b_i7df8i62", "c_hvcwz3nv");
    }

    public static ClickAction create(MobileIndexFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "d098a80c64e50dcb37ebfecb71c90314", 4611686018427387904L)) {
            return (ClickAction) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "d098a80c64e50dcb37ebfecb71c90314");
        }
        return new MobileLoginSubmitClickListener(fragment);
    }
}
