package com.sankuai.xm.im.connection;

/**
 * The state of the long connection as the chat screens show it.
 */
public enum ConnectStatus {
    NONE,
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
