// Stand-in for the maker's chat SDK (not served): how received messages are saved: the option bits passed to
// MessageContext.saveMessages (1 also updates the conversations).
package com.sankuai.xm.im;

public final class MessageConfig {
    public static final class Holder {
        public static final MessageConfig INSTANCE = new MessageConfig();
    }

    public final int getOption() {
        return 1;
    }
}
