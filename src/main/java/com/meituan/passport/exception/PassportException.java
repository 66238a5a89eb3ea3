package com.meituan.passport.exception;

/**
 * An error the passport server answered (code, message, the raw data of the error as JSON), or a
 * local one: code 2 when a verification was cancelled, 3 when it failed, -1 for a network failure.
 */
public class PassportException extends Exception {
    public int code;
    public String data;
    private String message;

    public PassportException(String message, int code, String data) {
        super(message);
        this.message = message;
        this.code = code;
        this.data = data;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
