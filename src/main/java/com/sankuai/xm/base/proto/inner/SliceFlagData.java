/*
 * Builds and reads a packet holding a creation timestamp and one boolean flag. encode sets the
 * message type, pushes the timestamp and then the flag, and calls super.encode(). decode reads the
 * base part and then pops the timestamp and the flag in that order.
 */
package com.sankuai.xm.base.proto.inner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.proto.protobase.ProtoPacket;

final public class SliceFlagData extends ProtoPacket {
    /**
     * When PatchProxy.isSupport accepts a call on this redirect, accessDispatch handles it and the
     * local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean flag;
    public long createTimestamp;

    public final void setCreateTimestamp(long createTimestamp) {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Long(createTimestamp)}, this, redirect, false,
                "d8e2884e4ab8ea807ea17f5504642489", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(createTimestamp)}, this, redirect, false,
                    "d8e2884e4ab8ea807ea17f5504642489");
        } else {
            this.createTimestamp = createTimestamp;
        }
    }

    @Override
    public final byte[] encode() {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                "e1ffc47b97ef832acf6f07b419aca095", 6917529027641081856L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{}, this, redirect, false,
                    "e1ffc47b97ef832acf6f07b419aca095");
        } else {
            // The type is assigned before super.encode() on every call.
            msgType = 72155150;
            pushLong(createTimestamp);
            // The flag is written through pushObject with a boxed Boolean, while decode reads it
            // with popBool. The two must stay paired for the same wire form.
            pushObject(Boolean.valueOf(flag));
            return super.encode();
        }
    }

    @Override
    public final void decode(byte[] buffer) {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{buffer}, this, redirect, false,
                "af31b2289eaaf78e7ffb865354e9f8c9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{buffer}, this, redirect, false,
                    "af31b2289eaaf78e7ffb865354e9f8c9");
        } else {
            // The timestamp must be popped before the flag, mirroring the push order.
            super.decode(buffer);
            createTimestamp = popLong();
            flag = popBool();
        }
    }
}
