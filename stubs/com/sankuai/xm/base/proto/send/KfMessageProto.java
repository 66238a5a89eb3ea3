// Stand-in for the maker's chat SDK (not served): a customer service chat message.
package com.sankuai.xm.base.proto.send;

public final class KfMessageProto extends MessageProto {
    public static final int URI = 27197441;

    public KfMessageProto() {
        super(URI);
    }
}
