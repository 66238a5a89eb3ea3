// Stand-in for the maker's chat SDK (not served): a user joined a corp.
package com.sankuai.xm.base.proto.protosingal;

public final class BindCorpPacket extends CorpPacket {
    public BindCorpPacket() {
        super(52494436);
    }
}
