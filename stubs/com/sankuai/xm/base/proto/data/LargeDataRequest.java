// Stand-in for the maker's chat SDK (not served): the envelope of a large-data transfer. It names
// the task, the sender (uid, app id, device type) and the receivers (sessions), and carries one
// slice packet or one acknowledgement as its body.
package com.sankuai.xm.base.proto.data;

import com.sankuai.xm.base.proto.inner.SendSliceSession;
import com.sankuai.xm.base.proto.protobase.ProtoPacket;

public final class LargeDataRequest extends ProtoPacket {
    public static final int URI = 72155154;

    public String taskId;
    public long uid;
    public byte deviceType;
    public short packetType;
    public SendSliceSession[] sessions;
    public byte[] body;

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public byte[] encode() {
        msgType = URI;
        pushString(taskId);
        pushLong(uid);
        pushByte(deviceType);
        pushShort(packetType);
        SendSliceSession[] receivers = sessions == null ? new SendSliceSession[0] : sessions;
        pushInt(receivers.length);
        for (SendSliceSession session : receivers) {
            pushBytes(session.encode());
        }
        pushBytes(body);
        return super.encode();
    }

    @Override
    public void decode(byte[] data) {
        super.decode(data);
        taskId = popString();
        uid = popLong();
        deviceType = popByte();
        packetType = popShort();
        sessions = new SendSliceSession[popInt()];
        for (int i = 0; i < sessions.length; i++) {
            sessions[i] = new SendSliceSession();
            sessions[i].decode(popBytes());
        }
        body = popBytes();
    }
}
