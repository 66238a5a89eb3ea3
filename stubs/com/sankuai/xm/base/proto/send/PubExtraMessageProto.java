// Stand-in for the maker's chat SDK (not served): a public account chat message to one follower.
package com.sankuai.xm.base.proto.send;

public final class PubExtraMessageProto extends MessageProto {
    public static final int URI = 26869777;

    public PubExtraMessageProto() {
        super(URI);
    }
}
