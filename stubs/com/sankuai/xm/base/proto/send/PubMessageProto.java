// Stand-in for the maker's chat SDK (not served): a public account chat message.
package com.sankuai.xm.base.proto.send;

public final class PubMessageProto extends MessageProto {
    public static final int URI = 26869761;

    public PubMessageProto() {
        super(URI);
    }
}
