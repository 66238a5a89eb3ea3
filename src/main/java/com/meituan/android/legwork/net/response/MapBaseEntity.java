package com.meituan.android.legwork.net.response;

/**
 * The map service's answer, inside the errand API's: status 200 and the result.
 */
public class MapBaseEntity<T> {
    public int status;
    public T result;
}
