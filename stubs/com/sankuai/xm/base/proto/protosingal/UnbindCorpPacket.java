// Stand-in for the maker's chat SDK (not served): a user left a corp.
package com.sankuai.xm.base.proto.protosingal;

public final class UnbindCorpPacket extends CorpPacket {
    public UnbindCorpPacket() {
        super(52494437);
    }
}
