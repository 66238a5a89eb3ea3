package com.sankuai.waimai.store.base.net;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    public long code;
    public Object customData;
    public T data;
    public CharSequence msg;
}
