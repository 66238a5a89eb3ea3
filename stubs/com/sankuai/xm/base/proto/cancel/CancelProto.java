// Stand-in for the maker's chat SDK (not served): the packet withdrawing a sent message: which message, who withdrew
// it and in which chat.
package com.sankuai.xm.base.proto.cancel;

import com.sankuai.xm.base.proto.protobase.ProtoPacket;

public abstract class CancelProto extends ProtoPacket {
    public String msgUuid;
    public long msgId;
    public long fromUid;
    public long adminUid;
    public long chatId;
    public long peerUid;
    public short peerAppId;
    public short channel;
    public long cts;

    protected CancelProto(int uri) {
        msgType = uri;
    }

    @Override
    public byte[] encode() {
        pushString(msgUuid);
        pushLong(msgId);
        pushLong(fromUid);
        pushLong(adminUid);
        pushLong(chatId);
        pushLong(peerUid);
        pushShort(peerAppId);
        pushShort(channel);
        pushLong(cts);
        return super.encode();
    }

    @Override
    public void decode(byte[] data) {
        super.decode(data);
        msgUuid = popString();
        msgId = popLong();
        fromUid = popLong();
        adminUid = popLong();
        chatId = popLong();
        peerUid = popLong();
        peerAppId = popShort();
        channel = popShort();
        cts = popLong();
    }
}
