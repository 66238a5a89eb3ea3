// Stand-in for React Native's JSApplicationIllegalArgumentException: a script passed a value that
// a native module or view cannot take.
package com.facebook.react.bridge;

public class JSApplicationIllegalArgumentException extends RuntimeException {

    public JSApplicationIllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }
}
