/*
 * A serializable user record with public avatar, email, name, phone and token fields, plus a
 * private id and trace id. Both the constructor and setUserId first defer to the Robust patch
 * proxy. When a patch handles the constructor, traceId is not given its empty-string default and
 * stays null.
 */
package com.sankuai.waimai.kit.login.user;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public final class UserInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String userAvatar;

    public String userEmail;

    public String userName;

    public String userPhone;

    public String userToken;

    /**
     * Stays 0 until setUserId is called, and no getter reads it here.
     */
    private long userId;

    private String traceId;

    public UserInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "800c1ca83c3274fe1a6478d4a2678f5d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "800c1ca83c3274fe1a6478d4a2678f5d");
        } else {
            this.traceId = "";
        }
    }

    public final void setUserId(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55973b3aeadf7af3a53ebaa36d773ae4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55973b3aeadf7af3a53ebaa36d773ae4");
        } else {
            this.userId = j;
        }
    }
}
