/*
 * Builds and reads the slice-info packet, which carries a total size and a slice count ahead of
 * the inherited timestamp, retry count and payload. encode sets the message type, pushes int,
 * short, long, byte and bytes in that order, then calls super.encode(). decode calls
 * super.decode(buffer) and pops the fields back in that same order.
 */
package com.sankuai.xm.base.proto.inner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SendSliceInfo extends SendSliceBase {
    /**
     * When PatchProxy.isSupport accepts a call on this redirect, accessDispatch supplies the
     * result instead of the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int size;
    public short slices;

    @Override
    public final byte[] encode() {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                "b3f3c40d0c6849ad4bc144e017c43d6b", 6917529027641081856L)){
            return (byte[]) PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "b3f3c40d0c6849ad4bc144e017c43d6b");
        } else{
            msgType = 72155149;
            // Compared with the data-slice packet, size and slices come first. The remaining three
            // fields follow in the same order.
            pushInt(size);
            pushShort(slices);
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
                "6d72811f0d2bcd812ac2ae1888876b2e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{buffer}, this, redirect, false,
                    "6d72811f0d2bcd812ac2ae1888876b2e");
        } else {
            // The pop order (int, short, long, byte, bytes) must mirror the push order in encode.
            // Reordering either side alone misreads every field after the change.
            super.decode(buffer);
            size = popInt();
            slices = popShort();
            cts = popLong();
            retries = popByte();
            data = popBytes();
        }
    }

    @Override
    public final String toString() {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                "ee4b9da7b75b56406565a0f9d91f573f", 6917529027641081856L)){
            return (String)PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "ee4b9da7b75b56406565a0f9d91f573f");
        } else{
            return "PDataSendSliceInfo{" +
                    "mSize=" + size +
                    ", mSlices=" + slices +
                    ", mCts=" + cts +
                    ", mRetries=" + retries +
                    ", mData=" + data.length +
                    '}';
        }

    }
}
