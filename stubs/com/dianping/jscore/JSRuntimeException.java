// Stand-in for the maker's JavaScript engine library (com.dianping.jscore): an error that a
// script raised, or a call the engine could not make.
package com.dianping.jscore;

public class JSRuntimeException extends RuntimeException {

    public JSRuntimeException(String message) {
        super(message);
    }

    public JSRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
