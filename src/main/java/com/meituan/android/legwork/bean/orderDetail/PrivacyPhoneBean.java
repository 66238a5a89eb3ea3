package com.meituan.android.legwork.bean.orderDetail;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 骑手隐私号，服务器返回：拨打的隐私号、用户绑定的手机号；cid 为展示页面的统计 id
 */
@Keep
public class PrivacyPhoneBean implements Serializable {
    public String privacyPhone;
    public String bindPhone;
    public String cid;
}
