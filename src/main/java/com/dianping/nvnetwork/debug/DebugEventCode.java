package com.dianping.nvnetwork.debug;

/**
 * Codes of the events the network library tells its debug panel.
 */
public final class DebugEventCode {

    /** The push tunnel connected or disconnected. */
    public static final int NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE = 1;

    private DebugEventCode() {
    }
}
