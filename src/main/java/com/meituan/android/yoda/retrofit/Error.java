package com.meituan.android.yoda.retrofit;

import java.io.Serializable;

/**
 * An error of a verification: the server's code and message, and the request code of the
 * verification it belongs to.
 */
public class Error implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;
    public String message;
    public String requestCode;

    public Error() {
    }

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", message=" + message + ", requestCode=" + requestCode + "}";
    }
}
