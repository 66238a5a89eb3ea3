package com.meituan.passport.pojo;

import android.support.annotation.Keep;

import java.io.Serializable;

/** The third-party accounts bound to the user: WeChat and QQ. */
@Keep
public class BindInfo implements Serializable {
    public BindStatus weixin;
    public BindStatus tencent;
}
