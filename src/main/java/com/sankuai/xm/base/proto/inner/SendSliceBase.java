package com.sankuai.xm.base.proto.inner;

import com.sankuai.xm.base.proto.protobase.ProtoPacket;

/**
 * What the two slice packets, SendSliceInfo and SendSliceData, have in common: the creation time
 * in server time (cts), how often the slice was sent again (retries) and the slice's bytes. The
 * subclasses push and pop these fields themselves.
 */
public abstract class SendSliceBase extends ProtoPacket {
    public long cts;
    public byte retries;
    public byte[] data;

    public final byte getRetries() {
        return retries;
    }

    public final void setRetries(byte retries) {
        this.retries = retries;
    }

    public final long getCreateTime() {
        return cts;
    }

    public final void setTimestamp(long cts) {
        this.cts = cts;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Drops the bytes pushed by an earlier encode that did not finish, so the next encode starts
     * from an empty body.
     */
    public final void reset() {
        out = null;
    }
}
