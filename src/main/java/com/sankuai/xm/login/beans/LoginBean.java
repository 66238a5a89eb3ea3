/*
 * Base holder for a login request: a numeric type chosen by each subclass, plus a connection slot.
 */
package com.sankuai.xm.login.beans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.login.manager.lvs.LvsConnection;

public class LoginBean {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Not set here; it stays null until a caller assigns it.
     */
    public LvsConnection connection;
    public int type;

    public LoginBean(int type) {
        Object[] objArr = {type};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81fba83a6325b66123ae6b7ba3eb016b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81fba83a6325b66123ae6b7ba3eb016b");
        } else {
            this.type = 0;
            // The subclasses pass 0, 1 or 2 from their constructors.
            this.type = type;
        }
    }
}
