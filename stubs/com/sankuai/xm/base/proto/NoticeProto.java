// Stand-in for the maker's chat SDK (not served): a notice packet: its kind, time and content.
package com.sankuai.xm.base.proto;

import com.sankuai.xm.base.proto.protobase.ProtoPacket;

public final class NoticeProto extends ProtoPacket {
    public int type;
    public long sts;
    public String data;

    @Override
    public byte[] encode() {
        pushInt(type);
        pushLong(sts);
        pushString(data);
        return super.encode();
    }

    @Override
    public void decode(byte[] bytes) {
        super.decode(bytes);
        type = popInt();
        sts = popLong();
        data = popString();
    }
}
