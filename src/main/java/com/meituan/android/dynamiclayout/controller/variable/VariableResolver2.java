package com.meituan.android.dynamiclayout.controller.variable;

/**
 * Looks a name up; valueWanted asks for the value itself rather than its text.
 */
public interface VariableResolver2<T> {
    T resolve(String name, boolean valueWanted);
}
