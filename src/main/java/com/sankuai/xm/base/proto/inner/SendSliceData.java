/*
 * Builds and reads one data-slice packet. encode sets the message type and pushes the slice
 * sequence number, then the inherited timestamp, retry count and payload, and hands off to the
 * base class to produce the bytes. decode lets the base class read its part first, then pops the
 * same four fields in the same order.
 */
package com.sankuai.xm.base.proto.inner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SendSliceData extends SendSliceBase {
    /**
     * Each method below first asks PatchProxy.isSupport about this redirect; when it accepts, the
     * result comes from PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 包序
    public short sliceSeq;

    @Override
    public final byte[] encode() {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                "2aa373fa65273cde14eec1224de1ca1c", 6917529027641081856L)){
            return (byte[]) PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "2aa373fa65273cde14eec1224de1ca1c");
        } else{
            // The type is assigned on every call, before super.encode() runs.
            msgType = 72155151;
            pushShort(sliceSeq);
            pushLong(cts);
            pushByte(retries);
            pushBytes(data);
            return super.encode();
        }

    }

    @Override
    public final void decode(final byte[] buffer) {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{buffer}, this, redirect, false,
                "6a9dd0e7f1c17af985b6081203026820", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{buffer}, this, redirect, false,
                    "6a9dd0e7f1c17af985b6081203026820");
        } else {
            // The base part is read first. The pops must keep the encode order (short, long, byte,
            // bytes), or every later field is read from the wrong offset.
            super.decode(buffer);
            sliceSeq = popShort();
            cts = popLong();
            retries = popByte();
            data = popBytes();
        }
    }

    @Override
    public final String toString() {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                "c358fdf1cf50f1603490910760d6c479", 6917529027641081856L)){
            return (String)PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "c358fdf1cf50f1603490910760d6c479");
        } else{
            return "PDataSendSliceData{" +
                    "mSliceSeq=" + sliceSeq +
                    ", mCts=" + cts +
                    ", mRetries=" + retries +
                    ", mData=" + data.length +
                    '}';
        }

    }
}
