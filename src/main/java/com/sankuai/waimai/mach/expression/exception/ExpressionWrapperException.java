/*
 * Defines a final unchecked exception that always takes both a message and a cause.
 */
package com.sankuai.waimai.mach.expression.exception;

public final class ExpressionWrapperException extends RuntimeException {
    public ExpressionWrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
