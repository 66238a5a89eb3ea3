/*
 * Login request with type code 2, carrying account, token, identity fields and a timestamp; its
 * fields match TokenLoginBean's, and only the type code tells the two apart.
 */
package com.sankuai.xm.login.beans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QuickLoginBean extends LoginBean {
    public static ChangeQuickRedirect changeRedirect9;
    public String account;
    public String deviceId;
    public String extra;
    public String nickname;
    public short status;
    public String token;
    public long timestamp;

    public QuickLoginBean() {
        // The base constructor runs first, so type is already 2 when the patch check below runs.
        super(2);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect9;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "acbb5c3ad004a047d4124a32482065a9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "acbb5c3ad004a047d4124a32482065a9");
            return;
        }
        // If a patch takes over, these resets are skipped, but the fields already hold the same 0
        // and null defaults.
        this.status = 0;
        this.timestamp = 0;
        this.account = null;
        this.token = null;
        this.nickname = null;
        this.deviceId = null;
        this.extra = null;
    }
}
