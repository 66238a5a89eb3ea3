/*
 * Declares one method that returns a Class chosen by the implementer.
 */
package com.meituan.crashreporter;

public interface TargetClassProvider {
    Class getTargetClass();
}
