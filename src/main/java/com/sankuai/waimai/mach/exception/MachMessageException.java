/*
 * Unchecked exception that carries a message string and no cause.
 */
package com.sankuai.waimai.mach.exception;

public final class MachMessageException extends RuntimeException {
    public MachMessageException(String str) {
        super(str);
    }
}
