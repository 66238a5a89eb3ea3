/*
 * Callback that takes a single value of type T and returns nothing.
 */
package com.meituan.passport.converter;

public interface ValueConsumer<T> {
    void accept(T t);
}
