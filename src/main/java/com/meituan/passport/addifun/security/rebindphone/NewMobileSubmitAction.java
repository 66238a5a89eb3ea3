/*
 * Submits the new mobile number from InputNewMobileFragment. When the fragment's mobileParams pass
 * validation, it freezes them and runs the fragment's check-new-mobile service. The service is
 * built lazily on the first valid submit and stored on the fragment, wired to the fragment's
 * mobileCallback, the same mobileParams object and the fragment itself, so later submits
 * re-execute it with whatever those params hold. Invalid params leave the click without effect.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.view.View;

import com.meituan.passport.PassportServices;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.service.ServiceType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于InputNewMobileFragment校验新手机号
 */
public final class NewMobileSubmitAction implements ClickAction {

    public static ChangeQuickRedirect quickRedirect;

    private final InputNewMobileFragment fragment;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "1b7562083bc4e3b9e955b95174634720", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "1b7562083bc4e3b9e955b95174634720");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{view}, fragment, InputNewMobileFragment.changeQuickRedirect, false, "d94d9591d8c412680e52570482aa758b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, InputNewMobileFragment.changeQuickRedirect, false, "d94d9591d8c412680e52570482aa758b");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], fragment, InputNewMobileFragment.changeQuickRedirect, false, "7c3a7f4b925e7fb323f23f233301a5bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, InputNewMobileFragment.changeQuickRedirect, false, "7c3a7f4b925e7fb323f23f233301a5bb");
            return;
        }
        // Validity gates everything below: an invalid number neither freezes the params nor
        // creates or runs the service.
        if (fragment.mobileParams.isValid()) {
            // Freezing comes before the next guard, so the params stay locked even when a
            // registered replacement then takes over.
            fragment.mobileParams.freeze();
            if (PatchProxy.isSupport(new Object[0], fragment, InputNewMobileFragment.changeQuickRedirect, false, "2025b349be90c9af4e8135fd04efa3fc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], fragment, InputNewMobileFragment.changeQuickRedirect, false, "2025b349be90c9af4e8135fd04efa3fc");
                return;
            }
            // create the service once, then reuse it
            if (fragment.mobileService == null) {
                fragment.mobileService = PassportServices.getInstance().createService(ServiceType.TYPE_RP_CHECK_NEW_MOBILE);
                fragment.mobileService.setResultConverter(fragment.mobileCallback);
                fragment.mobileService.setRequest(fragment.mobileParams);
                fragment.mobileService.setFragment(fragment);
            }
            // Every valid click executes the service again; nothing here blocks a second request
            // while one is still running.
            fragment.mobileService.execute();
        }
    }

    private NewMobileSubmitAction(InputNewMobileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The only way to build the action; a registered replacement may return a different
     * ClickAction.
     */
    public static ClickAction create(InputNewMobileFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "44e63738f68f4c40970bcc8a316b1a80", 4611686018427387904L)) {
            return (ClickAction) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "44e63738f68f4c40970bcc8a316b1a80");
        }
        return new NewMobileSubmitAction(fragment);
    }
}
