package com.meituan.android.legwork.net.response;

/**
 * The errand API's answer: code 0 and the data, or an error code and its message.
 */
public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;
}
