package com.meituan.android.legwork.bean.orderDetail;

import android.support.annotation.Keep;

/**
 * 骑手隐私号，服务器返回
 */
@Keep
public class PrivacyPhoneBean {
}
