/*
 * Login request with type code 0 that adds a password to account, token, nickname, device id,
 * extra and status, and has no timestamp.
 */
package com.sankuai.xm.login.beans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserLoginBean extends LoginBean {
    public static ChangeQuickRedirect changeRedirect7;
    public String account;
    public String deviceId;
    public String extra;
    public String nickname;
    public String password;
    public short status;
    public String token;

    public UserLoginBean() {
        // Type is set to 0 by the base constructor before this class's own fields are touched.
        super(0);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect7;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "920f8f96a97fd7d423c5f44014b27217", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "920f8f96a97fd7d423c5f44014b27217");
            return;
        }
        this.status = 0;
        this.account = null;
        // password stays null, like the other strings, until a caller fills it.
        this.password = null;
        this.token = null;
        this.nickname = null;
        this.deviceId = null;
        this.extra = null;
    }
}
