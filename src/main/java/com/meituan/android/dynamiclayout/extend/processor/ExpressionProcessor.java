package com.meituan.android.dynamiclayout.extend.processor;

/**
 * A function usable in templates as ${prefix(exp, args...)}; it is found by its prefix.
 */
public interface ExpressionProcessor {
    String evaluate(String functionName, Object... args);

    String getPrefix();
}
