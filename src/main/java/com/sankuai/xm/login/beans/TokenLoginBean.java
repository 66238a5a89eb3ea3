/*
 * Login request with type code 1, holding account, token, nickname, device id, extra text, status
 * and a timestamp.
 */
package com.sankuai.xm.login.beans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TokenLoginBean extends LoginBean {
    public static ChangeQuickRedirect changeRedirect8;
    public String account;
    public String deviceId;
    public String extra;
    public String nickname;
    public short status;
    public String token;
    public long timestamp;

    public TokenLoginBean() {
        // Fixes the type code at 1 before any field below is touched.
        super(1);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect8;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f896db87e59782f5a37c2cff1690206d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f896db87e59782f5a37c2cff1690206d");
            return;
        }
        // Every field is reset to its Java default, so skipping this block through the patch
        // branch leaves the object in the same state.
        this.status = 0;
        this.timestamp = 0;
        this.account = null;
        this.token = null;
        this.nickname = null;
        this.deviceId = null;
        this.extra = null;
    }
}
