package com.dianping.networklog;

/**
 * An item of the log manager's queue.
 */
public final class LogEvent {

    public enum SendType {
        SEND
    }

    public SendType sendType;
    public LogPayload payload;
}
