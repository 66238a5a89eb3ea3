// Stand-in for the iFlytek speech engine (com.iflytek.cloud): one piece of a recognition, as the
// JSON text ({"sn": n, "ls": last, "ws": [{"cw": [{"w": word}]}, ...]}) its callers parse.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
