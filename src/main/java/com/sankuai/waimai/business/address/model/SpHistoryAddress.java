/*
 * Holds an address name and its last update time, with a time setter and a readable toString, each
 * of which a PatchProxy patch can take over.
 */
package com.sankuai.waimai.business.address.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SpHistoryAddress {
    public static ChangeQuickRedirect redirect;
    public String addressName;

    public long updateTime;

    /**
     * With a patch installed the call goes to the patch and the field stays unchanged; otherwise
     * the given time is stored as is.
     */
    public final void setUpdateTime(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, redirect, false, "");
        } else {
            this.updateTime = time;
        }
    }

    @Override
    public final String toString() {
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)
                ? (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "") : "SpHistoryAddress{addressName='" + this.addressName + "', updateTime=" + this.updateTime + '}';
    }
}
