/*
 * Extends MeetingItem with one byte code and adds that code to the parent's toString text.
 */
package com.meituan.android.customerservice.callbase.bean.proto.inner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MeetingCodeItems extends MeetingItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    private byte code;

    public void setCode(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        // Unless PatchProxy takes the call through changeQuickRedirect, the result is the parent
        // text plus " code " and the signed byte, so a code set as (byte) 200 prints as -56.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7936ca1cfc2bc982e123d7c6c545cee3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7936ca1cfc2bc982e123d7c6c545cee3");
        }
        return super.toString() + " code " + code;
    }
}
