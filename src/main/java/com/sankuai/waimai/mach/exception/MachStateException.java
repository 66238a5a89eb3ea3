/*
 * Unchecked exception holding just a message string, without any cause.
 */
package com.sankuai.waimai.mach.exception;

public final class MachStateException extends RuntimeException {
    public MachStateException(String str) {
        super(str);
    }
}
