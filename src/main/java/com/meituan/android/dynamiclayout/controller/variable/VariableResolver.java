package com.meituan.android.dynamiclayout.controller.variable;

/**
 * Looks a name up; null when the name is unknown.
 */
public interface VariableResolver<T> {
    T resolve(String name);
}
