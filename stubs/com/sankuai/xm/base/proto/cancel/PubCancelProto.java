// Stand-in for the maker's chat SDK (not served): withdraws a public account chat message.
package com.sankuai.xm.base.proto.cancel;

public final class PubCancelProto extends CancelProto {
    public static final int URI = 26869809;

    public PubCancelProto() {
        super(URI);
    }
}
