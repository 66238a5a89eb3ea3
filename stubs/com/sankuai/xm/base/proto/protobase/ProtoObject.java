// Stand-in for the maker's chat SDK (not served): a value that writes itself into a packet's buffer and reads itself
// back, so packets can hold it.
package com.sankuai.xm.base.proto.protobase;

import java.nio.ByteBuffer;

public abstract class ProtoObject {
    public abstract void encode(ByteBuffer buffer);

    public abstract void decode(ByteBuffer buffer);
}
