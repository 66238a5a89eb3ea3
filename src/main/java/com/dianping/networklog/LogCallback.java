package com.dianping.networklog;

/**
 * Told of the log writer's failures: the step and its code.
 */
public interface LogCallback {

    void onLogResult(String step, int code);
}
