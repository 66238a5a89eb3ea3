// Stand-in for the maker's chat SDK (not served): the chat message packet: the message's fields and its content as
// JSON text. The kinds of chat differ only in their packet type.
package com.sankuai.xm.base.proto.send;

import com.sankuai.xm.base.proto.protobase.ProtoPacket;

public abstract class MessageProto extends ProtoPacket {
    public String msgUuid;
    public long msgId;
    public int type;
    public long fromUid;
    public String fromName;
    public short fromAppId;
    public long toUid;
    public short toAppId;
    public long chatId;
    public long peerUid;
    public short peerAppId;
    public short channel;
    public long cts;
    public long sts;
    public long adminUid;
    public String extension;
    public String content;

    protected MessageProto(int uri) {
        msgType = uri;
    }

    @Override
    public byte[] encode() {
        pushString(msgUuid);
        pushLong(msgId);
        pushInt(type);
        pushLong(fromUid);
        pushString(fromName);
        pushShort(fromAppId);
        pushLong(toUid);
        pushShort(toAppId);
        pushLong(chatId);
        pushLong(peerUid);
        pushShort(peerAppId);
        pushShort(channel);
        pushLong(cts);
        pushLong(sts);
        pushLong(adminUid);
        pushString(extension);
        pushString(content);
        return super.encode();
    }

    @Override
    public void decode(byte[] data) {
        super.decode(data);
        msgUuid = popString();
        msgId = popLong();
        type = popInt();
        fromUid = popLong();
        fromName = popString();
        fromAppId = popShort();
        toUid = popLong();
        toAppId = popShort();
        chatId = popLong();
        peerUid = popLong();
        peerAppId = popShort();
        channel = popShort();
        cts = popLong();
        sts = popLong();
        adminUid = popLong();
        extension = popString();
        content = popString();
    }
}
