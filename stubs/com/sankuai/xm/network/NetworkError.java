// Stand-in for the maker's chat SDK (not served): why an HTTP request failed: a code (an HTTP status, or a negative
// code of the SDK) and a message.
package com.sankuai.xm.network;

public class NetworkError {
    public int code;
    public String message;

    public NetworkError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
