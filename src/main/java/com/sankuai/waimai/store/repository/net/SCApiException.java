package com.sankuai.waimai.store.repository.net;

/**
 * A failed store request: the server's code and message, or a network failure (code -1 with its
 * cause). data carries the body that came with an error code, when there is one.
 */
public class SCApiException extends Exception {
    public static final int CODE_NETWORK = -1;
    public static final int CODE_TIP = 1;
    public static final int CODE_BLOCKING = 2;
    public static final int CODE_SERVER = 3;

    public final int code;
    public final String message;
    public final String errorMsg;
    public final String errorMessage;
    public Object data;

    public SCApiException(int code, String message) {
        this(code, message, null);
    }

    public SCApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.message = message;
        this.errorMsg = message;
        this.errorMessage = message;
    }

    public SCApiException(Throwable cause) {
        this(CODE_NETWORK, cause == null ? null : cause.getMessage(), cause);
    }

    public boolean isNetworkError() {
        return code == CODE_NETWORK;
    }

    public boolean isServerError() {
        return code != CODE_NETWORK && code != 0;
    }

    /**
     * The server sent a message to show as a tip.
     */
    public boolean isTip() {
        return code == CODE_TIP;
    }

    /**
     * The page cannot go on (the store is closed or gone).
     */
    public boolean isBlocking() {
        return code == CODE_BLOCKING;
    }

    /**
     * No message came with the error, so the page shows its own.
     */
    public boolean useDefaultMessage() {
        return message == null || message.isEmpty();
    }
}
