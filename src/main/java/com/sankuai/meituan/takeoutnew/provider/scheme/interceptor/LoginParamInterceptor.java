/*
 * Adds the current user's credentials to the request Uri as query parameters. It reads jVar.d_3
 * and looks up the user through LoginStatusProvider with jVar.c. It appends token and userid only
 * where they are absent or empty, then stores the rebuilt Uri with jVar.a and calls gVar.a().
 */
package com.sankuai.meituan.takeoutnew.provider.scheme.interceptor;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.user.api.user.provider.LoginStatusProvider;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.i;
import com.sankuai.waimai.router.core.j;

public final class LoginParamInterceptor implements i {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void a(@NonNull j jVar, @NonNull g gVar) {
        Object[] objArr = {jVar, gVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50fc2967dd7db668032c797b274a3066", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50fc2967dd7db668032c797b274a3066");
            return;
        }
        Uri uri = jVar.d_3;
        Uri.Builder builder = uri.buildUpon();
        User user = LoginStatusProvider.getUser(jVar.c);
        // Add the logged-in user's token and id unless the uri already carries them
        if (!(user == null || user.id == 0)) {
            if (TextUtils.isEmpty(uri.getQueryParameter("token"))) {
                builder.appendQueryParameter("token", user.token);
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("userid"))) {
                builder.appendQueryParameter("userid", String.valueOf(user.id));
            }
        }
        jVar.a(builder.build());
        gVar.a();
    }
}
