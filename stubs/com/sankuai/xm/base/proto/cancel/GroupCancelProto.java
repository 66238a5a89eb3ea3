// Stand-in for the maker's chat SDK (not served): withdraws a group chat message.
package com.sankuai.xm.base.proto.cancel;

public final class GroupCancelProto extends CancelProto {
    public static final int URI = 26280239;

    public GroupCancelProto() {
        super(URI);
    }
}
