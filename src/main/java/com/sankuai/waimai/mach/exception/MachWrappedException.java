/*
 * Unchecked exception that pairs a message with its wrapped cause.
 */
package com.sankuai.waimai.mach.exception;

public final class MachWrappedException extends RuntimeException {
    public MachWrappedException(String str, Throwable th) {
        super(str, th);
    }
}
