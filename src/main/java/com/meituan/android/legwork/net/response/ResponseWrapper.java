package com.meituan.android.legwork.net.response;

/**
 * A monitor report's answer: code 0 when it was taken.
 */
public class ResponseWrapper<T> {
    public int code;
    public String msg;
    public T data;
}
