// Stand-in for the maker's chat SDK (not served): several packets in one: a count, then each packet's bytes.
package com.sankuai.xm.base.proto;

import com.sankuai.xm.base.proto.protobase.ProtoPacket;

public final class PacketBatch extends ProtoPacket {
    public byte[][] packets;

    @Override
    public byte[] encode() {
        int count = packets == null ? 0 : packets.length;
        pushInt(count);
        for (int i = 0; i < count; i++) {
            pushBytes(packets[i]);
        }
        return super.encode();
    }

    @Override
    public void decode(byte[] bytes) {
        super.decode(bytes);
        packets = new byte[popInt()][];
        for (int i = 0; i < packets.length; i++) {
            packets[i] = popBytes();
        }
    }
}
