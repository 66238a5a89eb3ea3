/*
 * Holds the personal database proxy that the permit tasks use for their connection and to end
 * transactions. It inherits from ResultDispatcher the dispatch method those tasks call to deliver
 * results.
 */
package com.sankuai.xm.imui.controller.group.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.controller.db.PersonalDBProxy;

public final class GroupPermitDBProxy extends ResultDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PersonalDBProxy personalDBProxy;

    public GroupPermitDBProxy(PersonalDBProxy personalDBProxy) {
        Object[] args = {personalDBProxy};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "33eb9c61fc3381b5b9cebf5647cc3329", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "33eb9c61fc3381b5b9cebf5647cc3329");
        } else {
            this.personalDBProxy = personalDBProxy;
        }
    }
}
