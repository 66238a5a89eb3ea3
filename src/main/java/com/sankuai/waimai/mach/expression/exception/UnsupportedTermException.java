/*
 * Unchecked exception with only a message. ExpressionEvaluator throws it for term types it cannot
 * evaluate.
 */
package com.sankuai.waimai.mach.expression.exception;

public final class UnsupportedTermException extends RuntimeException {
    public UnsupportedTermException(String message) {
        super(message);
    }
}
