// Stand-in for the maker's chat SDK (not served): a group chat message.
package com.sankuai.xm.base.proto.send;

public final class GroupMessageProto extends MessageProto {
    public static final int URI = 26279939;

    public GroupMessageProto() {
        super(URI);
    }
}
