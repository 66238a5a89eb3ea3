package com.meituan.android.legwork.bean.orderDetail;

import java.io.Serializable;

/**
 * 商家闭店：原因和图片（JSON 数组）
 */
public class MerchantCloseConfigBean implements Serializable {
    public String cancelReason;
    public String closeImages;
}
