// Stand-in for the maker's chat SDK (not served): a signal packet of the long connection. Its
// type is the packet's type on the wire; the body is the sender's uid and the payload.
package com.sankuai.xm.base.proto.protosingal;

import com.sankuai.xm.base.proto.protobase.ProtoPacket;

public final class ProtoSignal extends ProtoPacket {
    public long uid;
    public int type;
    public byte[] payload;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setAppId(short appId) {
        this.appId = appId;
    }

    @Override
    public byte[] encode() {
        msgType = type;
        pushLong(uid);
        pushBytes(payload);
        return super.encode();
    }

    @Override
    public void decode(byte[] data) {
        super.decode(data);
        type = msgType;
        uid = popLong();
        payload = popBytes();
    }
}
