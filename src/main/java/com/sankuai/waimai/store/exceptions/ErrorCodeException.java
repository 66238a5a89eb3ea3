/*
 * Checked exception carrying an integer code together with its message.
 */
package com.sankuai.waimai.store.exceptions;

/**
 * An exception carrying an error code
 */
public final class ErrorCodeException extends Exception {

    public final int code;

    public ErrorCodeException(String msg) {
        // The message-only form uses code 0.
        this(0, msg);
    }

    public ErrorCodeException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
