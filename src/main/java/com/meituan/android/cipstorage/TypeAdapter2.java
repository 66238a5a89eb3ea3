package com.meituan.android.cipstorage;

/**
 * Turns a stored object into text and back.
 */
public interface TypeAdapter2<T> {

    String serialize(T value);

    T deserialize(String value);
}
