package com.meituan.android.yoda.interfaces;

/**
 * Told of what an input field of a verification page gives: its text, or whether it is complete.
 */
public interface InputListener<T> {
    void onInput(T value);
}
