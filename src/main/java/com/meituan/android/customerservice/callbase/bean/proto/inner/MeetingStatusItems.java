/*
 * Extends MeetingItem with one byte status and adds that status to the parent's toString output.
 */
package com.meituan.android.customerservice.callbase.bean.proto.inner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MeetingStatusItems extends MeetingItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private byte status;

    public void setStatus(byte status) {
        this.status = status;
    }

    public byte getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // If PatchProxy takes the call through changeQuickRedirect, its string is returned and the
        // local format is skipped; otherwise ", status " and the signed byte follow the parent
        // text, so (byte) 0xFF prints as -1.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "803769a6ab5721248effd87c687d3559", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "803769a6ab5721248effd87c687d3559");
        }
        return super.toString() + ", status " + status;
    }
}
