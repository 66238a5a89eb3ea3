package com.meituan.passport.pojo;

import android.support.annotation.Keep;

/** An answer whose payload is in data. */
@Keep
public class BaseResult<T> {
    public T data;
}
