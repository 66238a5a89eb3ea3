package com.meituan.android.mrn.engine;

/**
 * Why an engine could not be made or used.
 */
public class EngineError extends RuntimeException {

    public EngineError(String message) {
        super(message);
    }

    public EngineError(String message, Throwable cause) {
        super(message, cause);
    }
}
