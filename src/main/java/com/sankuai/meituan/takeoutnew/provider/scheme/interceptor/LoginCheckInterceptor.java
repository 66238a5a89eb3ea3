/*
 * Gates a routed request on the user's login state. When the app-wide login check is off, or
 * SchemeUtils.requiresLogin says the request's Uri (jVar.d_3) needs no login, a() calls gVar.a()
 * at once. Otherwise it hands jVar.c and three callbacks to UserLoginManager.checkLogin, and
 * whichever callback runs settles the outcome after a() has returned. The gVar parameter is final
 * so those anonymous callbacks can still reach it.
 */
package com.sankuai.meituan.takeoutnew.provider.scheme.interceptor;

import android.support.annotation.NonNull;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.provider.scheme.SchemeUtils;
import com.sankuai.waimai.platform.domain.manager.user.UserLoginManager;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.i;
import com.sankuai.waimai.router.core.j;

public final class LoginCheckInterceptor implements i {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void a(@NonNull j jVar, @NonNull final g gVar) {
        Object[] objArr = {jVar, gVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a redirect for this method, the call goes to
        // PatchProxy.accessDispatch and none of the logic below runs; every method and callback in
        // these files opens with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3522b49528f55ff39e19433de574840a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3522b49528f55ff39e19433de574840a");
        } else if (!AppApplication.isLoginCheckEnabled() || !SchemeUtils.requiresLogin(jVar.d_3)) {
            gVar.a();
        } else {
            // Continue on success, complete with an error code on cancel or failure
            UserLoginManager.checkLogin(jVar.c, new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50a7d216336c10b88d7f01b1fdf2074c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50a7d216336c10b88d7f01b1fdf2074c");
                    } else {
                        // Runs only when checkLogin invokes this first callback, and makes the
                        // same no-argument gVar.a() call used when no login is needed.
                        gVar.a();
                    }
                }
            }, new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b65bf12b6c96a873240ffdb663cd726", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b65bf12b6c96a873240ffdb663cd726");
                        return;
                    }
                    // The cancel message is stored on jVar before gVar receives -1, so the text is
                    // already set by the time the code is handled.
                    jVar.a(AppContextHolder.context.getString(R.string.wm_main_login_cancel));
                    gVar.a(-1);
                }
            }, new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65057c70f019992b15b006d479b35182", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65057c70f019992b15b006d479b35182");
                        return;
                    }
                    // Mirrors the cancel callback but with the login_failed text and code -2, so
                    // the two outcomes can be told apart by code alone.
                    jVar.a(AppContextHolder.context.getString(R.string.wm_main_login_failed));
                    gVar.a(-2);
                }
            });
        }
    }
}
