package com.sankuai.waimai.platform.domain.core.response;

/**
 * A response's code, message and data, kept for later.
 */
public class ResponseData<T> {
    public int code;
    public String msg;
    public T data;
}
