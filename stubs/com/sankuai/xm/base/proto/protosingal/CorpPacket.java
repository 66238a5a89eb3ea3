// Stand-in for the maker's chat SDK (not served): the packet telling that a user joined or left a corp.
package com.sankuai.xm.base.proto.protosingal;

import com.sankuai.xm.base.proto.protobase.ProtoPacket;

public abstract class CorpPacket extends ProtoPacket {
    public long uid;
    public int cid;
    public String corpName;

    protected CorpPacket(int uri) {
        msgType = uri;
    }

    @Override
    public byte[] encode() {
        pushLong(uid);
        pushInt(cid);
        pushString(corpName);
        return super.encode();
    }

    @Override
    public void decode(byte[] bytes) {
        super.decode(bytes);
        uid = popLong();
        cid = popInt();
        corpName = popString();
    }
}
