/*
 * Carries a single GroupInfo value in a public, mutable field so it can be passed around as one
 * object.
 */
package com.sankuai.waimai.business.im.group.rxbus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.im.group.model.GroupInfo;

public final class GroupInfoHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GroupInfo groupInfo;

    public GroupInfoHolder(GroupInfo groupInfo) {
        Object[] args = {groupInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If PatchProxy reports a registered replacement, the replacement gets the argument and
        // the constructor returns before assigning groupInfo.
        if (PatchProxy.isSupport(args, this, redirect, false, "7dfba69dd763ddf6ad53099ddab3afd7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7dfba69dd763ddf6ad53099ddab3afd7");
            return;
        }
        this.groupInfo = groupInfo;
    }
}
