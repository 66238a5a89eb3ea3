/*
 * Defines a final unchecked exception that takes only a message.
 */
package com.sankuai.waimai.mach.expression.exception;

public final class InvalidExpressionException extends RuntimeException {
    public InvalidExpressionException(String msg) {
        super(msg);
    }
}
