package com.sankuai.waimai.platform.modular.network.error;

/**
 * A failed API call: the answer's code and message, or the network error behind it.
 */
public class ApiException extends Exception {

    /** The code of a call that got no answer at all. */
    public static final int CODE_NETWORK = -1;

    public int code;
    public String message;
    /** Whether the failed call loaded a page of a list. */
    public boolean pageable;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public ApiException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = CODE_NETWORK;
        this.message = getMessage();
    }
}
