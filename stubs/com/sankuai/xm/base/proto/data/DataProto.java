// Stand-in for the maker's chat SDK (not served): a pass-through data packet: kind, sender, time and Base64 payload.
package com.sankuai.xm.base.proto.data;

import com.sankuai.xm.base.proto.protobase.ProtoPacket;

public final class DataProto extends ProtoPacket {
    public static final int URI = 72155137;
    public String msgUuid;
    public int type;
    public long fromUid;
    public long sts;
    public String message;

    public DataProto() {
        msgType = URI;
    }

    @Override
    public byte[] encode() {
        pushString(msgUuid);
        pushInt(type);
        pushLong(fromUid);
        pushLong(sts);
        pushString(message);
        return super.encode();
    }

    @Override
    public void decode(byte[] bytes) {
        super.decode(bytes);
        msgUuid = popString();
        type = popInt();
        fromUid = popLong();
        sts = popLong();
        message = popString();
    }
}
