package com.dianping.nvnetwork.debug;

import com.dianping.nvnetwork.util.NVLog;

/**
 * Events for the network library's debug panel; no panel is in the app, so they go to the log.
 */
public final class DebugEventBus {

    private DebugEventBus() {
    }

    public static void post(int code, Object data) {
        NVLog.debug("debug", "event " + code + (data == null ? "" : " " + data));
    }
}
