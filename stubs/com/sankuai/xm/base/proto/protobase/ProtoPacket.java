// Stand-in for the maker's chat SDK (not served): a packet of the long connection. Its bytes are a
// header (the total length as an int, the packet's type, msgType, as an int, and the app id as a
// short) and then the body that the subclass pushes.
package com.sankuai.xm.base.proto.protobase;

import java.nio.ByteBuffer;

public abstract class ProtoPacket extends ProtoMarshal {
    public int msgType;
    public short appId;

    /**
     * The packet's bytes: header and the body pushed so far. Subclasses push their fields, then
     * call this.
     */
    public byte[] encode() {
        ByteBuffer body = out;
        out = null;
        int length = body == null ? 0 : body.position();
        ByteBuffer packet = ByteBuffer.allocate(10 + length);
        packet.putInt(10 + length).putInt(msgType).putShort(appId);
        if (body != null) {
            packet.put(body.array(), 0, length);
        }
        return packet.array();
    }

    /**
     * Reads the header; subclasses then pop their fields in the order they were pushed.
     */
    public void decode(byte[] data) {
        in = ByteBuffer.wrap(data);
        in.getInt();
        msgType = in.getInt();
        appId = in.getShort();
    }

    public byte[] toBytes() {
        return encode();
    }

    public byte[] marshal() {
        return encode();
    }

    public void unmarshal(byte[] data) {
        decode(data);
    }
}
