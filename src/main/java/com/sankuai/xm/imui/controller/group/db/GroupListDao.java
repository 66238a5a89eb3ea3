/*
 * Holds the personal database proxy for group_list work and inherits dispatch from
 * ResultDispatcher for reporting result codes to callbacks. GroupListDao$1 reads its personalDb to
 * run deletes.
 */
package com.sankuai.xm.imui.controller.group.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.controller.db.PersonalDBProxy;

public final class GroupListDao extends ResultDispatcher {
    public static ChangeQuickRedirect patchRedirect64;
    public PersonalDBProxy personalDb;

    public GroupListDao(PersonalDBProxy personalDBProxy) {
        Object[] objArr = {personalDBProxy};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect64;
        // A registered patch takes over construction, and personalDb is then left unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af5746aeb476650cdf4b2452fc3fae7a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "af5746aeb476650cdf4b2452fc3fae7a");
            return;
        }
        this.personalDb = personalDBProxy;
    }
}
