package com.meituan.android.pike.message;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends messages again until they are answered: by key, how often and for how long a message may
 * be retried, and the sender that sends it again or reports it failed.
 */
public final class RetryController {

    public static ChangeQuickRedirect patchRedirect;

    public final Object lock = new Object();
    public final Map<String, RetryInfo> infos = new HashMap<>();
    public final Sender sender;

    public RetryController(Sender sender) {
        this.sender = sender;
    }

    /** Sends a message, or reports that it failed (code and the message's uuid). */
    public interface Sender {
        void send(RetryMessage message, boolean retry);

        void onSendFailed(int code, String uuid);
    }

    /** How often (maxRetries) and for how long after its first send (interval, ms) a key's message is retried. */
    public static final class RetryInfo {
        public final int maxRetries;
        public final long interval;

        public RetryInfo(int maxRetries, long interval) {
            this.maxRetries = maxRetries;
            this.interval = interval;
        }
    }

    /** A message that may be sent again: its uuid, first send time and the retries so far. */
    public static final class RetryMessage {
        public final String uuid;
        public final long timestamp;
        public int retryCount;

        public RetryMessage(String uuid, long timestamp) {
            this.uuid = uuid;
            this.timestamp = timestamp;
        }
    }
}
