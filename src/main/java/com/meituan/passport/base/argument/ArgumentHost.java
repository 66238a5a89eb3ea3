package com.meituan.passport.base.argument;

/** Holds named arguments that the pages inside it read. */
public interface ArgumentHost {
    <T> T getArgument(String name);

    void putArgument(String name, Object value);

    void removeArgument(String name);

    boolean hasArgument(String name);
}
