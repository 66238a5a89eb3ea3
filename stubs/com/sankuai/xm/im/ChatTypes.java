// Stand-in for the maker's chat SDK (not served): the kinds of chat the app takes part in; all are on.
package com.sankuai.xm.im;

import java.util.EnumSet;

public final class ChatTypes {
    public enum Type {
        PEER_CHAT, GROUP_CHAT, PUB_CHAT, KF_CUSTOM, DATA
    }

    private static final EnumSet<Type> enabled = EnumSet.allOf(Type.class);

    public static boolean isEnabled(Type type) {
        return enabled.contains(type);
    }
}
