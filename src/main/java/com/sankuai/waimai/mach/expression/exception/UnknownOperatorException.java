/*
 * Defines a final unchecked exception that takes only a message.
 */
package com.sankuai.waimai.mach.expression.exception;

public final class UnknownOperatorException extends RuntimeException {
    public UnknownOperatorException(String msg) {
        super(msg);
    }
}
