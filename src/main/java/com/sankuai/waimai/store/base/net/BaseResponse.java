package com.sankuai.waimai.store.base.net;

public class BaseResponse<T> {
    public long code;
    public Object customData;
    public T data;
    public CharSequence msg;
}
