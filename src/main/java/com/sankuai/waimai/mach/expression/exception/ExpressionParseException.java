/*
 * Defines a final unchecked exception that takes a message and, optionally, a cause.
 */
package com.sankuai.waimai.mach.expression.exception;

public final class ExpressionParseException extends RuntimeException {
    public ExpressionParseException(String message) {
        super(message);
    }

    public ExpressionParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
