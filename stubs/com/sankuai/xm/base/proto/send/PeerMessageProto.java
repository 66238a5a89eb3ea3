// Stand-in for the maker's chat SDK (not served): a peer chat message.
package com.sankuai.xm.base.proto.send;

public final class PeerMessageProto extends MessageProto {
    public static final int URI = 26279937;

    public PeerMessageProto() {
        super(URI);
    }
}
