/*
 * Consumes the mobile login response for MobileIndexFragment and, when there is one, moves to the
 * dynamic verification screen. accept casts the raw value to LoginResponse. It then gathers the
 * entered phone number and country code from the fragment's input view, plus the response's
 * request code, ticket and status, and packs them into LoginArgs. It navigates with the resulting
 * Bundle. Patches on this class or on the fragment take over before any of that.
 */
package com.meituan.passport.mtui.login.fragment;

import android.os.Bundle;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.mtui.login.LoginRoutes;
import com.meituan.passport.mtui.model.LoginArgs;
import com.meituan.passport.pojo.response.LoginResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.library.Navigation;

/**
 * 处理接口的响应结果,成功则跳转到动态验证页面
 */
public final class MobileResponseCallback implements ValueConsumer {
    public static ChangeQuickRedirect patchRedirect;
    private final MobileIndexFragment fragment;

    public MobileResponseCallback(MobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "263980e1dbaaa64b0cd816c9a860a013", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "263980e1dbaaa64b0cd816c9a860a013");
            return;
        }
        MobileIndexFragment fragment = this.fragment;
        // The cast comes before the fragment's patch check, so that check receives the
        // already-cast value; a null response casts without error.
        LoginResponse value = (LoginResponse) response;
        if (!PatchProxy.isSupport(new Object[]{value}, fragment, MobileIndexFragment.patchRedirect, false, "cee6feb3b12b9c2d8cee1c6780d08da4", 4611686018427387904L)) {
            // A null response or a detached fragment ends the call quietly, since the navigation
            // below needs the fragment's view.
            if (!fragment.isAdded() || value == null) {
                return;
            }
            LoginArgs args = new LoginArgs();
            args.phoneNumber = fragment.mobileInputView.getParam().number;
            args.countryCode = fragment.mobileInputView.getParam().countryCode;
            args.requestCode = value.requestCode;
            args.ticket = value.ticket;
            // statusOk is true only for a status of exactly 1; for example, status 0 or 2 gives
            // false.
            args.statusOk = value.status == 1;
            Bundle params = args.toBundle();
            Navigation.findController(fragment.getView()).navigate(LoginRoutes.DynamicVerify.destination, params);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{value}, fragment, MobileIndexFragment.patchRedirect, false, "cee6feb3b12b9c2d8cee1c6780d08da4");
    }
}
