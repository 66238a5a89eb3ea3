package com.meituan.android.legwork.bean.im;

import android.support.annotation.Keep;

/**
 * 骑手的 IM 账号，服务器返回
 */
@Keep
public class RiderImBean {
    public long riderImId;
}
