package com.sankuai.waimai.mach.parser;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Evaluates template expressions and holds named variables that stay visible to later evaluations
 * until removed.
 */
public interface ExprEvaluator {
    /**
     * parse expression
     */
    Object evaluate(@Nonnull String expression, Map<String, Object> context);

    /**
     * parse expression to boolean
     */
    Boolean evaluateBoolean(@Nonnull String expression, Map<String, Object> context);

    /**
     * add or update variable
     */
    void setVariable(String key, Object value);

    /**
     * remove variable
     */
    void removeVariable(String key);
}
