// Stand-in for the maker's chat SDK (not served): withdraws a peer chat message.
package com.sankuai.xm.base.proto.cancel;

public final class PeerCancelProto extends CancelProto {
    public static final int URI = 26280237;

    public PeerCancelProto() {
        super(URI);
    }
}
